/*
 * Shows the outcome of a QR bank transfer read from the fragment arguments. It shows the order id,
 * the order amount, the transferred amount and their absolute difference. It then picks a layout
 * by the outcome's type: the success variants and ExtraOutcome finish the SDK through a continue
 * button. InsufficientOutcome instead offers a pay-again route to a new QrPay confirmation for the
 * remainder. Back is set in onResume to finish the SDK with receivedAmount patched into the
 * response. shouldFinishSdk is set true on view creation and reset to false only when paying
 * again.
 */
package app.pay.transfer.qr

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.base2.BaseScreenFragment
import app.pay.transfer.qr.PaymentState.PaymentOutcome
import app.pay.transfer.qr.PaymentState.PaymentOutcome.ExtraOutcome
import app.pay.transfer.qr.PaymentState.PaymentOutcome.InsufficientOutcome
import app.pay.transfer.qr.PaymentState.PaymentOutcome.SuccessExtraOutcome
import app.pay.transfer.qr.PaymentState.PaymentOutcome.SuccessInsufficientOutcome
import app.payment.checkout.DeepLinkNavigator
import kotlin.math.absoluteValue
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

class TransferResultFragment : BaseScreenFragment() {

  private val titleRes = R.string.text_payment_result

  /**
   * Read on first access; the !! throws if the arguments lack a parcelable under EXTRA_RESULT.
   */
  private val _result = lazy { arguments?.getParcelable<PaymentOutcome>(EXTRA_RESULT)!! }
  private val result: PaymentOutcome get() = _result.value

