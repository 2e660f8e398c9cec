/*
 * Holds the state of a payment card entry form in two immutable variants, credit and domestic,
 * which differ only in their extra field (CVV or issue date). Shared getters work out the checks
 * from the current values: whether the card number length and Luhn checksum are valid, whether it
 * matches a bank, and whether tokenisation is possible. Updates go through the abstract copy,
 * where a null argument means "keep the current value". buildCardInfo turns the state into the
 * SDK's CardInfo and sends only the fields that inputFields asks for.
 */
package app.payment.card.form

import android.graphics.Bitmap
import app.PreOrderMethod
import app.payment.ui.snackbar.LuhnValidator
import app.payment.ui.snackbar.CardNumberUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

sealed class PaymentCardState {

    abstract val wrapper: PreOrderMethod?
    abstract val banks: List<Pair<Bank, Bitmap?>>
    /**
     * The copy methods pass this map on by reference, so every state made from one another shares
     * the same HashMap object, and a change to it shows in all of them.
     */
    abstract val cache: HashMap<String, Pair<Int, CardSetting>>
    abstract val selectedBank: Bank?
    abstract val cardNumber: String
    abstract val holderName: String
    abstract val expiryDate: String
    abstract val phone: String
    abstract val email: String
    abstract val inputFields: List<InputCardField>
    abstract val lastSelectedBankLogo: Bitmap?
    abstract val isSaveCardEnabled: Boolean
    abstract val isTermAndConditionEnabled: Boolean
    abstract val isPaymentInternalSupported: Boolean
    /**
     * A stored flag that the caller sets through copy; no getter in this class works it out from
     * the other fields.
     */
    abstract val isStateValid: Boolean

    /**
     * The first input field of type EMAIL, or null when the form does not ask for one; phoneField
     * below works the same way for PHONE_NO.
     */
    val emailField
        get() = inputFields.firstOrNull { it.inputField == InputField.EMAIL }

    val phoneField
        get() = inputFields.firstOrNull { it.inputField == InputField.PHONE_NO }

    val isCardNumberLengthValid: Boolean
        get() {
            // Allowed lengths come from the bank's card setting as a comma-separated list
            val length = (selectedBank?.cardSettings?.firstOrNull()?.cardNumberLength ?: "")
                .trim().replace(" ", "").split(",").filter { it.isNotEmpty() }.map { it.toIntOrNull() ?: 0 }
            val cardNumberLength = cardNumber.length
            // Only one or two listed lengths are used as given. For example, "16, 19" becomes [16,
            // 19] and accepts either length, and "16" accepts only 16. An empty or missing
            // setting, or three or more entries, falls back to 16 or 19. A token that is not a
            // number becomes 0, which no real card length matches.
            val isMatchingLength =
                when (length.size) {
                    1 -> cardNumberLength == length.first()
                    2 -> cardNumberLength == length[0] || cardNumberLength == length[1]
                    else -> cardNumberLength == 16 || cardNumberLength == 19
                }
            return isMatchingLength
        }

    /**
     * Checks only the Luhn checksum of the raw cardNumber; length and bank prefix are checked by
     * the getters around it.
     */
    val isCardNumberValid: Boolean
        get() = LuhnValidator.isValidCardNumber(cardNumber)

    /**
     * With a non-empty banks list, a bank only needs to be selected. Otherwise the selected bank's
     * identification numbers (comma-separated) must include a prefix of cardNumber, checked over
     * all of its card settings.
     */
    val isCardNumberMatchingBank: Boolean
        get() = if (banks.isNotEmpty()) {
            selectedBank != null
        } else {
            // With no bank selected there are no prefixes to check, so the number counts as not
            // matching.
            val cardSettings = selectedBank?.cardSettings ?: return false
            cardSettings.any { cardSetting ->
                CardNumberUtils.splitByComma(cardSetting.identificationNumber).any(cardNumber::startsWith)
            }
        }

    /**
     * All three must hold: the SDK's userId is non-empty, the wrapped method supports tokens, and
     * the first bank of that method supports tokens. A null wrapper makes this false.
     */
    val isTokenSupported: Boolean
        get() = WellarenPaymentSDK.instance.paymentOption.userId.isNotEmpty() &&
                (wrapper?.method?.isTokenSupported == true) &&
                (wrapper?.method?.banks?.firstOrNull()?.isSupportToken == true)

