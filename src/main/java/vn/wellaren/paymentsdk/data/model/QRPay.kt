/*
 * Holds an order number and a data string read from JSON; a missing key leaves an empty string,
 * not null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QRPay(
    @Expose
    @SerializedName("OrderNo")
    val orderNo: String = "",
    @Expose
    @SerializedName("Data")
    val data: String = ""
)
