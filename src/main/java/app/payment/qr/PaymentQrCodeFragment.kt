/*
 * Shows a payment's QR codes with one tab per payment system from the QrPaymentData argument,
 * grids of apps that open the payment directly or scan the code, and share and save buttons. It is
 * a passive MVP view. The observe* methods hand user input and the argument to QrPaymentPresenter,
 * which pushes whole states into setPresenter and one-off actions into render. orderInfoSubject,
 * read through observeCount, carries 0 when the fragment resumes or a new order comes into view,
 * and -1 on pause or a successful order. Saving the QR checks WRITE_EXTERNAL_STORAGE up to Android
 * 9, and render, onRequestPermissionsResult and a replayed save click form a loop around that
 * request.
 */
package app.payment.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.GroupPaymentResult
import app.QrPaymentData
import app.animation.TabSelectionSource
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.callback.Tab
import app.payment.checkout.PaymentNavigator
import app.di.ServiceLocator
import vn.wellaren.core.util.logError
import app.payment.ui.apps.image.AppClickListener
import app.payment.ui.apps.image.AppListAdapter
import app.ui.qrstate.PaymentQrAction
import app.ui.qrstate.PaymentQrReducer
import app.ui.qrstate.PaymentQrViewState
import app.payment.ui.snackbar.GridSpacingItemDecoration
import app.payment.ui.snackbar.PaymentToast
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_payment_qr_code.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.service.FileManager
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.Ln
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SupportedApp

