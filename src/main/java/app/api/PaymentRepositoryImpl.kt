/*
 * Implements PaymentApi by forwarding each request to PaymentRemoteApi and passing the returned
 * Single through flatMap with a handler that maps the service response to the Single the caller
 * receives. Most calls share CommonErrorResponseHandler. Removal calls use EmptyResponseHandler,
 * fees use PaymentFeeResponseHandler, enrollment uses PaymentResponseHandler and voucher
 * reservation uses ReserveVoucherResponseHandler. No state is held besides the context and the
 * service.
 */
package app.api

import android.content.Context
import app.payment.handler.CommonErrorResponseHandler
import app.payment.handler.EmptyResponseHandler
import app.payment.handler.PaymentFeeResponseHandler
import app.payment.handler.PaymentResponseHandler
import app.payment.handler.ReserveVoucherResponseHandler
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.BasePaymentRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentModel
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.PromotionSettingRequest
import vn.wellaren.paymentsdk.data.model.PromotionSettingResponse
import vn.wellaren.paymentsdk.data.model.QRPay
import vn.wellaren.paymentsdk.data.model.QRTransferRequest
import vn.wellaren.paymentsdk.data.model.QrSettingRequest
import vn.wellaren.paymentsdk.data.model.QrSettingResponse
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.ReserveVoucherRequest
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VouchersRequest
import vn.wellaren.paymentsdk.data.model.VouchersResponse

/**
 * The context is read only in enrollPayment, to hand its resources to PaymentResponseHandler.
 */
class PaymentRepositoryImpl(private val context: Context, private val paymentService: PaymentRemoteApi) : PaymentApi {
    /**
     * A non-empty clientId picks the service overload that takes it; null or an empty string picks
     * the request-only overload, e.g. clientId "" gives isNotEmpty() false. Both branches use the
     * same handler type.
     */
    override fun createPreOrder(clientId: String?, request: CreatePreOrderRequest) =
        if (clientId?.isNotEmpty() == true) paymentService.createPreOrder(clientId, request).flatMap<CreatePreOrderResponse>(
            CommonErrorResponseHandler()
        ) else paymentService.createPreOrder(request).flatMap<CreatePreOrderResponse>(
            CommonErrorResponseHandler()
        )

    /**
     * EmptyResponseHandler is passed without being constructed, so one instance serves every call,
     * here and in removeAuthToken.
     */
    override fun removeToken(request: RemovePaymentTokenRequest) =
        paymentService.removeToken(request).flatMap(EmptyResponseHandler)

    /**
     * The cast states the handler's input and output types, WellarenResponse<List<BankFee>> to
     * Single<List<BankFee>>, which sets the element type of the resulting Single.
     */
    override fun getBankFees(request: PaymentFeeRequest) =
        paymentService.getBankFees(request).flatMap(PaymentFeeResponseHandler() as Function<WellarenResponse<List<BankFee>>, Single<List<BankFee>>>)


    /**
     * With no declared return type, the explicit flatMap type argument fixes what the new
     * CommonErrorResponseHandler yields, and so the inferred return type.
     */
    override fun getPaymentTokens(request: PaymentTokenRequest) =
        paymentService.getPaymentTokens(request).flatMap<List<PaymentToken>>(CommonErrorResponseHandler())

    override fun getSupportedBanks(request: SupportedBankRequest) =
        paymentService.getSupportedBanks(request).flatMap<List<Bank>>(CommonErrorResponseHandler())

    override fun getQrSettings(request: QrSettingRequest) =
        paymentService.getQrSettings(request).flatMap<QrSettingResponse>(CommonErrorResponseHandler())

    override fun getPaymentMethods(request: BasePaymentRequest): Single<PaymentModel> =
        paymentService.getPaymentMethods(request).flatMap<PaymentModel>(CommonErrorResponseHandler())

    /**
     * Here the declared return type lets Kotlin infer the handler's type argument, so flatMap
     * needs none.
     */
    override fun getOrderInfo(request: GetOrderInfoRequest): Single<GetOrderInfoResponse> =
        paymentService.getOrderInfo(request).flatMap(CommonErrorResponseHandler())

    override fun requestAppLink(request: AppLinkRequest): Single<AppLinkResponse> =
        paymentService.requestAppLink(request).flatMap(CommonErrorResponseHandler())

    /**
     * Only this handler receives request data: the request's card info goes into
     * PaymentResponseHandler along with the resources.
     */
    override fun enrollPayment(request: EnrollPaymentRequest): Single<PaymentResponse> =
        paymentService.enrollPayment(request)
            .flatMap(PaymentResponseHandler(context.resources, request.cardInfo))

    override fun removeAuthToken(request: RemovePaymentTokenRequest): Single<Any> =
        paymentService.removeAuthToken(request).flatMap(EmptyResponseHandler)

    /**
     * An explicit type argument is kept here even though the return type is declared.
     */
    override fun transferQr(request: QRTransferRequest): Single<QRPay> =
        paymentService.transferQr(request).flatMap<QRPay>(CommonErrorResponseHandler())

    override fun getPromotionSettings(request: PromotionSettingRequest): Single<PromotionSettingResponse> =
            paymentService.getPromotionSettings(request).flatMap(CommonErrorResponseHandler())

    override fun getVouchers(request: VouchersRequest): Single<VouchersResponse> =
            paymentService.getVouchers(request).flatMap(CommonErrorResponseHandler())

    override fun verifyVoucher(request: VerifyVoucherRequest): Single<VerifyVoucherResponse> =
            paymentService.verifyVoucher(request).flatMap(CommonErrorResponseHandler())

    /**
     * Reservation uses its own handler type, ReserveVoucherResponseHandler, instead of the common
     * one used by the other voucher calls.
     */
    override fun reserveVoucher(request: ReserveVoucherRequest): Single<ReserveVoucherResponse> =
            paymentService.reserveVoucher(request).flatMap(ReserveVoucherResponseHandler())
}
