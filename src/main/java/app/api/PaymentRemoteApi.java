/*
 * Maps each payment call to an HTTP POST through Retrofit, sending the request object as the body
 * through whatever converter the Retrofit instance uses. Every reply arrives inside a
 * WellarenResponse, while PaymentApi declares methods of the same names without that wrapper. All
 * paths start with a slash, so Retrofit resolves them from the host root and drops any path part
 * of the base URL.
 */
package app.api;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import vn.wellaren.model.WellarenRequest;
import vn.wellaren.model.WellarenResponse;
import vn.wellaren.paymentsdk.data.model.AppLinkRequest;
import vn.wellaren.paymentsdk.data.model.AppLinkResponse;
import vn.wellaren.paymentsdk.data.model.Bank;
import vn.wellaren.paymentsdk.data.model.BankFee;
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
 * Retrofit interface whose paths carry their own version numbers, which differ per endpoint; every
 * reply is wrapped in WellarenResponse.
 */
public interface PaymentRemoteApi {
    /**
     * Stored tokens use version 2 of the paymenttoken path, and the reply is a list.
     */
    @POST("/sdkapi/v2/payment/paymenttoken")
    @NotNull
    Single<WellarenResponse<List<PaymentToken>>> getPaymentTokens(@NotNull @Body PaymentTokenRequest request);

    /**
     * Retrofit sends the path exactly as written, so the capitals in Payment/Enroll reach the
     * server; changing their case makes a different URL.
     */
    @POST("/sdkapi/v10/Payment/Enroll")
    @NotNull
    Single<WellarenResponse<PaymentResponse>> enrollPayment(@NotNull @Body EnrollPaymentRequest request);

    @POST("/sdkapi/v1/payment/verifyvouchers")
    @NotNull
    Single<WellarenResponse<VerifyVoucherResponse>> verifyVoucher(@NotNull @Body VerifyVoucherRequest request);

    /**
     * Another mixed-case path, sent as written, and reusing the request type of removeToken.
     */
    @POST("/sdkapi/v1/payment/RemoveAuthToken")
    @NotNull
    Single<WellarenResponse<Object>> removeAuthToken(@NotNull @Body RemovePaymentTokenRequest request);

    /**
     * Vouchers are listed, verified and reserved through three separate v1 paths.
     */
    @POST("/sdkapi/v1/payment/getvouchers")
    @NotNull
    Single<WellarenResponse<VouchersResponse>> getVouchers(@NotNull @Body VouchersRequest request);

    @POST("/sdkapi/v1/payment/reservevouchers")
    @NotNull
    Single<WellarenResponse<ReserveVoucherResponse>> reserveVoucher(@NotNull @Body ReserveVoucherRequest request);

    @POST("/sdkapi/v1/payment/getpromotionsetting")
    @NotNull
    Single<WellarenResponse<PromotionSettingResponse>> getPromotionSettings(@NotNull @Body PromotionSettingRequest request);

    @POST("/sdkapi/v1/payment/getqrcodesettings")
    @NotNull
    Single<WellarenResponse<QrSettingResponse>> getQrSettings(@NotNull @Body QrSettingRequest request);

    @POST("/sdkapi/v1/payment/qrpay")
    @NotNull
    Single<WellarenResponse<QRPay>> transferQr(@NotNull @Body QRTransferRequest request);

    /**
     * Takes the general WellarenRequest, whereas PaymentApi.getPaymentMethods takes
     * BasePaymentRequest.
     */
    @POST("/sdkapi/v3/payment/method")
    @NotNull
    Single<WellarenResponse<PaymentModel>> getPaymentMethods(@NotNull @Body WellarenRequest request);

    /**
     * Retrofit puts the argument in place of {service}, URL-encoding it; for example "abc" gives
     * /sdkapi/v1/abc/createpreorder. Retrofit throws instead of sending when service is null.
     */
    @POST("/sdkapi/v1/{service}/createpreorder")
    @NotNull
    Single<WellarenResponse<CreatePreOrderResponse>> createPreOrder(@NotNull @Path("service") String service, @NotNull @Body CreatePreOrderRequest request);

    /**
     * Same request and reply types as the overload above but a fixed v8 path; Java picks this one
     * when it is called with the request alone.
     */
    @POST("/sdkapi/v8/payment/preorder")
    @NotNull
    Single<WellarenResponse<CreatePreOrderResponse>> createPreOrder(@NotNull @Body CreatePreOrderRequest request);

    /**
     * Unlike most paths here, the order lookup has no payment segment.
     */
    @POST("/sdkapi/v2/order")
    @NotNull
    Single<WellarenResponse<GetOrderInfoResponse>> getOrderInfo(@NotNull @Body GetOrderInfoRequest request);

    /**
     * Fees come back as one list inside the wrapper.
     */
    @POST("/sdkapi/v7/payment/fee")
    @NotNull
    Single<WellarenResponse<List<BankFee>>> getBankFees(@NotNull @Body PaymentFeeRequest request);

    /**
     * Requests an app link and returns the AppLinkResponse in the wrapper.
     */
    @POST("/sdkapi/v1/payment/applink")
    @NotNull
    Single<WellarenResponse<AppLinkResponse>> requestAppLink(@NotNull @Body AppLinkRequest request);

    /**
     * The capitals in GetSupportedBank are part of the URL Retrofit sends.
     */
    @POST("/sdkapi/v5/payment/GetSupportedBank")
    @NotNull
    Single<WellarenResponse<List<Bank>>> getSupportedBanks(@NotNull @Body SupportedBankRequest request);

    /**
     * Void payload; the outcome is read from the WellarenResponse wrapper.
     */
    @POST("/sdkapi/v1/payment/removetoken")
    @NotNull
    Single<WellarenResponse<Object>> removeToken(@NotNull @Body RemovePaymentTokenRequest request);
}
