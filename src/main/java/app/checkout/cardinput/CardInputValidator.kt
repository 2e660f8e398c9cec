package app.checkout.cardinput

import android.graphics.Bitmap
import android.text.TextUtils
import app.api.PaymentApi
import app.di.PaymentRepository
import app.payment.card.form.CardFormAction
import app.payment.ui.snackbar.CardNumberUtils
import app.payment.ui.snackbar.DateParser
import app.payment.ui.snackbar.LuhnValidator
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Calendar
import java.util.Date
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

/**
 * Stateless apart from the two injected services; each call returns a fresh Observable built from
 * its arguments.
 */
class CardInputValidator(internal val repository: PaymentApi, internal val imageService: ImageService) {

    // MARK: - Card Number

    /**
     * Handles card-number text changes: numbers starting with 3, 4 or 5 emit their first digit,
     * all others are checked against the selected bank by [checkBankByNumber].
     */
    fun validateCardNumber(
        cardNumber: String,
        selectedBank: Bank,
        currentInputFields: List<InputCardField>
    ): Observable<CardFormAction> {
        // Numbers starting with 3, 4 or 5 skip the bank check and the Luhn check here, emitting
        // only their first digit.
        if (cardNumber.startsWith("3") || cardNumber.startsWith("4") || cardNumber.startsWith("5")) {
            return Observable.just(CardFormAction.CardNumberChecked(cardNumber.take(1)))
        }
        return checkBankByNumber(cardNumber, selectedBank, currentInputFields)
    }

    /**
     * Determines the bank to display given the current card number and cache state.
     * Handles: no match at six digits, bank code unchanged, new bank found.
     */
    fun resolveBankChange(
        cardNumber: String,
        selectedBank: Bank?,
        cache: HashMap<String, Pair<Int, CardSetting>>,
        banks: List<Pair<Bank, Bitmap?>>,
        currentImage: Bitmap?
    ): Observable<CardFormAction> {
        val match = findMatchingBank(cardNumber, selectedBank, cache, banks, currentImage)
        val selBank = match?.first
        val cachedImage = match?.second

        // Six-digit prefix with no matching bank
        if (cardNumber.length == 6 && match == null) {
            return Observable.just<CardFormAction>(CardFormAction.Idle)
                .startWith(CardFormAction.BitmapLoaded(null))
        }

        // Bank code unchanged — no state update needed
        if (selectedBank != null && selectedBank.bankCode.equals(selBank?.bankCode, ignoreCase = true)) {
            return Observable.empty()
        }

        // Int.MIN_VALUE stands in when there is no bank or no card setting, so InputCardField.get
        // still receives two Ints.
        val sp = selBank?.cardSettings
            ?.firstOrNull()
            ?.bankSettings ?: Int.MIN_VALUE
        val rp = selBank?.cardSettings
            ?.firstOrNull()
            ?.requiredBankSettings ?: Int.MIN_VALUE
        val newInputFields = InputCardField.get(sp, rp)

        return Observable.just<CardFormAction>(CardFormAction.BankSelected(selBank, newInputFields))
            .startWith(CardFormAction.BitmapLoaded(cachedImage))
    }

    /**
     * Tries to identify the bank from the current card-number prefix.
     * Strategy 1 — prefix check against the selected bank's identification numbers.
     * Strategy 2 — BIN cache lookup (first 8 digits → index + card setting).
     */
    private fun findMatchingBank(
        number: String,
        selectedBank: Bank?,
        listBankChecked: HashMap<String, Pair<Int, CardSetting>>,
        arrayBanks: List<Pair<Bank, Bitmap?>>,
        currentImage: Bitmap?
    ): Pair<Bank, Bitmap?>? {
        if (selectedBank != null) {
            // Only the first card setting of the selected bank is checked, and a selected bank
            // never falls through to the cache lookup.
            val cardSetting = selectedBank.cardSettings.firstOrNull() ?: return null
            for (iin in CardNumberUtils.splitByComma(cardSetting.identificationNumber)) {
                if (number.startsWith(iin)) return Pair(selectedBank, currentImage)
            }
            return null
        }
        // The cache key is the whole number below eight digits, otherwise its first eight digits;
        // for example "41234567890" gives "41234567".
        val key = if (TextUtils.isEmpty(number) || number.length < 8) number
        else number.substring(0, 8)
        val dicKey = listBankChecked[key]?.first
        val card = listBankChecked[key]?.second
        if (dicKey == null) return null
        // The index comes from buildBinIndex over the same list, so arrayBanks must keep that
        // order or this lookup picks the wrong bank.
        val pair = arrayBanks[dicKey]
        // For a bank with several card settings, a copy is returned holding only the matched
        // setting, so callers read the right firstOrNull() setting.
        return if (pair.first.cardSettings.size == 1) pair
        else pair.copy(first = pair.first.copy(cardSettings = listOf(requireNotNull(card))))
    }

    /** Maps every identification number to the index of its bank and the matching card setting. */
    internal fun buildBinIndex(
        arrayBanks: List<Pair<Bank, Bitmap?>>
    ): HashMap<String, Pair<Int, CardSetting>> {
        val map = HashMap<String, Pair<Int, CardSetting>>()
        // A later bank or setting with the same identification number overwrites an earlier one,
        // so the last one wins.
        arrayBanks.forEachIndexed { index, pair ->
            pair.first.cardSettings.forEach { card ->
                (card.identificationNumber ?: "").split(",").forEach { iin ->
                    map[iin] = Pair(index, card)
                }
            }
        }
        return map
    }

