/*
 * Bundles the vouchers, the full payment details and the selected voucher string into one
 * Parcelable.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import app.FullPaymentDetails
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ListVoucherWrapper(
    val vouchers: List<VoucherInfo>,
    val finish: FullPaymentDetails,
    val selectedVoucher: String
) : Parcelable
