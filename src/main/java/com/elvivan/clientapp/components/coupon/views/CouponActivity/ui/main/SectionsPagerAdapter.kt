package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.main

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.GiftHistoryFragment.GiftHistoryFragment
import com.elvivan.clientapp.views.fragments.loyalty.RewardList.RewardListFragment

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
@StabilityInferred(parameters = 0)
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager, private val autoApply:Boolean) :
        FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return when(position) {
            // Position 0 is gift history. Every other position falls through to the reward list.
            0 ->  GiftHistoryFragment.newInstance(autoApply)
            else -> RewardListFragment.newInstance()

        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titleIds needs one entry per page. A position past its end throws.
        return context.resources.getString(titleIds[position])
    }

    /**
     * Must stay equal to the size of titleIds, or getPageTitle fails for the extra pages.
     */
    override fun getCount(): Int {
        // Show 2 total pages.
        return 2
    }
}