    /**
     * Classifies the card number against the selected bank's card settings.
     * - 16 or 19 digits failing the Luhn check → Reset, which the form shows as an incorrect number
     * - Matches an internal card setting → InputFieldsChanged, or nothing if the fields are unchanged
     * - Matches an external card setting → SetFinished(false), which offers the method again
     * - No match → BankCardEntered
     */
    internal fun checkBankByNumber(
        cardNumber: String,
        selectedBank: Bank,
        currentInputFields: List<InputCardField>
    ): Observable<CardFormAction> {
        // Luhn runs only on complete 16- or 19-digit numbers, so partial input is not reported as
        // incorrect while typing.
        if ((cardNumber.length == 16 || cardNumber.length == 19)
            && !LuhnValidator.isValidCardNumber(cardNumber)
        ) {
            return Observable.just(CardFormAction.Reset)
        }
        // The first setting and identification number that match in list order decide the result;
        // later matches are not looked at.
        for (card in selectedBank.cardSettings) {
            for (iin in CardNumberUtils.splitByComma(card.identificationNumber)) {
                if (!cardNumber.startsWith(iin)) continue
                val newFields = InputCardField.get(card.bankSettings, card.requiredBankSettings)
                return if (card.isInternal) {
                    if (with(PaymentRepository.PaymentUtils) { newFields assertEquals currentInputFields })
                        Observable.empty()
                    else Observable.just(CardFormAction.InputFieldsChanged(newFields, true))
                } else {
                    Observable.just(CardFormAction.SetFinished(false))
                }
            }
        }
        // Unmatched numbers report the bank code and at most the first six digits.
        return Observable.just(CardFormAction.BankCardEntered(selectedBank.bankCode, cardNumber.take(6)))
    }

    // MARK: - Expiry

    /**
     * Validates the card expiry date against the current date, parsing it with the SDK language's locale.
     * Parses with `DateParser`, adjusts same-month/year to end-of-month via `ExpiryDateAdjuster`,
     * maps result with `ExpiryValidityMapper`, catches errors.
     * Emits `UpdateExpiryDate` first, then the result action.
     */
    fun validateExpiry(
        inputFields: List<InputCardField>,
        expiry: String
    ): Observable<CardFormAction> {
        return Observable
            .fromCallable<Date> { DateParser.parseDate(expiry, pattern = "MM/yy", locale = WellarenPaymentSDK.instance.paymentOption.language.locale) }
            .map(ExpiryDateAdjuster)
            .map {
                val current = Calendar.getInstance()
                it >= current.time && isValidMonth(expiry)
            }
            .map(ExpiryValidityMapper)
            .onErrorReturn {
                val status = inputFields
                    .firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE }
                    ?.isRequired ?: false
                val valid = expiry.isEmpty().and(status.not())
                CardFormAction.ErrorShown(
                    valid,
                    if (valid) -1 else R.string.text_error_invalid_expiry_date
                )
            }
            .startWith(CardFormAction.ExpiryDateChanged(expiry))
    }

    /**
     * Returns true when the month segment (before "/") is within 1–12.
     * Returns false for values shorter than 5 characters or non-numeric months.
     */
    private fun isValidMonth(value: String): Boolean {
        // Fewer than five characters cannot be a full "MM/yy" value, so they fail before parsing.
        if (value.length < 5) return false
        return try {
            val month = value.substringBefore("/").toInt()
            month in 1..12
        } catch (e: NumberFormatException) {
            false
        }
    }

    // MARK: - Standalone helpers

    fun checkRequiredField(inputField: InputCardField?, isNotEmpty: Boolean): Boolean {
        if (inputField == null) return true
        // A required field passes only when isNotEmpty; an optional or null field always passes.
        return isNotEmpty || !inputField.isRequired
    }

    object ExpiryDateAdjuster : Function<Date, Date> {
        override fun apply(date: Date): Date {
            val inputTime = Calendar.getInstance()
            inputTime.time = date
            val nowTime = Calendar.getInstance()
            // Same month and year is moved to the last day of the current month, so a card
            // expiring this month stays valid until month end.
            return if (inputTime.get(Calendar.MONTH) + 1 == nowTime.get(Calendar.MONTH) + 1
                && inputTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR)
            ) {
                // The day is moved to the current month's maximum, e.g. 30 in a 30-day month; the
                // time of day is moved to the end of that day.
                nowTime.set(Calendar.DAY_OF_MONTH, nowTime.getActualMaximum(Calendar.DAY_OF_MONTH))
                nowTime.set(Calendar.HOUR_OF_DAY, nowTime.getActualMaximum(Calendar.HOUR_OF_DAY))
                nowTime.set(Calendar.MINUTE, nowTime.getActualMaximum(Calendar.MINUTE))
                nowTime.set(Calendar.SECOND, nowTime.getActualMaximum(Calendar.SECOND))
                nowTime.set(Calendar.MILLISECOND, nowTime.getActualMaximum(Calendar.MILLISECOND))
                nowTime.time
            } else {
                date
            }
        }
    }

    /**
     * -1 means there is no error message when valid.
     */
    object ExpiryValidityMapper : Function<Boolean, CardFormAction> {
        override fun apply(valid: Boolean) = CardFormAction.ErrorShown(
            valid,
            if (valid) -1 else R.string.text_error_expiry_date_less_than_present
        )
    }

}
