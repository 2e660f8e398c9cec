/*
 * Hosts a tabbed ViewPager and passes on fragment results. A chosen coupon ends the activity with
 * RESULT_OK and the coupon's code, id and log id. A switch request moves the pager to page 1, and
 * an exchanged coupon sends a reload request for the coupon list. The autoApply flag is only
 * handed to SectionsPagerAdapter.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.GiftHistoryFragment.GiftHistoryFragment
import com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.main.SectionsPagerAdapter
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.loyalty.RewardList.RewardListFragment
import com.google.android.material.tabs.TabLayout

/**
 * The rider's gifts (tab 0) and the gifts to exchange for points (tab 1). With autoApply, a gift
 * tapped in tab 0 goes back to the caller as its coupon.
 */
class CouponActivity : VnsActionBarActivity() {

    companion object {
        private const val EXTRA_TAB = "extra_tab"
        private const val EXTRA_AUTO_APPLY = "extra_auto_apply"

        /**
         * Puts the starting tab and the autoApply flag into the extras that onCreate reads.
         */
        fun getNewIntent(context: Context, tab: Int, autoApply: Boolean): Intent =
            Intent(context, CouponActivity::class.java).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_AUTO_APPLY, autoApply)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        val pager = findViewById<ViewPager>(R.id.view_pager)
        // A missing autoApply extra counts as false.
        pager.adapter = SectionsPagerAdapter(this, supportFragmentManager, intent.getBooleanExtra(EXTRA_AUTO_APPLY, false))
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
        // The tab is set only on a fresh start, so a recreated activity keeps its restored page. A
        // missing tab extra opens page 0.
        if (savedInstanceState == null) pager.currentItem = intent.getIntExtra(EXTRA_TAB, 0)

        // The listeners are tied to this activity's lifecycle. A result bundle without a key gives
        // null for the code, 0 for the id and 0L for the log id.
        supportFragmentManager.setFragmentResultListener(GiftHistoryFragment.REQUEST_COUPON, this) { _, result ->
            setResult(RESULT_OK, Intent()
                .putExtra(GiftHistoryFragment.EXTRA_COUPON_CODE, result.getString(GiftHistoryFragment.EXTRA_COUPON_CODE))
                .putExtra(GiftHistoryFragment.EXTRA_COUPON_ID, result.getInt(GiftHistoryFragment.EXTRA_COUPON_ID))
                .putExtra(GiftHistoryFragment.EXTRA_COUPON_LOG_ID, result.getLong(GiftHistoryFragment.EXTRA_COUPON_LOG_ID)))
            // finish() runs after setResult, so the caller receives the coupon.
            finish()
        }
        supportFragmentManager.setFragmentResultListener(GiftHistoryFragment.REQUEST_SWITCH_TO_REWARD_LIST, this) { _, _ ->
            pager.currentItem = 1
        }
        // Sets an empty result under the reload key on the same manager, for whichever listener
        // registered that key.
        supportFragmentManager.setFragmentResultListener(RewardListFragment.REQUEST_COUPON_EXCHANGED, this) { _, _ ->
            supportFragmentManager.setFragmentResult(GiftHistoryFragment.REQUEST_RELOAD_COUPON_LIST, bundleOf())
        }
    }
}
