/*
 * Three RxJava functions that chain into a date check: a parsed Date becomes a Boolean, the
 * Boolean becomes a PaymentAction, and any error in the chain becomes one fixed action.
 */
package app.payment.card

import app.payment.checkout2.PaymentAction
import io.reactivex.functions.Function
import java.util.Date

/**
 * The installment form's issue-date check: a parsed date must not be after today.
 */
internal class BankLogoActionMapper(
    private val interactor: CardInputUseCase,
    private val issueDate: String
) : Function<Date, Boolean> {
    /**
     * Compares against a fresh Date made at each call. A date earlier today gives true, and
     * tomorrow gives false.
     */
    override fun apply(date: Date): Boolean = !date.after(Date())
}

/** A valid issue date clears the field's error; a future one shows "greater than present". */
internal object ValidityMapper : Function<Boolean, PaymentAction> {
    /**
     * true yields OtpRequested, and false yields PaymentStarted.
     */
    override fun apply(valid: Boolean): PaymentAction =
        if (valid) PaymentAction.OtpRequested else PaymentAction.PaymentStarted
}

/** An issue date that can't be parsed shows "invalid issue date". */
internal object IssueDateErrorMapper : Function<Throwable, PaymentAction> {
    /**
     * Every throwable, whatever its type, gives the same LoadStarted action.
     */
    override fun apply(throwable: Throwable): PaymentAction = PaymentAction.LoadStarted
}
