/*
 * An Rx mapper that checks an already parsed issue date against the current clock.
 */
package app.checkout.cardinput

import io.reactivex.functions.Function
import java.util.Date

/**
 * True when the parsed issue date is not after today; IssueDateResultMapper turns false into the
 * "issue date greater than present" message.
 */
class IssueDateValidMapper(
    private val interactor: CardInputValidator,
    private val issueDate: String
) : Function<Date, Boolean> {

    /**
     * A date equal to now passes. A new Date() is taken on every call, so the cut-off moves with
     * time.
     */
    override fun apply(date: Date): Boolean = !date.after(Date())
}
