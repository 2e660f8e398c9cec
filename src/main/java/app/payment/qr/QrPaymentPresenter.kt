/*
 * Drives the QR payment screen by turning view event streams into PaymentQrAction values for a
 * store built from the given reducer. attachView sets up one stream per view event: error
 * recovery, fee tab changes, app selection, icon saving, loading events and status polling. Each
 * stream reads store.state to find the current order, selected payment system or cached pre-order.
 * Network calls run on the io scheduler and results return on the main thread. Store state is
 * shared by all streams, and destroy clears the cached order and bitmap maps.
 */
package app.payment.qr

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.Bitmap
import app.base2.BasePresenter
import app.base2.Store
import app.di.PaymentRepository.PaymentUtils
import app.payment.ui.snackbar.ImageSaver
import app.ui.qrstate.PaymentQrAction
import app.ui.qrstate.PaymentQrReducer
import app.ui.qrstate.PaymentQrViewState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.RxUtils
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest

internal class QrPaymentPresenter(
    reducer: PaymentQrReducer,
    val progressService: ProgressService,
    val contentResolver: ContentResolver,
    val interactor: PreOrderLoader,

    ) : BasePresenter<SupportedAppsView, PaymentQrViewState, PaymentQrAction>(
) {

    /**
     * The store must exist before attachView, because every stream reads store.state; it starts
     * from DEFAULT_STATE.
     */
    init {
        this.store = Store.FACTORY.create(
            reducer,
            PaymentQrViewState.DEFAULT_STATE
        )
    }

    /**
     * The override skips super.pause(), so pausing does nothing here.
     */
    @SuppressLint("MissingSuperCall")
    override fun pause() {
        // no op
    }

    override fun attachView(view: SupportedAppsView) {
        super.attachView(view)

        // Error events pass only while the state has no wrapper. Each one emits WrapperAction
        // first, then the pre-order loaded for that wrapper's default payment system.
        val observeErrors = view.observeErrors()
            .filter { store.state.wrapper == null }
            .flatMap { wrapper ->
                Observable.just(wrapper)
                    .flatMapSingle {
                        interactor.loadPreOrder(
                            with(PaymentUtils) { it.paymentSystemsInfo.findDefaultPaymentSystem() },
                            it.preOrderResponse
                        )
                    }
                    .startWith(PaymentQrAction.WrapperAction(wrapper))
            }

        // The tab name picks the first payment system whose paymentSourceTypeName matches. With no
        // wrapper in state, every request field is null.
        val observeFee = view.observeFee()
            .flatMap {
                val state = store.state
                val wrapper = state.wrapper
                val selectedInfo =
                    wrapper?.paymentSystemsInfo?.firstOrNull { i -> i.paymentSourceTypeName == it.tabName }
                val methodType = wrapper?.method?.type
                val checksum = wrapper?.order?.checksum
                val orderInfo = wrapper?.order?.orderInfo
                val preOrderRequest = CreatePreOrderRequest(
                    paymentSystemsInfo = selectedInfo,
                    paymentMethod = methodType,
                    orderInfo = orderInfo,
                    checksum = checksum
                )
                // Cached pre-orders are keyed by systemCode. A tab that matched no payment system
                // looks up the null key.
                val orderResponse =
                    state.orderMap[selectedInfo?.systemCode]

                // Only a cache miss calls the network. Errors become an action through
                // PreOrderErrorMapper instead of ending the fee stream, and the loading indicator
                // wraps the request.
                if (orderResponse == null) {
                    interactor.paymentRepo.createPreOrder(
                        interactor.paymentOption.service,
                        preOrderRequest
                    )
                        .subscribeOn(Schedulers.io())
                        .flatMap(
                            PreOrderMapper(
                                interactor,
                                preOrderRequest
                            )
                        )
                        .onErrorReturn(
                            PreOrderErrorMapper(preOrderRequest)
                        )
                        .toObservable()
                        .compose(progressService.applyObservableLoading())
                } else {
                    // A cache hit reuses the stored response without a network call or loading
                    // indicator.
                    interactor
                        .loadPreOrder(preOrderRequest.paymentSystemsInfo, orderResponse)
                        .toObservable()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())


        // The app link uses the order id of the selected system. With no selection the key is "",
        // and a missing order sends an empty order id.
        val observeSelectedApp = view.observeSelectedApp().flatMap { app ->

            interactor
                .paymentRepo.requestAppLink(
                    AppLinkRequest(
                        app.appCode,
                        store.state.orderMap[store.state.selectedSystem?.systemCode ?: ""]?.orderId
                            ?: ""
                    )
                )
                .map(AppLinkMapper(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorToFailureMapper)
                .toObservable()
                .compose(progressService.applyObservableLoading())

        }

        // Every loading event becomes ResetAction, whatever its value.
        val observeLoading = view.observeLoading()
            .map(PermissionResultMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // Each event is a pair of a success flag and the icon bitmap.
        val observeIconImage = view.observeIconImage()
            .subscribeOn(Schedulers.io())
            .flatMap {
                val isSuccess: Boolean = it.first
                val iconImage: Bitmap = it.second

                if (isSuccess) {
                    val order = store.state.getCurrentOrder()
                    val orderId = order?.orderId ?: ""
                    val orderNo = store.state.firstSupportedQr()?.orderNo ?: ""
                    val systemCode = store.state.selectedSystem?.systemCode ?: ""
                    // For example, orderId "A1", orderNo "N2" and systemCode "S3" give
                    // "A1_N2_S3.jpg". Missing parts become empty, giving "__.jpg".
                    val fileName = "$orderId" + "_" + "$orderNo" + "_" + systemCode + ".jpg"

                    var saveResult =
                        try {
                            ImageSaver
                                .saveBitmap(contentResolver, iconImage, fileName)
                        } catch (e: Exception) {
                            // A throwing save is turned into (false, "") so the failure reaches
                            // the state as ImagePathReady.
                            Pair(false, "")
                        }

                    return@flatMap Observable.just(
                        PaymentQrAction.ImagePathReady(
                            saveResult.first,
                            saveResult.second
                        )
                    )
                }

                // An unsuccessful icon event only dismisses.
                return@flatMap Observable.just(PaymentQrAction.DismissAction)
            }
            .onErrorReturn(SaveErrorMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // switchMap drops the previous poll whenever a new index arrives. Index -1 therefore stops
        // polling without starting a new one.
        val observeCount = view.observeCount()
            .switchMap { index ->
                val order = store.state.getCurrentOrder()

                if (index == -1) {
                    return@switchMap Observable.empty<PaymentQrAction>()
                }

                if (order?.supportedQRs != null) {
                    val orderId = order.orderId ?: ""
                    // The index goes straight into supportedQRs, so it must be a valid position in
                    // that list.
                    val providerCode = order.supportedQRs!![index].providerCode ?: ""

                    // The first request fires after three seconds, then every three seconds.
                    // Polling completes after the first response that ProcessingFilter accepts,
                    // and that response is still emitted.
                    return@switchMap Observable.interval(3, TimeUnit.SECONDS)
                        .flatMapSingle(OrderInfoPoller(interactor, orderId, providerCode))
                        .takeUntil(ProcessingFilter)
                        .map(OrderInfoMapper)
                        .compose(RxUtils.applyObservableIoTransformer())
                } else {
                    return@switchMap Observable.empty<PaymentQrAction>()
                }
            }

        // All six streams are handed together to subscribeActions.
        subscribeActions(
            listOf(
                observeErrors,
                observeFee,
                observeSelectedApp,
                observeIconImage,
                observeLoading,
                observeCount
            ),
            view::setPresenter
        )

    }

    override fun destroy() {
        // The cached pre-orders and QR bitmaps are cleared before the base destroy runs.
        store.state.orderMap.clear()
        store.state.qrBitmapMap.clear()
        super.destroy()
    }
}
