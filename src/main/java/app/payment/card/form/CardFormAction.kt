/*
 * Defines every event the card payment form can send to its store, each carrying only the payload
 * that CardFormReducer copies into the state. Idle, Reset and Cancel are payload-free singleton
 * objects, and every other action is a class created per event. Some actions also implement
 * Condition: BankSelected, BitmapLoaded and SetFinished return true from isSatisfied, the other
 * Condition actions return false, and the remaining actions do not implement Condition at all.
 */
package app.payment.card.form

import android.graphics.Bitmap
import androidx.annotation.StringRes
import app.PreOrderMethod
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField

sealed class CardFormAction {
    object Idle : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object Reset : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object Cancel : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    /**
     * The reducer preselects a bank from the wrapper only when its method lists exactly one bank,
     * and builds input fields only when that bank has exactly one card setting.
     */
    class FormInitialized(val tempWrapper: PreOrderMethod) :
        CardFormAction()

    /**
     * The reducer stores both lists and cache as given, replacing any earlier values rather than
     * merging.
     */
    class BanksLoaded(
        val banks: List<Pair<Bank, Bitmap?>>,
        val cache: HashMap<String, Pair<Int, CardSetting>>
    ) : CardFormAction()

    class CardNumberEntered(val cardNumber: String) : CardFormAction()
    class MailEntered(val mail: String) : CardFormAction()
    class PhoneEntered(val phone: String) : CardFormAction()
    /**
     * The reducer keeps the cvv only for a CreditCard state and ignores it for DomesticCard.
     */
    class CvvEntered(val cvv: String) : CardFormAction()
    /**
     * The reducer writes this date to issueDate on a DomesticCard state only, while
     * ExpiryDateChanged writes expiryDate for either state.
     */
    class ExpiryDateEntered(val date: String) : CardFormAction()
    class ExpiryDateChanged(val date: String) : CardFormAction()
    class NameEntered(val name: String) : CardFormAction()

    /**
     * A null bank is stored as a cleared selection, and validity survives only if the new input
     * fields equal the current ones.
     */
    class BankSelected(
        val bank: Bank?,
        val inputFields: List<InputCardField>
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    class BitmapLoaded(val bitmap: Bitmap?) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    /**
     * The reducer stores enabled in isPaymentInternalSupported, the same field SetFinished writes.
     */
    class InputFieldsChanged(
        val inputFields: List<InputCardField>,
        val enabled: Boolean,
    ) : CardFormAction()

    /**
     * The reducer writes this flag to isStateValid.
     */
    class SetSaveEnabled(
        val saveEnabled: Boolean,
    ) : CardFormAction()

    /**
     * The reducer also turns off enableTermAndConditionOption whenever this action arrives.
     */
    class SetSaveable(
        val enabled: Boolean,
    ) : CardFormAction()

    /**
     * The reducer writes busy to enableTermAndConditionOption.
     */
    class SetBusy(
        val busy: Boolean,
    ) : CardFormAction()

    class SetFinished(
        val finished: Boolean,
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    /**
     * From here to the end, every action leaves the reducer's state unchanged.
     */
    class BankCardEntered(
        val bankCode: String,
        val cardNumber: String,
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class CardNumberChecked(
        val cardNumber: String
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class BankFeesLoaded(val bankFees: List<BankFee>) :
        CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class Failed(val throwable: Throwable) :
        CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class SetLoading(
        val loading: Boolean,
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    /**
     * messageRes is an Android string resource id, checked by the StringRes lint annotation.
     */
    class MessageShown(
        val visible: Boolean,
        @StringRes val messageRes: Int
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class ErrorShown(
        val visible: Boolean,
        @StringRes val messageRes: Int
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class SetProcessing(
        val processing: Boolean,
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class SetCompleted(val completed: Boolean) :
        CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class SetVisible(
        val visible: Boolean,
    ) : CardFormAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
}
