/*
 * Lets a passenger pay for a trip. It reads trip, driver and coupon details from its arguments,
 * shows them, and lets the user pick a payment method, enter a fare and pay. User actions go to
 * PaymentViewModel and CouponViewModel. Results come back through three routes: LiveData observers
 * registered in onViewCreated, fragment-result listeners registered in onCreate for the picker,
 * PIN and top-up dialogs, and two activity-result launchers for the coupon screen and the PIN
 * change screen. onPaymentUiState turns each payment state into a dialog, a resubmission, an
 * external app launch or the closing of the host activity.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider

import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.coupon.views.CouponActivity.CouponActivity
import com.elvivan.clientapp.components.coupon.views.CouponAppliedUiState
import com.elvivan.clientapp.components.coupon.views.CouponApplyFailedUiState
import com.elvivan.clientapp.components.coupon.views.CouponUiState
import com.elvivan.clientapp.components.coupon.views.CouponViewModel
import com.elvivan.clientapp.components.coupon.views.widgets.showCouponErrorAlertDialog
import com.elvivan.clientapp.components.payment.bus.PaymentBus
import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.components.payment.views.PaymentPickerDialogFragment.PaymentPickerDialogFragment
import com.elvivan.clientapp.components.payment.views.widgets.PaymentListItemWidget
import com.elvivan.clientapp.components.trip.views.widgets.DriverAndTaxiInfoWidget
import com.elvivan.clientapp.databinding.FragmentPaymentBinding
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.utils.AppContextUtils
import com.elvivan.clientapp.utils.PaymentUtils
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.utils.StringUtils
import com.elvivan.clientapp.utils.ThousandSeparatorTextWatcher
import com.elvivan.clientapp.views.activities.VnsPayChangePinActivity
import com.elvivan.clientapp.views.fragments.dialogs.PayWithVnsPayPinDialogFragment
import com.elvivan.clientapp.views.fragments.dialogs.WellarenTopUpItemListDialogFragment
import com.elvivan.clientapp.views.fragments.dialogs.PriorityChoiceDialogFragment

import vn.wellaren.paymentsdk.OnWellarenPaymentCompleteListener
import vn.wellaren.paymentsdk.WellarenPaymentSDK

/**
 * Implements the top-up list listener, so an item picked in that dialog reaches
 * onWellarenTopUpItemClicked, which forwards its discounted amount to the view model.
 */