class PaymentQrCodeFragment : MvpFragment(), SupportedAppsView,
        StateRenderer<Any> {

    companion object {

        /**
         * Bundle key under which the QrPaymentData argument is read; without it setupRecyclerViews
         * builds no tabs.
         */
        const val KEY_PAYMENT_INFO = "py_payment_process_payment_info"
    }

    /**
     * Created in onViewCreated; before that it is null, so the ?. calls show nothing if a message
     * is due earlier.
     */
    private var messageBubble: PaymentToast? = null
    private val titleResId: Int = R.string.text_qr_code_title
    /**
     * Internal so code in the same module can push selected apps into it, while observeSelectedApp
     * hands out a read-only view via hide().
     */
    internal val appLinkSubject by lazy { PublishSubject.create<SupportedApp>() }
    /**
     * Its appSettings holds the flag that onRequestPermissionsResult uses to tell a first
     * permanent denial of the storage permission from later ones.
     */
    val permissionStore: ServiceLocator by lazy { WellarenPaymentSDK.coreComponent }
    /**
     * As a BehaviorSubject it replays the last value, 0 or -1, to any new subscriber, so a late
     * subscriber still learns whether the screen is active.
     */
    val orderInfoSubject by lazy { BehaviorSubject.create<Int>() }
    /** The order whose status is followed: the current tab's. */
    private var followedOrderId: String? = null

    /**
     * Receives the apps with isSupportedDeepLink set; their clicks go to an AppSelectedHandler
     * that holds this fragment.
     */
    val directAppsAdapter by lazy {
        AppListAdapter(R.layout.item_app_qr_directly, WellarenPaymentSDK.coreComponent.imageService, AppSelectedHandler(this))
    }
    /**
     * Receives the apps without deep-link support, using the scan item layout and the shared
     * AppClickListener.
     */
    val scanAppsAdapter by lazy {
        AppListAdapter(R.layout.item_app_qr_scan, WellarenPaymentSDK.coreComponent.imageService, AppClickListener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_payment_qr_code
    }

    /**
     * Builds one tab per payment system in argument order, with a null name giving an empty label.
     * It then lays out the direct apps in a 3-column grid and the scan apps in a 2-row horizontal
     * strip. It needs the view, so it runs from onViewCreated.
     */
    private fun setupRecyclerViews() {
        val paymentSupports = (arguments?.getParcelable(KEY_PAYMENT_INFO) as QrPaymentData?)?.paymentSystemsInfo ?: listOf()
        val tabsFee = paymentSupports.map {
            Tab(it.paymentSourceTypeName ?: "")
        }
        tab_qr_supplier.setTabs(tabsFee)


        rcv_directly_apps.adapter = this.directAppsAdapter
        rcv_directly_apps.layoutManager = GridLayoutManager(fragmentContext, 3)
        rcv_directly_apps.addItemDecoration(GridSpacingItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.py_spacing_8),
                false, false))

        rcv_scan_qr_apps.adapter = this.scanAppsAdapter
        rcv_scan_qr_apps.layoutManager = GridLayoutManager(fragmentContext, 2, GridLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each subscriber gets a new TabSelectionSource wrapping the supplier tab bar.
     */
    override fun observeFee(): Observable<Tab> {
        return Observable.create(TabSelectionSource(tab_qr_supplier))
    }

    override fun observeErrors(): Observable<QrPaymentData> {
        // Emits the argument once, or nothing if the fragment was created without
        // KEY_PAYMENT_INFO.
        val paymentInfo = arguments?.getParcelable<QrPaymentData>(KEY_PAYMENT_INFO)
        return if (paymentInfo != null) Observable.just(paymentInfo) else Observable.empty()
    }

    override fun observeSelectedApp(): Observable<SupportedApp> {
        return appLinkSubject.hide()
    }

    /**
     * debounce emits only after 150 ms pass with no further click, so a burst of taps on share
     * yields one event, sent 150 ms after the last tap.
     */
    override fun observeLoading(): Observable<Boolean> {
        return layoutShareQr
                .clicks()
                .debounce(150, TimeUnit.MILLISECONDS)
    }

    override fun observeCount(): Observable<Int> {
        return this.orderInfoSubject
    }

    /**
     * throttleFirst lets the first save click through and drops the others for one second. Each
     * passing click is paired with the permission result and a snapshot of the QR frame.
     */
    override fun observeIconImage(): Observable<Pair<Boolean, Bitmap?>> {
        return layoutSaveQr
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map {
                    // WRITE_EXTERNAL_STORAGE is checked only up to Android 9 (API 28); later
                    // versions count as granted.
                    val permissionGranted =
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                val externalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ContextCompat.checkSelfPermission(requireContext(), externalStoragePermission) == PackageManager.PERMISSION_GRANTED
                            } else true
                    var imageCaptured: Bitmap? = null
                    // If the view is gone the frame is null and the pair carries a null bitmap.
                    layout_qr_frame?.let {
                        imageCaptured = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(imageCaptured!!)
                        it.draw(canvas)
                    }
                    permissionGranted to imageCaptured
                }
    }

    /**
     * Handles one-off actions from the presenter; the state must be a PaymentQrViewState or the
     * cast throws ClassCastException.
     */
    override fun render(action: Condition, state: Any) {
        state as PaymentQrViewState
        when (action) {
            is PaymentQrAction.DismissAction -> {
                // Request code 2124 is matched again in onRequestPermissionsResult.
                requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2124)
            }
            is PaymentQrAction.ImagePathReady -> {
                // Only a successful save with a non-empty path goes to the media scanner. The
                // bubble depends on success alone, so a success with an empty path still reports
                // the code as downloaded.
                if (action.success && action.imagePath.isNotEmpty()) {
                    MediaScannerConnection.scanFile(requireContext(),
                            arrayOf(action.imagePath),
                            /* mimeTypes */ arrayOf("image/jpg"),
                            /* callback */ null)
                }
                if (action.success) {
                    this.messageBubble?.showMessage(R.drawable.ic_success_bubble, getString(R.string.text_qr_code_downloaded))
                } else {
                    this.messageBubble?.showMessage(R.drawable.ic_warning_bubble, getString(R.string.text_qr_code_download_failure))
                }
            }
            is PaymentQrAction.ResetAction -> {
                // Captures the QR frame and hands the saved file to the navigator
                var imageCaptured: Bitmap? = null
                layout_qr_frame?.let {
                    imageCaptured = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(imageCaptured!!)
                    it.draw(canvas)
                }
                val bitmap = imageCaptured
                // No frame to draw means no file, so a generic error dialog is shown instead.
                if (bitmap == null) {
                    showMessageDialog(throwable = CommonException())
                } else {
                    // If saving throws IOException it is only logged: the navigator is not called
                    // and no message appears.
                    try {
                        (this.activityDelegate as PaymentNavigator)
                                .openUri(FileManager.saveBitmap(fragmentContext, bitmap))
                    } catch (e: IOException) {
                        Ln.logError(e)
                    }
                }
            }
            is PaymentQrAction.ErrorOccurred -> {
                val exception = WellarenException(messageRes = R.string.text_message_error_default_with_hotline)
                showMessageDialog(throwable = exception)
            }
            is PaymentQrAction.SystemSelected -> {
                // The pair holds the method first and the fee second. requireNotNull throws
                // IllegalArgumentException when the state has no wrapper method or no current
                // order.
                val method = action.pair.first
                val fee = action.pair.second
                (this.activityDelegate as PaymentNavigator)
                        .startPayment(fee, method, requireNotNull(state.wrapper?.method), requireNotNull(state.getCurrentOrder()), false, false, UnsupportedAppAction(this))
            }
            is PaymentQrAction.PaymentFailure -> {
                // Clears the QR image and hides both app lists before the dialog, so nothing from
                // the failed attempt stays on screen.
                ivQrCode.setImageBitmap(null)
                layout_list_directly_apps.gone()
                rcv_directly_apps.gone()
                layout_list_scan_apps.gone()
                rcv_scan_qr_apps.gone()
                showMessageDialog(throwable = action.throwable)
            }
        }
    }

    /**
     * Only request 2124 with non-empty results is handled, and only its first entry is checked. A
     * grant posts a click on the save button to the view's queue, which runs the observeIconImage
     * stream again with the permission now in place.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2124 && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.requireView().post {
                    layoutSaveQr?.performClick()
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissionStore.appSettings.isWriteStoragePermissionDeniedPermanently) {
                permissionStore.appSettings.isWriteStoragePermissionDeniedPermanently = true
                this.messageBubble?.showMessage(R.drawable.ic_warning_bubble, getString(R.string.text_qr_code_download_failure))
            } else {
                // Example: rationale shown and flag false gives only the bubble, while flag true
                // gives the dialog whatever the rationale.
                if (permissionStore.appSettings.isWriteStoragePermissionDeniedPermanently) {
                    WellarenAlertDialog.Builder(requireContext())
                            .setConfirmMode(true)
                            .setTitle(requireContext().getString(R.string.text_payment_sdk_title))
                            .setMessage(requireContext().getString(R.string.permission_write_ext_storage_explanation))
                            .setNegativeButtonTitle(requireContext().getString(R.string.py_text_close))
                            .setPositiveButtonTitle(getString(R.string.text_settings))
                            .setPositiveButtonListener {
                                // Opens this app's details page in system settings, where the
                                // permission can be granted by hand.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", context?.packageName, null)
                                startActivity(intent)
                            }
                            .setNegativeButtonListener {
                                this.messageBubble?.showMessage(R.drawable.ic_warning_bubble, getString(R.string.text_qr_code_download_failure))
                            }
                            .create()
                            .show()
                } else {
                    this.messageBubble?.showMessage(R.drawable.ic_warning_bubble, getString(R.string.text_qr_code_download_failure))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        // Created after the lists are set up, so render and the permission result can show
        // messages from this point on.
        this.messageBubble = PaymentToast(view, -1)
    }

    override fun getTitleResId(): Int {
        return titleResId
    }

    /**
     * Wires the reducer, a progress service bound to the host activity, the content resolver and a
     * pre-order loader built from the SDK's shared components.
     */
    override fun createPresenter(): Presenter<*> {
        return QrPaymentPresenter(
                PaymentQrReducer(),
                ProgressService(hostActivity),
                requireContext().contentResolver,
                PreOrderLoader(
                        WellarenPaymentSDK.coreComponent.paymentApi,
                        WellarenPaymentSDK.instance.paymentOption.transactionType,
                        WellarenPaymentSDK.instance.paymentOption,
                        WellarenPaymentSDK.coreComponent.networkConfig,
                        WellarenPaymentSDK.coreComponent.imageService
                )
        )
    }

    /**
     * Renders a whole view state, called again for each new state, which is why every branch sets
     * visibility both ways.
     */
    override fun setPresenter(state: PaymentQrViewState) {
        // Another tab's order is followed from the moment it is shown.
        val orderId = state.getCurrentOrder()?.orderId
        // Example: while following A1, switching to a tab with B1 while resumed emits 0. A state
        // with A1 again, or one arriving while paused, emits nothing, and onResume emits 0 anyway.
        if (isResumed && orderId != null && orderId != followedOrderId) orderInfoSubject.onNext(0)
        followedOrderId = orderId
        if (state.getCurrentOrder() != null) {
            tvOrderNo.text = state.firstSupportedQr()?.orderNo
            ivQrCode.setImageBitmap(state.qrBitmapMap[state.firstSupportedQr()?.qrValue])
            // A paymentSourceType of 0 shows the multi-function bar and the QR frame group. Any
            // other value, or no selected system, hides them.
            if (state.selectedSystem?.paymentSourceType == 0) {
                layout_multi_function.visible()
                group_qr_frame.visible()
            } else {
                layout_multi_function.gone()
                group_qr_frame.gone()
            }
            // Apps of the first supported QR are split by isSupportedDeepLink into the two grids,
            // and each grid is hidden with its header when its half is empty.
            val supportedApps = state.firstSupportedQr()?.supportedApps ?: listOf()
            directAppsAdapter.setApps(supportedApps.filter {
                it.isSupportedDeepLink
            })
            if (supportedApps.filter {
                it.isSupportedDeepLink
                }.isEmpty()) {
                layout_list_directly_apps.gone()
                rcv_directly_apps.gone()
            } else {
                layout_list_directly_apps.visible()
                rcv_directly_apps.visible()
            }
            scanAppsAdapter.setApps(supportedApps.filter {
                !it.isSupportedDeepLink
            })

            if (supportedApps.filter {
                        !it.isSupportedDeepLink
                    }.isEmpty()) {
                layout_list_scan_apps.gone()
                rcv_scan_qr_apps.gone()
            } else {
                layout_list_scan_apps.visible()
                rcv_scan_qr_apps.visible()
            }
            layout_qr_frame.visible()
            layout_share_download.visible()

        } else {
            // With no current order everything order-related is hidden, but the success check
            // below still runs.
            layout_qr_frame.gone()
            layout_share_download.gone()
            layout_list_directly_apps.gone()
            rcv_directly_apps.gone()
            layout_list_scan_apps.gone()
            rcv_scan_qr_apps.gone()
        }
        // A successful order sends -1, as onPause does. It then either closes the SDK with code 0
        // or opens the result screen, as the method's disabledPaymentResult decides. A missing
        // cash amount counts as 0.0.
        if (state.orderInfoResponse?.orderStatus == OrderStatus.SUCCESS) {
            orderInfoSubject.onNext(-1)
            val responseData = ResponseData(
                    orderId = state.wrapper?.preOrderResponse?.orderId,
                    totalAmount = state.wrapper?.preOrderResponse?.cashAmount ?: 0.0
            )
            val responseObject = ResponseObject(OrderStatus.SUCCESS.code, responseData, "")
            if (state.wrapper?.method?.disabledPaymentResult == true) {
                WellarenPaymentSDK.instance.finish(activity, 0, responseObject)
            } else {
                (this.activityDelegate as PaymentNavigator)
                        .showResult(GroupPaymentResult(0, totalAmount = state.wrapper?.preOrderResponse?.cashAmount.orZero(), response = responseObject), false)
            }
        }
    }

    override fun onDestroy() {
        // Clears the adapters' subscriptions before the base class is torn down.
        directAppsAdapter.disposables.clear()
        scanAppsAdapter.disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Together with the -1 from onPause, this marks the stretch in which the screen is in the
        // foreground.
        orderInfoSubject.onNext(0)
    }

    override fun onPause() {
        super.onPause()
        orderInfoSubject.onNext(-1)
    }

}
