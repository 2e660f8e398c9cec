/*
 * Carries the parameters of an order-info request, serialised under capitalised JSON keys on top
 * of BasePaymentRequest. The constructor is private, so instances come only from create, where
 * every argument is optional and defaults to null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * orderId is the only var, so it can still be changed after create returns; all other properties
 * are fixed.
 */
class GetOrderInfoRequest private constructor(
    @Expose
    @SerializedName("OrderID")
    var orderId: String? = null,
    @Expose
    @SerializedName("CallBackUrl")
    val callBackUrl: String? = null,
    @Expose
    @SerializedName("PaymentMethod")
    val paymentMethod: Int? = null,
    @Expose
    @SerializedName("TransactionType")
    val transactionType: Int? = null,
    @Expose
    @SerializedName("BankCode")
    val bankCode: String? = null,
    @Expose
    @SerializedName("ShopID")
    val shopId: Long? = null,
    @Expose
    @SerializedName("AppCode")
    val appCode: String? = null,
    @Expose
    @SerializedName("ProviderCode")
    val providerCode: String? = null,
    @Expose
    @SerializedName("PayTransferRefNo")
    val payTransferRefNo: String? = null,
    @Expose
    @SerializedName("OrderCash")
    val orderCash: Double? = null
) : BasePaymentRequest() {

    companion object {
        /**
         * Named arguments are the reliable way to call this, because shopId and appCode appear in
         * a different order here than in the constructor.
         */
        fun create(
            orderId: String? = null,
            callBackUrl: String? = null,
            paymentMethod: Int? = null,
            transactionType: Int? = null,
            bankCode: String? = null,
            appCode: String? = null,
            shopId: Long? = null,
            providerCode: String? = null,
            payTransferRefNo: String? = null,
            orderCash: Double? = null
        ): GetOrderInfoRequest {
            // Arguments go positionally in constructor order, so shopId is passed before appCode;
            // reordering either parameter list without the other would swap these two values.
            return GetOrderInfoRequest(
                orderId,
                callBackUrl,
                paymentMethod,
                transactionType,
                bankCode,
                shopId,
                appCode,
                providerCode,
                payTransferRefNo,
                orderCash
            )
        }
    }
}
