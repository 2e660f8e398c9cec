/*
 * Checks CardInputUseCase's expiry and card-number rules, and CardFormReducer's date fields, under
 * Robolectric; each assertion pins the PaymentAction an input produces. Expiry strings are built
 * from the current month, so the outcomes hold whenever the tests run.
 */
package app.payment.card

import androidx.test.core.app.ApplicationProvider
import app.PreOrderMethod
import app.api.PaymentApi
import app.payment.card.form.CardFormAction
import app.payment.card.form.CardFormReducer
import app.payment.card.form.PaymentCardState
import app.payment.checkout2.PaymentAction
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.wellaren.WellarenSdk
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.InstallmentValidationType
import vn.wellaren.paymentsdk.data.model.PaymentMethod

@RunWith(RobolectricTestRunner::class)
class InstallmentCardRulesTest {

    private val rules by lazy {
        ImageService.initialize(ApplicationProvider.getApplicationContext())
        // Every PaymentApi call on this proxy returns null; a method with a primitive return type
        // would throw on unboxing.
        val api = Proxy.newProxyInstance(PaymentApi::class.java.classLoader, arrayOf(PaymentApi::class.java)) { _, _, _ -> null } as PaymentApi
        CardInputUseCase(api, ImageService.getInstance())
    }

    /** "MM/yy" for the month that lies the given number of months from now. */
    private fun expiryIn(months: Int): String {
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, months) }
        // Calendar months count from 0, hence the +1. The year keeps two digits, and Calendar.add
        // has already carried any overflow into it.
        return "%02d/%02d".format(date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR) % 100)
    }

    private fun bank(rule: InstallmentValidationType, minValidMonths: String? = null) =
        Bank(bankCode = "TCB", validationType = rule, minValidMonths = minValidMonths)

    @Test
    fun expiryMustOutlastTheBanksInstallmentRule() {
        // Month 13 gives SubmitStarted. The third argument, 6, is the period the
        // INSTALLMENT_MONTHS rules compare against.
        assertEquals(PaymentAction.SubmitStarted, rules.validateExpiry("13/30", null, 6))
        // A card that ran out two months ago gives VerifyStarted.
        assertEquals(PaymentAction.VerifyStarted, rules.validateExpiry(expiryIn(-2), null, 6))
        // ConfirmRequired is the passing result: GENERAL accepts a card valid for one more month.
        assertEquals(PaymentAction.ConfirmRequired, rules.validateExpiry(expiryIn(1), bank(InstallmentValidationType.GENERAL), 6))

        val atLeastPeriod = bank(InstallmentValidationType.GREATER_THAN_OR_EQUAL_INSTALLMENT_MONTHS)
        // Boundary: 6 months left against a period of 6 passes; 5 months gives RefreshStarted.
        assertEquals(PaymentAction.ConfirmRequired, rules.validateExpiry(expiryIn(6), atLeastPeriod, 6))
        assertEquals(PaymentAction.RefreshStarted, rules.validateExpiry(expiryIn(5), atLeastPeriod, 6))

        val beyondPeriod = bank(InstallmentValidationType.GREATER_THAN_INSTALLMENT_MONTHS)
        // The strict rule refuses exactly 6 months, answering ValidationStarted instead of
        // ConfirmRequired.
        assertEquals(PaymentAction.ValidationStarted, rules.validateExpiry(expiryIn(6), beyondPeriod, 6))

        // 3 months left against minValidMonths "3" gives StepChanged, carrying 3 as its step.
        val step = rules.validateExpiry(expiryIn(3), bank(InstallmentValidationType.GREATER_THAN_N_MONTHS, "3"), 6)
        assertEquals(3, (step as PaymentAction.StepChanged).step)
    }

    @Test
    fun cardNumberPicksItsBankOrSaysWhatIsWrong() {
        // Numbers starting with "4" match this setting; its banNumber "4999" is the prefix the
        // BankCardChanged case uses.
        val visa = Bank(bankCode = "VISA", cardSettings = listOf(CardSetting(identificationNumber = "4", bankSettings = 1 or 8 or 16 or 32, banNumber = "4999")))
        val banks = listOf<Pair<Bank, android.graphics.Bitmap?>>(visa to null)
        val index = rules.buildCardSettingIndex(banks.map { it.first })

        // toList gathers all emissions until completion: BankSelected with a CVV field, then
        // PeriodsLoaded.
        val chosen = rules.observeCardState("411111", null, index, banks).toList().blockingGet()
        assertEquals("VISA", (chosen[0] as PaymentAction.BankSelected).selectedBank!!.first.bankCode)
        assertTrue(chosen[0].let { it as PaymentAction.BankSelected }.inputFields.any { it.inputField == InputField.CARD_CVV })
        assertTrue(chosen[1] is PaymentAction.PeriodsLoaded)

        assertTrue(rules.observeCardState("4999123412341234", null, index, banks).blockingFirst() is PaymentAction.BankCardChanged)
        // A full 16-digit number ending in 2 gives CancelAction, even though its prefix matches.
        assertEquals(PaymentAction.CancelAction, rules.observeCardState("4111111111111112", null, index, banks).blockingFirst())
        // A prefix that no indexed setting matches gives CardNumberSubmitted.
        assertTrue(rules.observeCardState("970436", null, index, banks).blockingFirst() is PaymentAction.CardNumberSubmitted)
    }

    @Test
    fun domesticCardKeepsItsIssueDateApartFromTheExpiry() {
        // Card info encrypts with the merchant's key, so the SDK is set up as the app does.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        WellarenPaymentSDK.initialize(app, WellarenSdk().loadMerchantFromMetaData(app).build())
        val method = PaymentMethod.DomesticCard()
        val bank = Bank(bankCode = "VCB", cardSettings = listOf(CardSetting(identificationNumber = "970436", bankSettings = 1 or 4 or 8 or 16)))
        val reducer = CardFormReducer()
        var state: PaymentCardState = PaymentCardState.DomesticCard()
        // The method's only bank is the one built above, wrapped in a PreOrderMethod with an empty
        // CreatePreOrderResponse.
        state = reducer.reduce(CardFormAction.FormInitialized(PreOrderMethod(CreatePreOrderResponse(), method.copy(banks = listOf(bank)))), state)
        state = reducer.reduce(CardFormAction.ExpiryDateChanged("12/30"), state)
        // The value of ExpiryDateChanged lands in expirationDate, and that of ExpiryDateEntered in
        // issuanceDate.
        state = reducer.reduce(CardFormAction.ExpiryDateEntered("01/20"), state)

        val card = state.buildCardInfo()
        assertEquals("12/30", card.expirationDate)
        assertEquals("01/20", card.issuanceDate)
    }
}
