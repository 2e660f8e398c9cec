/*
 * Fragment pager adapter that pads a list of more than one item with a fake page at each end so
 * the pager can wrap around. Page 0 shows the last item, page size+1 shows the first, and page p
 * shows item p-1. For [A, B, C], the five pages show C, A, B, C, A.
 */
package com.sytalix.circularviewpager.library;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class BaseCircularViewPagerAdapter<Item> extends FragmentStatePagerAdapter {
    private List<Item> items;

    public BaseCircularViewPagerAdapter(FragmentManager fm, final List<Item> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        int count = items.size();
        // With zero or one item no fake pages are added, so with one item position 0 shows
        // items.get(0).
        return count > 1 ? count + 2 : count;
    }

    public int getCountWithoutFakePages() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        int itemsSize = items.size();
        if (position == 0) {
            return getFragmentForItem(items.get(itemsSize - 1));
        } else if (position == itemsSize + 1) {
            return getFragmentForItem(items.get(0));
        } else {
            return getFragmentForItem(items.get(position - 1));
        }
    }

    public void setItems(List<Item> items) {
        // notifyDataSetChanged makes the pager recount its pages for the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract Fragment getFragmentForItem(Item item);
}
