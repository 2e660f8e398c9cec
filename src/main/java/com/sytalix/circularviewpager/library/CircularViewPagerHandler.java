/*
 * Page-change listener for a pager backed by BaseCircularViewPagerAdapter that keeps the visible
 * page on a real item. After a page is selected, it waits SET_ITEM_DELAY milliseconds. If that
 * page is a fake end page, it then jumps without animation to the matching real page. Events are
 * passed on to an optional listener with positions lowered by one, so that listener sees item
 * indices.
 */
package com.sytalix.circularviewpager.library;

import androidx.viewpager.widget.ViewPager;

public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    public static final int SET_ITEM_DELAY = 300;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Page 1 holds the first real item.
        this.viewPager.setCurrentItem(1, false);
    }

    private void wrapAround(int position) {
        int count = viewPager.getAdapter().getCount();
        int last = count - 1;

        // if first or last Item is now in focus wrap around
        if (position == 0) {
            // With [A, B, C] the count is 5. Fake page 0 (C) jumps to page 3, the real C, and fake
            // page 4 (A) jumps to page 1, the real A.
            viewPager.setCurrentItem(count - 2, false);
        } else if (position == last) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void scheduleWrap(final int position) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                wrapAround(position);
            }
        }, SET_ITEM_DELAY);
    }

    private void dispatchScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            // Shifting by one turns pages into item indices, so the fake start page reports -1 and
            // the fake end page reports the item count.
            listener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
        }
    }

    private void dispatchPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        dispatchScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The wrap is scheduled before the listener hears of the selection. The later jump selects
        // a real page, which calls this method again and schedules a wrap that does nothing.
        scheduleWrap(position);
        dispatchPageSelected(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }
}