  override fun onResume() {
    super.onResume()
    // Re-registered on each resume so the host's back action finishes the SDK with the response's
    // receivedAmount replaced by the order info's received amount.
    hostActivity
        .backAction = {
      WellarenPaymentSDK.getInstance()
          .finish(activity, result.groupType,
              result.response.copy(
                  data = result.response.data?.copy(
                      receivedAmount = result.orderInfo?.receivedAmount.orZero()
                  )
              )
          )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set true on every view creation; only the pay-again button sets it back to false before
    // routing away.
    WellarenPaymentSDK.getCoreComponent().appSettings.shouldFinishSdk = true
    val data = result.response.data
    requireView().findViewById<WellarenTextView>(R.id.tv_order_no).text = result.orderInfo?.orderId
    val orderAmount = data?.totalAmount.orZero()
    val transferAmount = result.orderInfo?.receivedAmount.orZero()
    // The sign is dropped: an order of 100,000 with a transfer of 80,000 and one with a transfer
    // of 120,000 both give 20,000. The branch below supplies the label saying whether it is a
    // shortfall or an excess.
    val diff = CurrencyUtils.format(resources, (orderAmount - transferAmount).absoluteValue)
    requireView().findViewById<WellarenTextView>(R.id.tv_order_amount).apply {
      text = CurrencyUtils.format(resources, orderAmount)
    }
    requireView().findViewById<WellarenTextView>(R.id.tv_transfer_amount).apply {
      text = CurrencyUtils.format(resources, transferAmount)
    }
    requireView().findViewById<WellarenTextView>(R.id.tv_transfer_remain_amount).apply {
      text = diff
    }

    // Branches are tried top to bottom, so the two success variants match before ExtraOutcome and
    // InsufficientOutcome. Any other outcome type keeps only the amounts filled in above.
    when (result) {
      is SuccessInsufficientOutcome,
      is SuccessExtraOutcome -> {
        requireView().findViewById<View>(R.id.layout_qr_bank).visible()
        requireView().findViewById<View>(R.id.layout_pay_transfer).gone()
        requireView().findViewById<WellarenButton>(R.id.btn_pay_again).gone()
        requireView().findViewById<WellarenButton>(R.id.btn_continue).apply {
          visible()
        }
        requireView().findViewById<WellarenImageView>(R.id.iv_status)
            .setImageResource(R.drawable.ic_payment_success)
        requireView().findViewById<WellarenTextView>(R.id.tv_pay_transfer_status)
            .setText(R.string.text_qr_pay_result_pay_successful)
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_description).apply {
          text = requireContext().getString(R.string.text_qr_pay_result_successful_success_warning)
        }
        requireView().findViewById<WellarenTextView>(R.id.tv_transaction_id).apply {
          text = result.orderInfo?.orderId
        }
        requireView().findViewById<WellarenTextView>(R.id.tv_transaction_amount).apply {
          text = CurrencyUtils.format(resources, orderAmount)
        }
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_actual_amount).apply {
          text = CurrencyUtils.format(resources, transferAmount)
        }
        // Finishes with the same patched response that the back action uses.
        requireView().findViewById<WellarenButton>(R.id.btn_continue).apply {
          setOnClickListener {
            WellarenPaymentSDK.getInstance()
                .finish(activity, result.groupType,
                    result.response.copy(
                        data = result.response.data?.copy(
                            receivedAmount = result.orderInfo?.receivedAmount.orZero()
                        )
                    )
                )
          }
        }
      }
      is ExtraOutcome -> {
        requireView().findViewById<View>(R.id.layout_qr_bank).gone()
        requireView().findViewById<View>(R.id.layout_pay_transfer).visible()
        requireView().findViewById<WellarenImageView>(R.id.iv_status)
            .setImageResource(R.drawable.ic_payment_success)
        requireView().findViewById<WellarenTextView>(R.id.tv_pay_transfer_status)
            .setText(R.string.text_qr_pay_result_pay_successful)
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_remain)
            .setText(R.string.text_qr_pay_result_redundancy_amount)
        requireView().findViewById<WellarenTextView>(R.id.tv_pay_transfer_refund).gone()
        requireView().findViewById<WellarenButton>(R.id.btn_pay_again).gone()
        requireView().findViewById<WellarenButton>(R.id.btn_continue)
            .apply {
              visible()
            }
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_description).apply {
          // The string resource is formatted with diff and then parsed as compact-mode HTML, so
          // markup in the resource renders as styled text.
          val msg = String.format(
              getString(R.string.text_qr_pay_result_successful_redundancy, diff)
          )
          text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // Unlike the success branch and the back action, this finishes with the response as
        // received, without patching receivedAmount.
        requireView().findViewById<WellarenButton>(R.id.btn_continue).apply {
          setOnClickListener {
            WellarenPaymentSDK.getInstance()
                .finish(activity, result.groupType, result.response)
          }
        }
      }
      is InsufficientOutcome -> {
        requireView().findViewById<View>(R.id.layout_qr_bank).gone()
        requireView().findViewById<View>(R.id.layout_pay_transfer).visible()
        requireView().findViewById<WellarenImageView>(R.id.iv_status)
            .setImageResource(R.drawable.ic_payment_failed)
        requireView().findViewById<WellarenTextView>(R.id.tv_pay_transfer_status)
            .setText(R.string.text_qr_pay_result_pay_not_completed)
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_remain)
            .setText(R.string.text_qr_pay_result_not_enough_amount)
        // Shown only for the shortfall case, and hidden in the ExtraOutcome branch.
        requireView().findViewById<WellarenTextView>(R.id.tv_pay_transfer_refund).visible()
        requireView().findViewById<WellarenButton>(R.id.btn_pay_again)
            .apply {
              visible()
            }
        requireView().findViewById<WellarenButton>(R.id.btn_continue)
            .apply {
              gone()
            }
        requireView().findViewById<WellarenTextView>(R.id.tv_transfer_description).apply {
          val msg = String.format(
              getString(R.string.text_qr_pay_result_failed_not_enough, diff)
          )
          text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        requireView().findViewById<WellarenButton>(R.id.btn_pay_again).apply {
          setOnClickListener {
            // The cast throws unless activityDelegate is a DeepLinkNavigator. The new QrPay
            // carries the unpaid part as cashAmount, so an order of 100,000 with 80,000
            // transferred asks for 20,000.
            WellarenPaymentSDK.getCoreComponent().appSettings.shouldFinishSdk = false
            (activityDelegate as DeepLinkNavigator).routeConfirmation(
                PaymentState.QrPay(
                    result.preOrderResponse.copy(
                        cashAmount = orderAmount - transferAmount
                    ),
                    result.method,
                    transferAmount,
                    orderAmount,
                    result.originalAmount
                )
            )
          }
        }
      }
      else -> Unit
    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.fragment_pay_transfer_result
  }

  /**
   * The title always comes from text_payment_result.
   */
  override fun getTitleResId(): Int = titleRes

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {

    /**
     * Arguments key that the lazy result reads the PaymentOutcome from.
     */
    private const val EXTRA_RESULT = "py_result_extra"
  }
}
