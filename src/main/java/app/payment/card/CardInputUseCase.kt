/*
 * The card-number, name, expiry and phone checks behind the installment card form.
 * buildCardSettingIndex turns the banks' identification numbers into a prefix lookup, and
 * observeCardState searches it on every change of the number. The positions stored in that lookup
 * index into the bank list passed to observeCardState, so both must come from the same banks in
 * the same order. The expiry check also needs the chosen bank and installment period, which the
 * caller passes in.
 */
package app.payment.card

import android.graphics.Bitmap
import app.api.PaymentApi
import app.checkout.cardinput.PhoneNumberValidator
import app.payment.checkout2.PaymentAction
import app.payment.ui.snackbar.CardNumberUtils
import app.payment.ui.snackbar.LuhnValidator
import io.reactivex.Observable
import java.util.Calendar
import vn.wellaren.core.ext.isValidName
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InstallmentValidationType

/**
 * Checks for the installment card form; each result is a checkout2 PaymentAction for the store.
 */
class CardInputUseCase(val cardRepository: PaymentApi, val imageService: ImageService) {

    /** Maps every identification number to the index of its bank and the matching card setting. */
    fun buildCardSettingIndex(banks: List<Bank>): HashMap<String, Pair<Int, CardSetting>> {
        // An identification number can hold several comma-separated prefixes: "1234, 5678" gives
        // the keys 1234 and 5678. Blank entries are skipped, and a prefix listed by two banks
        // keeps the later bank.
        val index = HashMap<String, Pair<Int, CardSetting>>()
        banks.forEachIndexed { position, bank ->
            bank.cardSettings.forEach { setting ->
                CardNumberUtils.splitByComma(setting.identificationNumber)
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .forEach { index[it] = Pair(position, setting) }
            }
        }
        return index
    }

    /**
     * Finds the bank by the number's identification prefix, then reports a banned number, a
     * number failing the Luhn check at full length, or a newly matched bank with its fields and
     * periods. Six digits or more with no match give "not detected".
     */
    fun observeCardState(
        cardNumber: String,
        selectedBank: Pair<Bank, Bitmap?>?,
        cache: HashMap<String, Pair<Int, CardSetting>>,
        banks: List<Pair<Bank, Bitmap?>>,
        optionPeriod: Int = 0
    ): Observable<PaymentAction> {
        // The longest prefix wins: with keys 12 and 1234, a number starting 12345 matches 1234.
        val match = cache.entries.sortedByDescending { it.key.length }.firstOrNull { cardNumber.startsWith(it.key) }?.value
        // A stored position outside the given banks is handled the same as no match.
        if (match == null || match.first !in banks.indices) {
            // With no match, five digits emit nothing, while six or more emit CardNumberSubmitted
            // with an empty bank name.
            return if (cardNumber.length >= 6) Observable.just(PaymentAction.CardNumberSubmitted("", cardNumber))
            else Observable.empty()
        }
        val (position, setting) = match
        val bank = banks[position]
        // Order matters: a banned number is reported before the Luhn check, and both come before
        // the unchanged-bank check.
        if (CardNumberUtils.isBannedCard(cardNumber, setting)) {
            return Observable.just(PaymentAction.BankCardChanged(bank.first.bankName, cardNumber))
        }
        // Luhn is checked only at the lengths 16 and 19, so a 17-digit number is never rejected
        // here.
        if ((cardNumber.length == 16 || cardNumber.length == 19) && !LuhnValidator.isValidCardNumber(cardNumber)) {
            return Observable.just(PaymentAction.CancelAction)
        }
        // The same bank with the same setting as already chosen emits nothing, so typing more
        // digits doesn't reselect the bank.
        if (selectedBank?.first?.bankCode == bank.first.bankCode
            && selectedBank.first.cardSettings.firstOrNull() == setting) {
            return Observable.empty()
        }
        // The chosen bank keeps only the matched setting, so later checks see just that one.
        val chosen = bank.copy(first = bank.first.copy(cardSettings = listOf(setting)))
        // The period the merchant's option names is chosen when the bank offers it.
        val period = optionPeriod.toString()
        // With optionPeriod 6 and periods 3, 6 and 12, 6 is preselected. The default 0 is
        // preselected only if the bank lists 0; otherwise the period stays empty.
        return Observable.just(
            PaymentAction.BankSelected(
                chosen,
                InputCardField.get(setting.bankSettings, setting.requiredBankSettings),
                setting.isInternal,
                period.takeIf { it in bank.first.getPeriods() }.orEmpty()
            ),
            PaymentAction.PeriodsLoaded(bank.first.getPeriods())
        )
    }

    /** A holder name needs at least two words of letters. */
    fun validateHolderName(name: String): PaymentAction =
        PaymentAction.CardNameChanged(name, name.isValidName() && name.indexOf(' ') >= 1)

    /**
     * Checks an "MM/yy" expiry against today and against the bank's installment rule for the
     * chosen period (in months).
     */
    fun validateExpiry(date: String, bank: Bank?, period: Int): PaymentAction {
        val month = date.substringBefore("/").toIntOrNull()
        val year = date.substringAfter("/", "").toIntOrNull()
        // Only exact two-digit MM/yy text reaches the date check. A one-digit month, a month
        // outside 1 to 12, or other lengths give SubmitStarted.
        if (date.length != 5 || month == null || year == null || month !in 1..12) {
            return PaymentAction.SubmitStarted
        }
        val now = Calendar.getInstance()
        // Counts months from the current month. Calendar.MONTH is zero-based, hence the +1, so an
        // expiry in this month gives 0 and one in the previous month gives -1.
        val monthsLeft = (2000 + year) * 12 + month - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1)
        // A negative count means the card has already expired.
        if (monthsLeft < 0) return PaymentAction.VerifyStarted
        return when (bank?.validationType) {
            InstallmentValidationType.GREATER_THAN_N_MONTHS -> {
                // A missing or unparsable minimum counts as 0, so any expiry after this month
                // passes.
                val months = bank.minValidMonths?.trim()?.toIntOrNull() ?: 0
                if (monthsLeft > months) PaymentAction.ConfirmRequired else PaymentAction.StepChanged(months)
            }
            // With period 6 and 6 months left, this or-equal rule passes, while the strict rule
            // below gives ValidationStarted.
            InstallmentValidationType.GREATER_THAN_OR_EQUAL_INSTALLMENT_MONTHS ->
                if (monthsLeft >= period) PaymentAction.ConfirmRequired else PaymentAction.RefreshStarted
            InstallmentValidationType.GREATER_THAN_INSTALLMENT_MONTHS ->
                if (monthsLeft > period) PaymentAction.ConfirmRequired else PaymentAction.ValidationStarted
            else -> PaymentAction.ConfirmRequired
        }
    }

    /** Same rule as the card form: a shown phone field takes ten digits starting with 0. */
    fun validatePhone(hasField: Boolean, required: Boolean, phone: String): PaymentAction =
        PaymentAction.PhoneChanged(phone, PhoneNumberValidator(hasField, required, phone).call())
}