    /**
     * Every parameter defaults to null, meaning "keep the current value". selectedBank and
     * lastSelectedBankLogo take lambdas so that a caller can still set them to null on purpose;
     * for example, selectedBank = { null } clears the bank, while leaving the argument out keeps
     * it. The subclass's own extra field is not a parameter here.
     */
    abstract fun copy(
        wrapper: PreOrderMethod? = null,
        banks: List<Pair<Bank, Bitmap?>>? = null,
        cache: HashMap<String, Pair<Int, CardSetting>>? = null,
        selectedBank: (() -> Bank?)? = null,
        cardNumber: String? = null,
        holderName: String? = null,
        expiryDate: String? = null,
        phone: String? = null,
        email: String? = null,
        inputFields: List<InputCardField>? = null,
        lastSelectedBankLogo: (() -> Bitmap?)? = null,
        isStateValid: Boolean? = null,
        enableSaveCardOption: Boolean? = null,
        enableTermAndConditionOption: Boolean? = null,
        isPaymentInternalSupported: Boolean? = null,
    ): PaymentCardState

    /**
     * Fields missing from inputFields are sent as empty strings, so a value typed in earlier is
     * not sent once its field is gone. isSaveCardEnabled is passed on as requireSaveCard.
     */
    fun buildCardInfo(): CardInfo {
        val requiredFields = inputFields.map { it.inputField }
        val holderName = if (requiredFields.contains(InputField.CARD_HOLDER_NAME)) holderName else ""
        val expiryDate = if (requiredFields.contains(InputField.CARD_EXPIRATION_DATE)) expiryDate else ""
        // Only the domestic variant has an issue date, and only the credit variant has a CVV; the
        // other variant always sends an empty string.
        val issuanceDate = when (this) {
            is DomesticCard -> if (requiredFields.contains(InputField.CARD_ISSUANCE_DATE)) issueDate else ""
            is CreditCard -> ""
        }
        val cvv = when (this) {
            is DomesticCard -> ""
            is CreditCard -> if (requiredFields.contains(InputField.CARD_CVV)) cvv else ""
        }

        // Only the first card setting of the bank is used for the card type, as in the length
        // check. Without a bank or a setting, bankCode is "", bankId is 0 and cardType is 0.
        val cardSetting = this.selectedBank?.cardSettings?.firstOrNull()

        return CardInfo.Builder()
            .bankCode(selectedBank?.bankCode ?: "")
            .bankId(selectedBank?.bankId ?: 0)
            .cardNumber(cardNumber)
            .cardHolderName(holderName)
            .expirationDate(expiryDate)
            .issuanceDate(issuanceDate)
            .cvv(cvv)
            .requireSaveCard(isSaveCardEnabled)
            .cardType(cardSetting?.bankType ?: 0)
            .build()
    }

    /**
     * The credit card variant, which adds cvv; the save-card option is on by default and the terms
     * option is off.
     */
    data class CreditCard(
        override val wrapper: PreOrderMethod? = null,
        override val banks: List<Pair<Bank, Bitmap?>> = emptyList(),
        override val cache: HashMap<String, Pair<Int, CardSetting>> = hashMapOf(),
        override val selectedBank: Bank? = null,
        override val cardNumber: String = "",
        override val holderName: String = "",
        override val expiryDate: String = "",
        override val phone: String = "",
        override val email: String = "",
        override val inputFields: List<InputCardField> = emptyList(),
        override val lastSelectedBankLogo: Bitmap? = null,
        override val isStateValid: Boolean = false,
        val enableSaveCardOption: Boolean = true,
        val enableTermAndConditionOption: Boolean = false,
        override val isPaymentInternalSupported: Boolean = false,
        val cvv: String = ""
    ) : PaymentCardState() {
        override val isSaveCardEnabled: Boolean
            get() = enableSaveCardOption

        override val isTermAndConditionEnabled: Boolean
            get() = enableTermAndConditionOption

        override fun copy(
            wrapper: PreOrderMethod?,
            banks: List<Pair<Bank, Bitmap?>>?,
            cache: HashMap<String, Pair<Int, CardSetting>>?,
            selectedBank: (() -> Bank?)?,
            cardNumber: String?,
            holderName: String?,
            expiryDate: String?,
            phone: String?,
            email: String?,
            inputFields: List<InputCardField>?,
            lastSelectedBankLogo: (() -> Bitmap?)?,
            isStateValid: Boolean?,
            enableSaveCardOption: Boolean?,
            enableTermAndConditionOption: Boolean?,
            isPaymentInternalSupported: Boolean?,
        ): PaymentCardState {
            // cvv is not a copy parameter, so it is always carried over from this instance
            // unchanged.
            return CreditCard(
                wrapper = wrapper ?: this.wrapper,
                banks = banks ?: this.banks,
                cache = cache ?: this.cache,
                selectedBank = if (selectedBank != null) selectedBank() else this.selectedBank,
                cardNumber = cardNumber ?: this.cardNumber,
                holderName = holderName ?: this.holderName,
                expiryDate = expiryDate ?: this.expiryDate,
                phone = phone ?: this.phone,
                email = email ?: this.email,
                inputFields = inputFields ?: this.inputFields,
                cvv = cvv,
                lastSelectedBankLogo = if (lastSelectedBankLogo != null) lastSelectedBankLogo() else this.lastSelectedBankLogo,
                isStateValid = isStateValid ?: this.isStateValid,
                enableSaveCardOption = enableSaveCardOption ?: this.enableSaveCardOption,
                enableTermAndConditionOption = enableTermAndConditionOption ?: this.enableTermAndConditionOption,
                isPaymentInternalSupported = isPaymentInternalSupported ?: this.isPaymentInternalSupported,
            )
        }
    }

