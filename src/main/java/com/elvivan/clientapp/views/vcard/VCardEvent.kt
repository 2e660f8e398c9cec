/*
 * One-off messages, kept apart from the screen state in VCardUiState. VCardListFragment collects
 * them and turns each one into a single AlertDialog.
 */
package com.elvivan.clientapp.views.vcard

import androidx.annotation.StringRes

/** One-off messages of the stored-cards page. */
sealed class VCardEvent {
    data class ShowUnlinkSuccessDialog(@StringRes val messageResId: Int) : VCardEvent()
    data class ShowUnlinkFailedDialog(val message: String?) : VCardEvent()
    data class ShowOtpInputDialog(val linkRequestId: Int, val transactionNo: String) : VCardEvent()
    data class ShowVpointLinkErrorDialog(val errorCode: String, val message: String) : VCardEvent()
}
