/*
 * Feeds a ViewPager2 with one image fragment per banner URL, and every page gets the same detail
 * URL. The page count is the size of the URL list, which is kept by reference.
 */
package com.elvivan.clientapp.views.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elvivan.clientapp.views.fragments.SingleImageFragment;

import java.util.List;

/**
 * One promotion banner per page, each opening the promotion's details.
 */
public class PromotionPagerAdapter extends FragmentStateAdapter {
    private final List<String> bannerUrls;
    private final String detailUrl;

    public PromotionPagerAdapter(FragmentActivity activity, List<String> bannerUrls, String detailUrl) {
        super(activity);
        this.bannerUrls = bannerUrls;
        this.detailUrl = detailUrl;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this for pages it has not created or restored, always with a
        // position from 0 to getItemCount() - 1.
        return SingleImageFragment.newInstance(bannerUrls.get(position), detailUrl);
    }

    @Override
    public int getItemCount() {
        return bannerUrls.size();
    }
}