    /**
     * The domestic card variant, which adds issueDate in place of cvv and uses the same defaults
     * as CreditCard.
     */
    data class DomesticCard(
        override val wrapper: PreOrderMethod? = null,
        override val banks: List<Pair<Bank, Bitmap?>> = emptyList(),
        override val cache: HashMap<String, Pair<Int, CardSetting>> = hashMapOf(),
        override val selectedBank: Bank? = null,
        override val cardNumber: String = "",
        override val holderName: String = "",
        override val expiryDate: String = "",
        override val phone: String = "",
        override val email: String = "",
        override val inputFields: List<InputCardField> = emptyList(),
        override val lastSelectedBankLogo: Bitmap? = null,
        override val isStateValid: Boolean = false,
        val enableSaveCardOption: Boolean = true,
        val enableTermAndConditionOption: Boolean = false,
        override val isPaymentInternalSupported: Boolean = false,
        val issueDate: String = ""
    ) : PaymentCardState() {
        override val isSaveCardEnabled: Boolean
            get() = enableSaveCardOption

        override val isTermAndConditionEnabled: Boolean
            get() = enableTermAndConditionOption

        override fun copy(
            wrapper: PreOrderMethod?,
            banks: List<Pair<Bank, Bitmap?>>?,
            cache: HashMap<String, Pair<Int, CardSetting>>?,
            selectedBank: (() -> Bank?)?,
            cardNumber: String?,
            holderName: String?,
            expiryDate: String?,
            phone: String?,
            email: String?,
            inputFields: List<InputCardField>?,
            lastSelectedBankLogo: (() -> Bitmap?)?,
            isStateValid: Boolean?,
            enableSaveCardOption: Boolean?,
            enableTermAndConditionOption: Boolean?,
            isPaymentInternalSupported: Boolean?,
        ): PaymentCardState {
            // issueDate is carried over from this instance unchanged, as cvv is in CreditCard; the
            // other fields follow the same rule of falling back to the current value when the
            // argument is null.
            return DomesticCard(
                wrapper = wrapper ?: this.wrapper,
                banks = banks ?: this.banks,
                cache = cache ?: this.cache,
                selectedBank = if (selectedBank != null) selectedBank() else this.selectedBank,
                cardNumber = cardNumber ?: this.cardNumber,
                holderName = holderName ?: this.holderName,
                expiryDate = expiryDate ?: this.expiryDate,
                phone = phone ?: this.phone,
                email = email ?: this.email,
                inputFields = inputFields ?: this.inputFields,
                issueDate = issueDate,
                lastSelectedBankLogo = if (lastSelectedBankLogo != null) lastSelectedBankLogo() else this.lastSelectedBankLogo,
                isStateValid = isStateValid ?: this.isStateValid,
                enableSaveCardOption = enableSaveCardOption ?: this.enableSaveCardOption,
                enableTermAndConditionOption = enableTermAndConditionOption ?: this.enableTermAndConditionOption,
                isPaymentInternalSupported = isPaymentInternalSupported ?: this.isPaymentInternalSupported,
            )
        }
    }
}
