/*
 * Builds the bank list action: it emits each bank of the constructor's bankResponse, keeps banks
 * with a logo URL, loads every logo, collects the results into one list and maps that list to a
 * single card form action.
 */
package app.checkout.cardinput

import app.PreOrderMethod
import app.payment.card.form.CardFormAction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class BankListLoader(
        private val parent: CardFormPresenter,
        private val bankResponse: PreOrderMethod
): Function<PreOrderMethod, Single<out CardFormAction>> {

    override fun apply(source: PreOrderMethod): Single<out CardFormAction> {
        return with(parent) {
            // concatMapEager starts all logo loads at once but emits results in bank order, so the
            // list keeps the input order; the result mapping then runs on the computation
            // scheduler.
            Observable.fromIterable(bankResponse.method.banks) // emit individual bank
                    .filter(HasLogoFilter.instance) // filter banks with logo
                    .concatMapEager(BankLogoLoader(interactor)) // fetch logo for each of the banks
                    .toList()
                    .observeOn(Schedulers.computation())
                    .map(BankLogosResultMapper(interactor))
        }
    }
}
