/*
 * Builds and immediately shows an alert for a coupon error code. The constructor maps the code to
 * a pair of title and message string resources, formats the message, and shows a dialog with a
 * single close button. Creating an instance is the whole action; the object keeps no state and
 * offers nothing to call afterwards.
 */
package com.elvivan.clientapp.components.coupon.views.widgets

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.elvivan.clientapp.R

@StabilityInferred(parameters = 1)
class showCouponErrorAlertDialog(context: Context, errorCode: Int) {
    init {
        val (title, message) = resolveErrorResIds(errorCode)
        // Only the invalid-code message gets the error code as a format argument; every other
        // message is loaded as is. Codes with no branch also end up on the invalid-code message,
        // so for example -999 shows its own number in the text.
        val messageRes = if (message == R.string.message_invalid_coupon_code) context.getString(
            message,
            errorCode
        ) else context.getString(message)
        // The dialog is shown from the constructor, so the context must be able to host a dialog
        // at the moment the object is created.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.action_close, null)
            .show()
    }

    /**
     * Starts from the cannot-apply title and the invalid-code message, then each matched code
     * replaces the message and sometimes the title. Codes with no branch, and -102, keep both
     * defaults.
     */
    private fun resolveErrorResIds(errorCode: Int): Pair<Int, Int> {
        val R_string_title_cannot_apply = R.string.title_cannot_apply_coupon
        val R_string_title_over_limit_use_group_per_device =
            R.string.title_over_limit_use_group_per_device
        var R_string_title = R_string_title_cannot_apply
        val R_string_message_invalid_coupon_code =
            R.string.message_invalid_coupon_code // -102 invalid coupon code
        var R_string_message = R_string_message_invalid_coupon_code
        when (errorCode) {
            -101 -> {
                // -101 and -120 share the per-device over-limit title but show different messages.
                R_string_title = R_string_title_over_limit_use_group_per_device
                R_string_message = R.string.message_trip_already_use_another_coupon
            }

            -102 -> {} // invalid coupon
            -103 -> R_string_message = R.string.message_coupon_code_expired
            -104 -> R_string_message = R.string.message_coupon_code_used
            -105 -> {
                // This branch replaces the title with the per-user title, unlike the per-device
                // title used by -101 and -120.
                R_string_title = R.string.title_over_limit_use_group_per_user
                R_string_message = R.string.message_over_limit_use_group_per_user
            }

            -106 -> R_string_message = R.string.message_not_first_app_trip
            -107 -> R_string_message = R.string.message_mucoupon_bound_to_other_account
            -108 -> R_string_message = R.string.message_mucoupon_code_out_of_balance

            -111 -> R_string_message =
                R.string.message_public_coupon_over_limit_total_use

            -112 -> R_string_message = R.string.message_invite_over_litmit_use_per_owner
            -113 -> R_string_message = R.string.message_invite_over_limit_use_total_invitee
            -114 -> R_string_message = R.string.message_invite_owner_require_more_invitee

            -116 -> R_string_message = R.string.message_coupon_used_by_this_device
            -119 -> R_string_message = R.string.message_not_first_app_trip_by_device
            -120 -> {
                R_string_title = R_string_title_over_limit_use_group_per_device
                R_string_message = R.string.message_over_limit_use_group_per_device
            }

            -124 -> R_string_message =
                R.string.message_not_eligible_for_account_activated_before_promotion_time

            -125 -> R_string_message =
                R.string.message_only_eligible_for_account_not_using_any_coupon_befor_promotion_start

            -126 -> R_string_message =
                R.string.message_please_update_new_app_vesion_to_use_this_coupon

            -130 -> R_string_message =
                R.string.cannot_apply_voucher_cause_trip_paid

            -315 -> R_string_message = R.string.message_invalid_device
            -316 -> R_string_message = R.string.message_invalid_device
            -1001 -> R_string_message =
                R.string.message_coupon_not_eligible_in_region

            // User was locked
            -4 -> {
                // Like -101, -105 and -120, this code replaces the title as well as the message.
                R_string_title = R.string.title_you_have_been_locked
                R_string_message = R.string.message_you_have_been_locked
            }

            -1004 -> R_string_message =
                R.string.message_trip_ended_cannot_apply_coupon

            -1006 -> R_string_message =
                R.string.message_passenger_account_not_installed_and_activated_in_promotion_time

            -1007 -> R_string_message = R.string.message_account_not_in_coupon_campain
        }
        // The first value is the title resource and the second is the message resource, matching
        // the destructuring order in init.
        return Pair(R_string_title, R_string_message)
    }
}
