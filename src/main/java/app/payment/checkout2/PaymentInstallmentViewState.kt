/*
 * Holds the immutable state of an installment card-entry screen: the pre-order, the banks with
 * optional logos, the entered card and holder fields with their validity flags, and the selectable
 * periods. Derived properties check the card number against the selected bank's first card setting
 * for length, prefix, banned status and Luhn checksum, and isValid combines them. toCardInfo
 * builds the CardInfo to submit from the same bank and first setting.
 */
package app.payment.checkout2

import android.graphics.Bitmap
import android.text.TextUtils
import app.payment.ui.snackbar.CardNumberUtils
import app.payment.ui.snackbar.LuhnValidator
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentMethod

data class PaymentInstallmentViewState(
    val orderResponse: CreatePreOrderResponse? = null,
    val paymentMethod: PaymentMethod = PaymentMethod.Unknown(),
    val banks: List<Pair<Bank, Bitmap?>> = listOf(),
    val cache: HashMap<String, Pair<Int, CardSetting>> = HashMap(),
    val selectedBank: Pair<Bank, Bitmap?>? = null,
    val inputFields: List<InputCardField> = listOf(),
    val cardNumber: String = "",
    val holderName: String = "",
    val holderNameValid: Boolean = false,
    val issueDate: String = "",
    val issueDateValid: Boolean = false,
    val expiryDate: String = "",
    val expiryDateValid: Boolean = false,
    val cvv: String = "",
    val cvvValid: Boolean = false,
    val period: String = "",
    val periods: MutableList<String> = mutableListOf(),
    val phone: String = "",
    val phoneValid: Boolean = false,
    val email: String = "",
    val emailValid: Boolean = false,
    val paymentInternalSupported: Boolean = false
) {
    val emailField: InputCardField? get() = inputFields.find { it.inputField == InputField.EMAIL }
    val phoneField: InputCardField? get() = inputFields.find { it.inputField == InputField.PHONE_NO }
    val isCardNumberLengthValid: Boolean
        get() {
            // Lengths come from the first setting's comma-separated cardNumberLength with spaces
            // removed, so "16, 19" gives [16, 19]; any entry that is not an integer becomes 0.
            // With no bank or setting, the empty string splits to [0], so only an empty card
            // number passes.
            val validLengths =
                selectedBank?.first?.cardSettings?.firstOrNull()?.cardNumberLength.orEmpty()
                    .trim()
                    .replace(" ", "")
                    .split(",")
                    .map {
                        try {
                            it.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    }
            var validLength = false
            // With three or more listed lengths the setting is ignored and the card must have 16
            // or 19 digits.
            when (validLengths.size) {
                1 -> validLength = cardNumber.length == validLengths.first()
                2 -> validLength =
                    cardNumber.length == validLengths.first() || cardNumber.length == validLengths.last()
                else -> {
                    validLength = cardNumber.length == 16 || cardNumber.length == 19
                }
            }
            return validLength
        }

    val isCardNumberChecksumValid: Boolean get() = LuhnValidator.isValidCardNumber(cardNumber)
    val isCardNumberAcceptable: Boolean get() = !CardNumberUtils.isBannedCard(cardNumber, selectedBank?.first?.cardSettings?.firstOrNull())
    /**
     * All four checks must hold.
     */
    val isValid: Boolean
        get() = isCardPrefixRecognized && isCardNumberLengthValid && isCardNumberAcceptable && isCardNumberChecksumValid
    val isCardPrefixRecognized: Boolean
        get() {
            // With a bank list only a selection is required; otherwise the card's BIN must match a setting
            if (banks.isNotEmpty()) return selectedBank != null
            // Without a bank list, the first eight digits, or the whole number if shorter, must
            // appear inside a setting's identificationNumber; for example "970412345678" checks
            // "97041234". An empty number matches any setting whose identificationNumber is
            // non-null.
            var bin = cardNumber
            if (!TextUtils.isEmpty(bin) && bin.length >= 8) bin = bin.substring(0, 8)
            val cardSetting =
                selectedBank?.first?.cardSettings?.firstOrNull { it.identificationNumber?.contains(bin) == true }
            return cardSetting != null
        }

    fun toCardInfo(): CardInfo {
        val bank = selectedBank?.first
        val cardSetting = bank?.cardSettings?.firstOrNull()
        // A missing bank or setting falls back to "" or 0, but period.toInt() throws
        // NumberFormatException if no numeric period has been chosen.
        return CardInfo.Builder()
            .bankCode(bank?.bankCode ?: "")
            .bankId(bank?.bankId ?: 0)
            .cardNumber(cardNumber)
            .cardType(cardSetting?.bankType ?: 0)
            .cardCode(cardSetting?.cardCode ?: "")
            .cardHolderName(holderName)
            .expirationDate(expiryDate)
            .issuanceDate(issueDate)
            .cvv(cvv)
            .period(period.toInt())
            .build()
    }

    companion object {
        /**
         * Copies made from this shared instance keep the same cache map and periods list unless
         * those fields are replaced.
         */
        val EMPTY = PaymentInstallmentViewState()
        fun getDefault() = EMPTY
    }
}