class PaymentFragment : Fragment(), WellarenTopUpItemListDialogFragment.WellarenTopUpItemListener {
    /**
     * The trip, driver and coupon fields below are filled once in onCreate from the bundle that
     * newInstance writes. If arguments is null they keep these defaults.
     */
    private var passengerId: Int = 0
    private var taxiId: Int = 0
    private var taxiPlate: String? = null
    private var taxiNo: String? = null
    private var taxiType: Int? = null
    private var driverAvatarUrl: String? = null
    private var driverName: String? = null
    private var requestId: Int = 0
    private var requestStartTime: Long = 0
    private var tripId: Int = 0
    /**
     * Kept non-null: onCreate falls back to an empty string so PaymentRequest always gets a value.
     */
    private var customerPhone: String = ""
    private var paymentRequestId: Int = 0
    private var couponType: Int = 0
    private var couponAmount: Float = 0F
    private var couponDiscount: Float = 0F
    /**
     * Chooses which coupon call onCouponResult makes: applyCouponCodeFromQr, which also takes
     * requestStartTime, or applyCouponCode.
     */
    private var isFromQr: Boolean = false
    /**
     * Both view models are assigned in onViewCreated and are scoped to this fragment. Handlers
     * that use them must not run before the view exists.
     */
    private lateinit var viewModel: PaymentViewModel
    private lateinit var couponViewModel: CouponViewModel
    private var momoWaitDialog: AlertDialog? = null
    /**
     * Assigned in onCreateView. Every observer that touches views is bound to viewLifecycleOwner,
     * so binding is set whenever they fire.
     */
    private lateinit var binding: FragmentPaymentBinding
    private lateinit var driverWidget: DriverAndTaxiInfoWidget
    private lateinit var paymentWidget: PaymentListItemWidget
    /**
     * Launchers are registered as property initializers, which keeps registration before the
     * fragment is created, as the Activity Result API requires. The PIN change screen's result is
     * handled by onPaymentMethodResult.
     */
    private val pinChangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onPaymentMethodResult)
    /**
     * The coupon screen's result goes to onCouponResult.
     */
    private val couponLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onCouponResult)
    /**
     * Exposes the coupon launcher to callers outside this fragment, so their results also go
     * through onCouponResult.
     */
    fun getStartCouponActivityForResult(): ActivityResultLauncher<Intent> {
        return couponLauncher
    }
    /**
     * Acts only on RESULT_OK with data and a non-null coupon code. A missing id or log id is read
     * as 0. The outcome is not returned here: it arrives later through
     * couponViewModel.couponUiState in onCouponUiState.
     */
    private fun onCouponResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val couponCode = data.getStringExtra("extra_coupon_code")
                val couponId = data.getIntExtra("extra_coupon_id", 0)
                val couponLogId = data.getLongExtra("extra_coupon_log_id", 0)
                couponCode?.let {
                    if (!isFromQr) {
                        couponViewModel.applyCouponCode(
                            passengerId,
                            requestId, tripId, it, couponId, couponLogId
                        )

                    } else {
                        couponViewModel.applyCouponCodeFromQr(
                            passengerId,
                            requestId, tripId, requestStartTime, it, couponId,couponLogId)

                    }
                }
            }
        }
    }

    /**
     * Listener for the "request_payment_selected" key. A bundle without a VCard under
     * "result_payment" is ignored. Otherwise the view model updates selectedVCard, which redraws
     * the widget through onSelectedCardChanged.
     */
    private fun onPaymentSelected(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<VCard>("result_payment")?.let {
            viewModel.selectPayment(it)
        }
    }

    /**
     * Listener for "request_wellaren_result". getInt returns 0 when the key is absent, so a bundle
     * without the extra also confirms the top-up. Any other group type does nothing.
     */
    private fun onWellarenResult(requestKey: String, bundle: Bundle) {
        val wellarenGroupType = bundle.getInt("extra_wellaren_group_type")
        if (wellarenGroupType == 0)
            viewModel.confirmWellarenTopUp()
    }

    /**
     * Listener for "request_pin_entered". The request and method parcelables must both be present
     * or nothing is paid. A missing PIN is sent as an empty string.
     */
    private fun onPinEntered(requestKey: String, bundle: Bundle) {
        val pin = bundle.getString("arg_pin")
        val paymentRequest = bundle.getParcelable<PaymentRequest>("arg_payment_request")
        val paymentMethod = bundle.getParcelable<VCard>("arg_payment_method")
        if (paymentRequest != null && paymentMethod != null) {
            viewModel.pay(paymentRequest, paymentMethod, pin ?: "")
        }
    }

    /**
     * The pay-on-meter choice is not a stored card. It is a fresh VCard with paymentTypeID -1,
     * appended after the default-sorted list so it always comes last. The picker does not open
     * while vcardList has no value yet.
     */
    private fun openPaymentPicker(view: View) {
        val payOnMeter = VCard().apply {
            paymentTypeID = -1
        }
        viewModel.vcardList.value?.let { list ->
            val sortedList = PaymentBus.defaultSortedPayments(list) + payOnMeter
            PaymentPickerDialogFragment.newInstance(sortedList as ArrayList<VCard>)
                .show(parentFragmentManager, "PaymentPickerDialogFragment")
        }
    }

    /**
     * The pay button either closes the screen for pay-on-meter or sends a PaymentRequest built
     * from the argument fields and the typed fare. Its result arrives later as paymentUiState.
     */
    private fun onPayClicked(view: View) {
        if (viewModel.selectedVCard.value?.paymentTypeID == -1) {
            // pay on meter, finish the activity
            requireActivity().finish()
            return
        }
        // Any parse failure, such as an empty field whose text cannot be read by toInt, gives -1,
        // which the check below turns into a field error. Zero passes the check and is submitted.
        val fare: Int = try {
            ThousandSeparatorTextWatcher.getOriginalString(binding.paymentAmount.text.toString()).toInt()
        } catch (ex: Exception) {
            // do nothing, except -1 value will be set
            -1
        }

        if (fare < 0) {
            binding.paymentAmount.error = getString(R.string.please_input_payment_amount)
        } else {
            // With no selected card nothing is sent, even for a valid fare. A null taxiNo is sent
            // as an empty string.
            viewModel.selectedVCard.value?.let { method ->
                viewModel.processPaymentRequest(
                    PaymentRequest(
                        this.passengerId,
                        this.requestId,
                        this.requestStartTime,
                        this.tripId,
                        this.taxiId,
                        this.taxiNo ?: "",
                        this.customerPhone,
                        fare,
                        this.paymentRequestId
                    ), method
                )
            }
        }
    }

    /**
     * The coupon screen's result comes back through couponLauncher to onCouponResult.
     */
    private fun openCouponScreen(view: View) {
        couponLauncher.launch(
            CouponActivity.getNewIntent(
                requireActivity(),
                0,
                true)
        )
    }

    /**
     * Without network the tap is ignored silently. When discounts load, onTopUpUiState shows them
     * on TopUpDiscountsLoadedUiState.
     */
    private fun onTopUpClicked(view: View) {
        if (AppContextUtils.isNetworkAvailable()) {
            viewModel.loadTopUpDiscounts()
        }
    }

    /**
     * An empty list blocks the screen with a non-cancelable dialog whose only button closes the
     * host activity. Otherwise the view model picks the selected card from the list, which in turn
     * fires onSelectedCardChanged.
     */
    private fun onVCardListChanged(vCardList: ArrayList<VCard>) {
        if (vCardList.size == 0) {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.no_payment_method)
                .setMessage(R.string.message_no_payment_method)
                .setCancelable(false)
                .setPositiveButton(R.string.action_ok)
                { _, _ ->
                    finishOnDialogOk()
                }
                .show()
        } else {
            viewModel.updateSelectedVCard(vCardList)
        }
    }

    private fun finishOnDialogOk() {
        requireActivity().finish()
    }

    /**
     * A null card leaves the views as they are. For a card, the widget is redrawn and the button
     * and amount blocks are switched by paymentTypeID.
     */
    private fun onSelectedCardChanged(card: VCard?) {
        card?.let { selectedCard ->
            paymentWidget.bindPayment(selectedCard, object : PaymentListItemWidget.WidgetInteractionListener {
                override fun onListFragmentInteraction(item: VCard) {

                }

                override fun onSetDefaultPayment(item: VCard) {

                }

                override fun onScanQr(item: VCard) {

                }
            })
            // The top-up button shows only for type 999 when the app config enables it. A null
            // appConfigs fails the == true test and hides it.
            binding.topUpButton.visibility =
                if (
                    card.paymentTypeID == 999 &&
                    AppContextUtils.getContext().appConfigs?.isWellarenTopUpEnabled == true
                )
                    View.VISIBLE
                else View.GONE
            // The pay-on-meter entry (-1) hides the amount input, and onPayClicked then just
            // closes the activity.
            if (card.paymentTypeID != -1) {
                binding.paymentAmountBlock.visibility = View.VISIBLE
                binding.payOnMeter.visibility = View.GONE
            } else {
                binding.paymentAmountBlock.visibility = View.GONE
                binding.payOnMeter.visibility = View.VISIBLE
            }
        }
    }

    /**
     * While a payment runs, the button is disabled and its label is cleared so the loading
     * indicator shows in its place, which blocks a second submission.
     */
    private fun onPaymentProcessingChanged(processing: Boolean) {
        binding.pay.setEnabled(!processing)
        binding.payLoading.visibility = if (processing) View.VISIBLE else View.GONE
        binding.pay.text =
            if (processing)
                ""
            else
                getString(R.string.action_pay)
    }

    /**
     * Dispatches on the concrete state type. At most one branch runs per state, and a state
     * matching none of these classes is ignored.
     */
    private fun onPaymentUiState(paymentUiState: PaymentUiState) {
        // The dialog offers two paths. The default action asks the view model to turn off the PIN
        // for this method and request. The sub action opens the PIN change screen, whose result
        // goes to onPaymentMethodResult.
        if (paymentUiState is AskForPinLessPaymentUiState) {
            PriorityChoiceDialogFragment.newInstance(
                R.string.prepaid_card_activation,
                R.string.prepaid_card_activation_message,
                R.string.pin_less_payment,
                R.string.pin_setup,
                object : PriorityChoiceDialogFragment.PriorityDialogListener {
                    override fun onDefaultAction() {
                        viewModel.disablePINForVNSWallet(
                            paymentUiState.paymentMethod,
                            paymentUiState.paymentRequest
                        )
                    }

                    override fun onSubAction() {
                        // Type 999 uses the overload of createStartIntent that takes an extra
                        // fixed string. Every other type uses the three-argument form.
                        if (paymentUiState.paymentMethod.paymentTypeID == 999) {
                            pinChangeLauncher.launch(
                                VnsPayChangePinActivity.createStartIntent(
                                    requireActivity(), paymentUiState.paymentMethod, paymentUiState.paymentRequest, "000000"
                                )
                            )
                            return
                        }
                        pinChangeLauncher.launch(
                            VnsPayChangePinActivity.createStartIntent(
                                requireActivity(),
                                paymentUiState.paymentMethod,
                                paymentUiState.paymentRequest
                            )
                        )
                    }
                }).show(parentFragmentManager, null)
        } else if (paymentUiState is RequestPinChangeUiState) {
            // A toast explains the redirect, then the PIN change screen opens with the same method
            // and request so onPaymentMethodResult can resubmit them.
            AppContextUtils.showToast(
                R.string.change_pin_to_pay,
                Toast.LENGTH_LONG
            )
            pinChangeLauncher.launch(
                VnsPayChangePinActivity.createStartIntent(
                    requireActivity(),
                    paymentUiState.paymentMethod,
                    paymentUiState.paymentRequest
                )
            )
        } else if (paymentUiState is PinPromptPaymentUiState) {
            // onPinEntered, registered for "request_pin_entered", reads the same two parcelables
            // that this dialog is given, plus a PIN.
            PayWithVnsPayPinDialogFragment.newInstance(paymentUiState.paymentMethod, paymentUiState.paymentRequest)
                .show(parentFragmentManager, "PayWithVnsPayPinDlg")

        } else if (paymentUiState is PaymentFailedUiState) {
            // Default text for any error code not matched below.
            var msgError = getString(R.string.cannot_process_payment_please_retry)
            // Most codes only replace msgError and fall through to the generic alert after the
            // when. The branches that return skip that alert: -4 and -30 when top-up is offered,
            // -5 and -21, and -7 for type 2.
            when (paymentUiState.errorCode) {
                "-1" -> msgError = getString(
                    R.string.message_you_cannot_use_this_payment_method
                )
                "-2" -> msgError = getString(
                    R.string.message_incorrect_PIN
                )
                "-3" -> msgError = getString(
                    R.string.message_outdated_payment_method
                )
                "-4" -> {
                    msgError = getString(
                        R.string.message_not_enough_balance_to_process_payment
                    )
                    // Top-up is offered only for type 999 when the app config enables Wellaren
                    // top-up. The return skips the generic alert so only one dialog is shown.
                    if (
                        paymentUiState.paymentMethod.paymentTypeID == 999 &&
                        AppContextUtils.getContext().appConfigs?.isWellarenTopUpEnabled == true
                    ) {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.cannot_process_payment)
                            .setMessage(msgError)
                            .setPositiveButton(R.string.top_up_to_card) { _, _ ->
                                viewModel.loadTopUpDiscounts()
                            }
                            .setNegativeButton(R.string.action_ok, null)
                            .show()

                        return
                    }
                }
                "-5", "-21" -> {
                    // No dialog for these codes. The same VCard instance is flagged and the same
                    // request is sent again. The flag stays on that object for anyone else holding
                    // it, and onPaymentMethodResult resets it to false.
                    paymentUiState.paymentMethod.changePinNextTime = true
                    viewModel.processPaymentRequest(
                        paymentUiState.paymentRequest,
                        paymentUiState.paymentMethod
                    )

                    return
                }
                "-6" -> msgError = getString(
                    R.string.message_your_payment_method_is_revoked
                )
                "-7" -> {
                    // For payment type 2, an over-limit error starts the view model's over-limit
                    // request instead of showing an error. Every other type gets the limit
                    // message.
                    when (paymentUiState.paymentMethod.paymentTypeID) {
                        // MoMo wallet
                        2 -> {
                            viewModel.momoRequestSaleOverLimit(
                                paymentUiState.paymentRequest,
                                paymentUiState.paymentMethod,
                            )
                            return
                        }
                        else -> msgError = getString(
                            R.string.message_payment_amount_exceed_payment_limit
                        )
                    }
                }
                "-8" -> msgError = getString(
                    R.string.message_payment_reject_cause_already_paid
                )
                "-9" -> msgError = getString(
                    R.string.message_time_for_making_payment_is_over
                )
                "-11" -> msgError = getString(
                    R.string.message_violate_linked_wallet_rule
                )
                "-12" -> msgError = getString(
                    R.string.message_invalid_payment_amount
                )
                "-13" -> msgError = getString(
                    R.string.message_vinasun_account_not_linked_with_payment_wallet
                )
                "-14" -> msgError = getString(
                    R.string.message_momo_daily_quota_reached
                )
                "-15" -> msgError = getString(
                    R.string.message_invalid_client_id
                )
                "-16" -> msgError = getString(
                    R.string.message_daily_quota_reaced
                )
                "-17" -> msgError = getString(
                    R.string.message_wallet_locked
                )
                "-22" -> msgError = getString(
                    R.string.message_payment_amount_must_be_a_multiple_of_1000
                )
                "-24" -> msgError = getString(
                    R.string.message_invalid_card_number
                )
                "-25" -> msgError = getString(
                    R.string.message_otp_not_valid
                )
                "-28" -> msgError = getString(
                    R.string.payment_exceed_reward_point_usage_times_per_day
                )
                "-29" -> msgError = getString(
                    R.string.message_payment_exceed_the_amount_of_daily_reward_point
                )
                "-30" -> {
                    // Same handling as -4: the top-up dialog replaces the generic alert only for
                    // type 999 with top-up enabled.
                    msgError = getString(
                        R.string.message_not_enough_balance_to_process_payment
                    )
                    if (
                        paymentUiState.paymentMethod.paymentTypeID == 999 &&
                        AppContextUtils.getContext().appConfigs?.isWellarenTopUpEnabled == true
                    ) {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.cannot_process_payment)
                            .setMessage(msgError)
                            .setPositiveButton(R.string.top_up_to_card) { _, _ ->
                                viewModel.loadTopUpDiscounts()
                            }
                            .setNegativeButton(R.string.action_ok, null)
                            .show()

                        return
                    }
                }
                "-31" -> msgError = getString(
                    R.string.message_payment_amount_over_limit_for_a_transaction
                )
            }

            // Generic error dialog, reached by every code whose branch did not return.
            AlertDialog.Builder(context)
                .setTitle(R.string.cannot_process_payment)
                .setMessage(msgError)
                .setPositiveButton(R.string.action_ok, null)
                .show()

        } else if (paymentUiState is MomoSaleOverLimitUiState) {
            // Before leaving the app, the request id, amount, start time and card name are saved.
            // onStart reads the saved request id and polls for the result when the user comes
            // back.
            AlertDialog.Builder(requireActivity())
                .setMessage(R.string.message_touch_pay_to_authorize_on_momo_app)
                .setPositiveButton(R.string.action_pay) { _, _ ->
                    PersistentDataUtils.putLong(
                        R.string.saved_momo_request_id,
                        paymentUiState.momoSaleOverLimitResponse.requestId
                    )
                    PersistentDataUtils.putInt(
                        R.string.saved_payment_amount,
                        paymentUiState.momoSaleOverLimitResponse.amount
                    )
                    PersistentDataUtils.putInt(
                        R.string.saved_request_start_time,
                        paymentUiState.paymentRequest.requestStartTime.toInt()
                    )
                    PersistentDataUtils.putString(
                        R.string.saved_payment_card_name,
                        paymentUiState.paymentMethod.toString()
                    )

                    // Positional placeholders %1$s to %5$s take, in order, clientId, requestId,
                    // accessToken, amount and orderId from the response.
                    val appLinkIntent =
                        Intent(Intent.ACTION_VIEW).apply {
                            data =
                                Uri.parse(
                                    String.format(
                                        "momo://?action=payWithAppToken&walletId=&source=app&type=sale&email=payer@mail.example&lang=vi&fullName=acme&clientId=%1\$s&requestId=%2\$s&partnerCode=PARTNER_CODE&extras=&deeplinkCallback=acmetaxi://payment/momo/integrate-result&notifyUrl=https://partner-api.example/api/momo/notifySale&accessToken=%3\$s&amount=%4\$s&orderId=%5\$s&orderLabel=M\u00e3 \u0111\u01a1n h\u00e0ng&partnerName=AcmeTaxi&description=Thanh to\u00e1n chuy\u1ebfn \u0111i AcmeTaxi",
                                        paymentUiState.momoSaleOverLimitResponse.clientId,
                                        paymentUiState.momoSaleOverLimitResponse.requestId,
                                        paymentUiState.momoSaleOverLimitResponse.accessToken,
                                        paymentUiState.momoSaleOverLimitResponse.amount,
                                        paymentUiState.momoSaleOverLimitResponse.orderId
                                    )
                                )
                        }
                    // Fallback chain: the deep link first, then a market: URI for the store app,
                    // then the web store page. An ActivityNotFoundException from the last step is
                    // not caught here.
                    try {
                        startActivity(appLinkIntent)
                    } catch (e: ActivityNotFoundException) {
                        try {
                            // Only when the store app opens is a wait dialog shown and kept in
                            // momoWaitDialog, telling the user to come back after authorizing.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.mservice.momotransfer")
                                )
                            )

                            // the MoMo app is not installed yet,
                            // tell user to wait for returning to activity and auth
                            momoWaitDialog = AlertDialog.Builder(requireActivity())
                                .setMessage(R.string.message_wait_for_authorize_payment_in_momo_app)
                                .setPositiveButton(R.string.action_close, null)
                                .show()
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.mservice.momotransfer")
                                )
                            )
                        }
                    }
                }
                .setNeutralButton(R.string.action_cancel, null)
                .show()
        } else if (paymentUiState is PaymentSuccessUiState) {
            // Success dialog. Its message includes the start time only when the request has one
            // greater than 0, and otherwise uses the shorter string.
            val builder = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.payment_succeeded)
                .setPositiveButton(R.string.action_ok, null)

            if (paymentUiState.paymentRequest.requestStartTime > 0) {
                builder
                    .setMessage(
                        getString(
                            R.string.message_payment_succeeded,
                            paymentUiState.paymentRequest.fare,
                            paymentUiState.paymentMethod.toString(),
                            StringUtils.timeStampToString(context, paymentUiState.paymentRequest.requestStartTime),
                            paymentUiState.paymentRequest.taxiNo
                        )
                    )
            } else {
                builder
                    .setMessage(
                        getString(
                            R.string.message_payment_succeeded_no_start_time,
                            paymentUiState.paymentRequest.fare,
                            paymentUiState.paymentMethod.toString(),
                            paymentUiState.paymentRequest.taxiNo
                        )
                    )
            }

            // Non-cancelable, and any dismissal, including the OK button, closes the host
            // activity, so a successful payment always ends this screen.
            builder
                .setOnDismissListener { finishOnDismiss() }
                .setCancelable(false)
                .show()
        } else if (paymentUiState is MomoDeeplinkUiState) {
            // The activity is closed whether the deep link opens or a store page is shown instead.
            val appLinkIntent =
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse(paymentUiState.deeplink)
                }
            try {
                startActivity(appLinkIntent)
                requireActivity().finish()
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.mservice.momotransfer")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // Last fallback, the web store page. An ActivityNotFoundException here is not
                    // caught, so the finish below is not reached in that case.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mservice.momotransfer")
                        )
                    )
                }
                requireActivity().finish()
            }
        } else if (paymentUiState is ShouldRetryMomoSaleOverLimitUiState) {
            // Continue polls again with the same request id. Stop removes the saved card name and
            // request id so onStart no longer resumes polling. The saved amount and start time are
            // left in storage.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.processing_payment)
                .setMessage(R.string.message_continue_waiting)
                .setPositiveButton(R.string.continue_wating) { _, _ ->
                    viewModel.getResultSaleOverLimit(paymentUiState.momoRequestId)
                }
                .setNegativeButton(R.string.action_stop_tracking) { _, _ ->
                    PersistentDataUtils.remove(R.string.saved_payment_card_name)
                    PersistentDataUtils.remove(R.string.saved_momo_request_id)
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun finishOnDismiss() {
        requireActivity().finish()
    }

    /**
     * Top-up steps: a loaded discount list opens the item dialog, whose pick reaches
     * onWellarenTopUpItemClicked. An order-ready state hands the order to WellarenPaymentSDK.pay.
     * Success shows a toast and failure shows an alert.
     */
    private fun onTopUpUiState(paymentUiState: PaymentUiState) {
        if (paymentUiState is TopUpDiscountsLoadedUiState) {
            WellarenTopUpItemListDialogFragment.newInstance(paymentUiState.discounts)
                .show(childFragmentManager, "TopUpListDlg")
        } else if (paymentUiState is TopUpWellarenOrderReadyUiState) {
            // The host activity must implement OnWellarenPaymentCompleteListener; otherwise this cast
            // throws ClassCastException.
            WellarenPaymentSDK.pay(
                this.requireActivity(),
                paymentUiState.wellarenOrderResponse,
                PaymentUtils.createWellarenPaymentOption(),
                this.requireActivity() as OnWellarenPaymentCompleteListener)
        } else if (paymentUiState is TopUpSuccessUiState) {
            // The amounts are formatted with formatVnd. The card number is shown as received.
            Toast.makeText(
                requireContext(),
                getString(
                    R.string.recharge_successfully,
                    paymentUiState.cardNo,
                    StringUtils.formatVnd(paymentUiState.transAmount),
                    StringUtils.formatVnd(paymentUiState.newBalance)
                ),
                Toast.LENGTH_LONG
            ).show()
        } else if (paymentUiState is TopUpFailedUiState) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_error)
                .setMessage(paymentUiState.message)
                .setPositiveButton(R.string.action_ok, null)
                .show()
        }
    }

    /**
     * An applied coupon replaces the discount line. A failed apply shows an error dialog chosen by
     * error code. Other coupon states are ignored.
     */
    private fun onCouponUiState(couponUiState: CouponUiState) {
        if (couponUiState is CouponAppliedUiState) {
            showCouponDiscount(
                couponUiState.couponType,
                couponUiState.couponAmount,
                couponUiState.couponDiscount
            )
        } else if (couponUiState is CouponApplyFailedUiState) {
            showCouponErrorAlertDialog(requireActivity(), couponUiState.errorCode)
        }
    }


    /**
     * Result of the PIN change screen. It needs RESULT_OK, data, and both parcelables. The card's
     * changePinNextTime flag is cleared before paying. A missing PIN falls back to a fixed string.
     */
    private fun onPaymentMethodResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            val card = data.getParcelableExtra<VCard>("extra_payment_method")
            val paymentRequest = data.getParcelableExtra<PaymentRequest>("extra_payment_request")
            val pin = data.getStringExtra("extra_pin")

            if (card != null && paymentRequest != null) {
                card.changePinNextTime = false
                viewModel.pay(paymentRequest, card, pin ?: "000000")
            }
        }
    }
    /**
     * Does nothing for a coupon type of 0 or less. Otherwise it hides couponBlock, which removes
     * the only tap target that opens the coupon screen, and shows the deduction instead.
     */
    private fun showCouponDiscount(
        couponType: Int,
        couponAmount: Float,
        couponDiscount: Float
    ) {
        if (couponType > 0) {
            binding.couponBlock.visibility = View.GONE
            binding.discountInfo.visibility = View.VISIBLE
            // Amounts are shown negated as deductions. For example, type 3 with amount 20000 and
            // discount 15000 shows -15000, and with discount 0 it shows -20000.
            binding.discountValue.text =
                StringUtils.formatVnd(-couponDeduction(couponType, couponAmount, couponDiscount))
        }
    }
    /**
     * TAG, the coupon deduction helper, the argument keys and the factory.
     */
    companion object {
        const val TAG = "PaymentFragment"

        /**
         * What a coupon takes off the fare: type 3's computed discount when there is one, else the
         * coupon's amount. Fractions are truncated by toLong.
         */
        @JvmStatic
        fun couponDeduction(couponType: Int, couponAmount: Float, couponDiscount: Float): Long =
            if (couponType == 3 && couponDiscount != 0F) couponDiscount.toLong() else couponAmount.toLong()
        /**
         * Argument keys are shared by newInstance and onCreate, so a renamed key must change in
         * both. Their formats differ, so copy each key as written.
         */
        const val ARG_PASSENGER_ID = "passengerId"
        const val ARG_TAXI_ID = "taxiId"
        const val ARG_TAXI_PLATE = "taxiPlate"
        const val ARG_TAXI_NO = "taxiNo"
        const val ARG_TAXI_TYPE = "taxiType"
        const val ARG_DRIVER_AVATAR_URL = "driverAvatarUrl"
        const val ARG_DRIVER_NAME = "driverName"
        const val ARG_REQUEST_ID = "requestId"
        const val ARG_REQUEST_START_TIME = "arg_request_start_time"
        const val ARG_TRIP_ID = "arg_trip_id"
        const val ARG_CUSTOMER_PHONE = "arg_customer_phone"
        const val ARG_PAYMENT_REQUEST_ID = "arg_payment_request_id"

        const val ARG_COUPON_AMOUNT = "arg_coupon_amount"
        const val ARG_COUPON_DISCOUNT = "arg_coupon_discount"
        const val ARG_COUPON_TYPE = "arg_coupon_type"
        const val ARG_IS_FROM_QR = "arg_is_from_qr"

        /**
         * The only shown way to fill the arguments. isFromQr defaults to false, which makes
         * onCouponResult use applyCouponCode.
         */
        @JvmStatic
        fun newInstance(
            passengerId: Int,
            taxiId: Int,
            taxiPlate: String,
            taxiNo: String,
            taxiType: Int,
            driverAvatarUrl: String,
            driverName: String,
            requestId: Int,
            requestStartTime: Long,
            tripId: Int,
            customerPhone: String,
            paymentRequestId: Int,
            couponType: Int,
            couponAmount: Float,
            couponDiscount: Float,
            isFromQr: Boolean = false
        ) =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PASSENGER_ID, passengerId)
                    putInt(ARG_TAXI_ID, taxiId)
                    putString(ARG_TAXI_PLATE, taxiPlate)
                    putString(ARG_TAXI_NO, taxiNo)
                    putInt(ARG_TAXI_TYPE, taxiType)
                    putString(ARG_DRIVER_AVATAR_URL, driverAvatarUrl)
                    putString(ARG_DRIVER_NAME, driverName)
                    putInt(ARG_REQUEST_ID, requestId)
                    putLong(ARG_REQUEST_START_TIME, requestStartTime)
                    putInt(ARG_TRIP_ID, tripId)
                    putString(ARG_CUSTOMER_PHONE, customerPhone)
                    putInt(ARG_PAYMENT_REQUEST_ID, paymentRequestId)
                    putInt(ARG_COUPON_TYPE, couponType)
                    putFloat(ARG_COUPON_DISCOUNT, couponDiscount)
                    putFloat(ARG_COUPON_AMOUNT, couponAmount)
                    putBoolean(ARG_IS_FROM_QR, isFromQr)
                }
            }
    }

    /**
     * Copies arguments into fields and registers the three fragment-result listeners. The androidx
     * extension attaches them to parentFragmentManager, the same manager the picker and PIN
     * dialogs are shown on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            passengerId = it.getInt(ARG_PASSENGER_ID)
            taxiId = it.getInt(ARG_TAXI_ID)
            taxiPlate = it.getString(ARG_TAXI_PLATE)
            taxiNo = it.getString(ARG_TAXI_NO)
            // getInt returns 0 for a missing key, so the nullable taxiType is never null once
            // arguments exist.
            taxiType = it.getInt(ARG_TAXI_TYPE)
            driverAvatarUrl = it.getString(ARG_DRIVER_AVATAR_URL)
            driverName = it.getString(ARG_DRIVER_NAME)
            requestId = it.getInt(ARG_REQUEST_ID)
            requestStartTime = it.getLong(ARG_REQUEST_START_TIME)
            tripId = it.getInt(ARG_TRIP_ID)
            customerPhone = it.getString(ARG_CUSTOMER_PHONE) ?: ""
            paymentRequestId = it.getInt(ARG_PAYMENT_REQUEST_ID)
            couponType = it.getInt(ARG_COUPON_TYPE)
            couponDiscount = it.getFloat(ARG_COUPON_DISCOUNT)
            couponAmount = it.getFloat(ARG_COUPON_AMOUNT)
            isFromQr = it.getBoolean(ARG_IS_FROM_QR)
        }

        // Each key is handled by the method named here. A result sent under another key reaches
        // none of them.
        setFragmentResultListener("request_payment_selected", this::onPaymentSelected)
        setFragmentResultListener("request_wellaren_result", this::onWellarenResult)
        setFragmentResultListener("request_pin_entered", this::onPinEntered)
    }

    /**
     * Builds the binding and widgets, fills driver info with empty or zero fallbacks for missing
     * values, and wires the click handlers. Handlers that use viewModel work only after
     * onViewCreated assigns it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        driverWidget = DriverAndTaxiInfoWidget(binding.driverAndTaxiInfo.root)
        driverWidget.bindDriverAndTaxiInfo(taxiPlate ?: "", taxiNo ?: "", taxiType ?: 0, driverAvatarUrl ?: "", driverName ?: "")
        paymentWidget = PaymentListItemWidget(binding.paymentInclude.paymentContainer)
        // The watcher formats the amount as it is typed. onPayClicked reads it back through
        // getOriginalString before parsing.
        binding.paymentAmount.addTextChangedListener(ThousandSeparatorTextWatcher(binding.paymentAmount))
        binding.topUpButton.setOnClickListener(this::onTopUpClicked)
        binding.pickPaymentMethod.setOnClickListener(this::openPaymentPicker)
        binding.pay.setOnClickListener(this::onPayClicked)
        binding.couponBlock.setOnClickListener { openCouponScreen(it) }
        return binding.root
    }

    /**
     * Called by the top-up list dialog. The discounted amount, not the face amount, is sent to the
     * order request.
     */
    override fun onWellarenTopUpItemClicked(rechargeAmount: WellarenTopUpItemListDialogFragment.RechargeAmount) {
        viewModel.requestWellarenOrder(rechargeAmount.discountedAmount)
    }

    /**
     * onViewCreated runs before onStart, so viewModel is set here. A saved request id above 0
     * means an external authorization was left pending, and its result is fetched on every return
     * to the screen until the id is removed.
     */
    override fun onStart() {
        super.onStart()
        val momoRequestId = PersistentDataUtils.getLong(R.string.saved_momo_request_id)
        if (momoRequestId > 0) {
            viewModel.getResultSaleOverLimit(momoRequestId)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * getListVCard starts the load that fires onVCardListChanged, and from there the selection and
     * widget updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        couponViewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
        viewModel.vcardList.observe(
            viewLifecycleOwner,
            this::onVCardListChanged
        )
        viewModel.selectedVCard.observe(viewLifecycleOwner, this::onSelectedCardChanged)
        viewModel.isPaymentProcessing.observe(
            viewLifecycleOwner,
            this::onPaymentProcessingChanged
        )
        viewModel.getListVCard()

        // A coupon passed in the arguments is shown at once. A later CouponAppliedUiState
        // overwrites the displayed value.
        if (couponType > 0) {
            showCouponDiscount(couponType, couponAmount, couponDiscount)
        }
        viewModel.paymentUiState.observe(viewLifecycleOwner, this::onPaymentUiState)
        viewModel.topUpUiState.observe(viewLifecycleOwner, this::onTopUpUiState)
        couponViewModel.couponUiState.observe(viewLifecycleOwner, this::onCouponUiState)
    }


}
