package app.payment.card

import app.payment.checkout2.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

/**
 * Builds the banks-loaded action from the list and the card-setting index built from that same
 * list.
 */
internal class PeriodListMapper(
    private val loader: CardInputUseCase
) : Function<List<Bank>, PaymentAction.BanksLoaded> {
    override fun apply(list: List<Bank>): PaymentAction.BanksLoaded {
        return PaymentAction.BanksLoaded(list, loader.buildCardSettingIndex(list))
    }
}
