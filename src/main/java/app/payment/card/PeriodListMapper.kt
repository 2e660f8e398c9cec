/*
 * Turns the collected bank-and-logo pairs into one BanksLoaded action that keeps the list and adds
 * a card-setting index, which the use case builds from the banks alone.
 */
package app.payment.card

import app.payment.checkout2.PaymentAction
import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class PeriodListMapper(
    private val loader: CardInputUseCase
) : Function<List<Pair<Bank, Bitmap?>>, PaymentAction.BanksLoaded> {
    override fun apply(list: List<Pair<Bank, Bitmap?>>): PaymentAction.BanksLoaded {
        return PaymentAction.BanksLoaded(list, loader.buildCardSettingIndex(list.map { it.first }))
    }
}
