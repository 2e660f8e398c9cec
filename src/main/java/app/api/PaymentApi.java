/*
 * Declares the payment operations as RxJava Singles, each emitting one unwrapped result or
 * failing. Requests are SDK model objects, one per call, except createPreOrder, which also takes a
 * service name. List results arrive whole in a single emission. The calls cover enrolment, order
 * lookup, app links, QR transfer and QR settings, vouchers, promotion settings, payment methods,
 * bank fees, supported banks and stored tokens.
 */
package app.api;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.wellaren.paymentsdk.data.model.AppLinkRequest;
import vn.wellaren.paymentsdk.data.model.AppLinkResponse;
import vn.wellaren.paymentsdk.data.model.Bank;
import vn.wellaren.paymentsdk.data.model.BankFee;
import vn.wellaren.paymentsdk.data.model.BasePaymentRequest;
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest;
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse;
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest;
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest;
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse;
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest;
import vn.wellaren.paymentsdk.data.model.PaymentModel;
import vn.wellaren.paymentsdk.data.model.PaymentResponse;
import vn.wellaren.paymentsdk.data.model.PaymentToken;
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest;
import vn.wellaren.paymentsdk.data.model.PromotionSettingRequest;
import vn.wellaren.paymentsdk.data.model.PromotionSettingResponse;
import vn.wellaren.paymentsdk.data.model.QRPay;
import vn.wellaren.paymentsdk.data.model.QRTransferRequest;
import vn.wellaren.paymentsdk.data.model.QrSettingRequest;
import vn.wellaren.paymentsdk.data.model.QrSettingResponse;
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest;
import vn.wellaren.paymentsdk.data.model.ReserveVoucherRequest;
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse;
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest;
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest;
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse;
import vn.wellaren.paymentsdk.data.model.VouchersRequest;
import vn.wellaren.paymentsdk.data.model.VouchersResponse;

/**
 * Payment operations as RxJava Singles, each emitting one result or one error, with no
 * WellarenResponse wrapper in the signatures, unlike PaymentRemoteApi.
 */
public interface PaymentApi {
    /**
     * Emits the PaymentResponse for the enrolment described by the request.
     */
    @NotNull
    Single<PaymentResponse> enrollPayment(@NotNull EnrollPaymentRequest request);

    @NotNull
    Single<GetOrderInfoResponse> getOrderInfo(@NotNull GetOrderInfoRequest request);

    /**
     * Emits the AppLinkResponse built for the given AppLinkRequest.
     */
    @NotNull
    Single<AppLinkResponse> requestAppLink(@NotNull AppLinkRequest request);

    /**
     * Performs a QR transfer and emits the resulting QRPay.
     */
    @NotNull
    Single<QRPay> transferQr(@NotNull QRTransferRequest request);

    @NotNull
    Single<VouchersResponse> getVouchers(@NotNull VouchersRequest request);

    /**
     * Takes a BasePaymentRequest and emits the available methods as one PaymentModel.
     */
    @NotNull
    Single<PaymentModel> getPaymentMethods(@NotNull BasePaymentRequest request);

    /**
     * Emits every fee as one list, so a caller gets all fees together or a single error.
     */
    @NotNull
    Single<List<BankFee>> getBankFees(@NotNull PaymentFeeRequest request);

    @NotNull
    Single<List<Bank>> getSupportedBanks(@NotNull SupportedBankRequest request);

    @NotNull
    Single<QrSettingResponse> getQrSettings(@NotNull QrSettingRequest request);

    /**
     * The answer carries no data; success emits Unit.
     */
    @NotNull
    Single<Object> removeToken(@NotNull RemovePaymentTokenRequest request);

    /**
     * Stored tokens come back as a whole list in one emission.
     */
    @NotNull
    Single<List<PaymentToken>> getPaymentTokens(@NotNull PaymentTokenRequest request);

    /**
     * Here service may be null, whereas PaymentRemoteApi has one overload that puts a non-null
     * service into the path and another that takes no service.
     */
    @NotNull
    Single<CreatePreOrderResponse> createPreOrder(@Nullable String service, @NotNull CreatePreOrderRequest request);

    @NotNull
    Single<PromotionSettingResponse> getPromotionSettings(@NotNull PromotionSettingRequest request);

    /**
     * Reserves vouchers and emits the reservation result.
     */
    @NotNull
    Single<ReserveVoucherResponse> reserveVoucher(@NotNull ReserveVoucherRequest request);

    /**
     * Checks vouchers and emits the verification result.
     */
    @NotNull
    Single<VerifyVoucherResponse> verifyVoucher(@NotNull VerifyVoucherRequest request);

    /**
     * Uses the same request type as removeToken and likewise returns Single<Object>.
     */
    @NotNull
    Single<Object> removeAuthToken(@NotNull RemovePaymentTokenRequest request);
}
