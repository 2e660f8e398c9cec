/*
 * Hosts GiftHistoryFragment and turns its switch-to-reward-list request into RESULT_OK for the
 * caller.
 */
package com.elvivan.clientapp.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.GiftHistoryFragment.GiftHistoryFragment
import com.elvivan.clientapp.views.customs.VnsActionBarActivity

/**
 * The gifts the rider has exchanged. "Exchange a gift now" returns RESULT_OK, which takes the
 * caller back to the gifts to exchange.
 */
class ExchangeGiftHistoryActivity : VnsActionBarActivity() {

    companion object {
        private const val EXTRA_AUTO_APPLY = "extra_auto_apply"

        /**
         * autoApply is passed unchanged to the fragment; a missing extra reads as false in
         * onCreate.
         */
        @JvmStatic
        fun getNewIntent(context: Context, autoApply: Boolean): Intent =
            Intent(context, ExchangeGiftHistoryActivity::class.java).putExtra(EXTRA_AUTO_APPLY, autoApply)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_gift_history)
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GiftHistoryFragment.newInstance(intent.getBooleanExtra(EXTRA_AUTO_APPLY, false)))
                .commit()
        }
        // The listener is tied to this activity's lifecycle and set again on every create, so it
        // still works after recreation; the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener(GiftHistoryFragment.REQUEST_SWITCH_TO_REWARD_LIST, this) { _, _ ->
            setResult(RESULT_OK)
            finish()
        }
    }
}
