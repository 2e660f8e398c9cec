/*
 * Defines the closed set of actions that CheckoutReducer turns into view state changes. Because
 * the class is sealed and the reducer's when has no else branch, each new subclass needs a branch
 * there. Markers without data are objects, shared single instances. Actions with data are classes
 * built per event.
 */
package app.payment.checkout2

import android.graphics.Bitmap
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.PaymentMethod

/**
 * Actions fed to CheckoutReducer. Those that also implement Condition report a fixed isSatisfied()
 * result: true for the progress markers from SubmitStarted through Retry, false for the rest.
 */
sealed class PaymentAction {
    /**
     * The reducer stores both values and picks a bank only when the method lists exactly one.
     */
    class PaymentMethodSelected(
        val paymentMethod: PaymentMethod,
        val orderResponse: CreatePreOrderResponse
    ) : PaymentAction()

    /**
     * cache maps a string key to a pair of an Int and a CardSetting; the reducer stores it
     * unchanged.
     */
    class BanksLoaded(
        val banks: List<Pair<Bank, Bitmap?>>,
        val cache: HashMap<String, Pair<Int, CardSetting>>
    ) : PaymentAction()

    /**
     * A null selectedBank clears the selection. The default null enabled keeps
     * paymentInternalSupported unchanged, and the default period is an empty string.
     */
    class BankSelected(
        val selectedBank: Pair<Bank, Bitmap?>?,
        val inputFields: List<InputCardField>,
        val enabled: Boolean? = null,
        val period: String = ""
    ) : PaymentAction()

    class BankCardChanged(val cardName: String, val bankNumber: String) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class CardNumberChanged(val cardNumber: String) : PaymentAction()
    class CardNameChanged(val name: String, val nameValid: Boolean) : PaymentAction()
    /**
     * Unlike CardNameChanged, this carries no validity flag; the reducer derives expiry and CVV
     * validity from the required fields.
     */
    class IssueDateChanged(val issueDate: String) : PaymentAction()
    class ExpiryDateChanged(val expiryDate: String) : PaymentAction()
    class CvvChanged(val cvv: String, val cvvValid: Boolean) : PaymentAction()

    class PeriodChanged(val period: String) : PaymentAction()
    /**
     * The reducer ignores these periods; the state's periods are set from the bank in
     * BankSelected.
     */
    class PeriodsLoaded(val periods: List<String>) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class PhoneChanged(val phone: String, val phoneValid: Boolean) : PaymentAction()
    class EmailChanged(val email: String, val emailValid: Boolean) : PaymentAction()
    object ResetAction : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    object CancelAction : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class CardNumberSubmitted(bankCode: String, val cardNumber: String) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class BankFeesLoaded(val bankFees: List<BankFee>) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class ErrorOccurred(val throwable: Throwable) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class BankFeeSelected(val bank: Bank, bankFee: Double) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    class BankFeeCleared(val bank: Bank, bankFee: Double) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    object SubmitStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object VerifyStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    /**
     * The only true-reporting marker with data; the reducer ignores step and just clears
     * expiryDateValid.
     */
    class StepChanged(val step: Int) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object ValidationStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object RefreshStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    /**
     * Undoes the expiryDateValid reset made by SubmitStarted and the other clearing markers.
     */
    object ConfirmRequired : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object PaymentStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object LoadStarted : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    object OtpRequested : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    /**
     * Reports true, yet the reducer turns paymentInternalSupported off.
     */
    object Retry : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }
    /**
     * Unlike the other started or requested markers, Dismissed reports false from isSatisfied().
     */
    object Dismissed : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
}
