/*
 * Adjusts a bank list for promotions when the preferences hold promotions and the method supports
 * them. Card-style methods (Token, DomesticCard, InternationalCard) map every bank through
 * TokenBankEnableMapper, with the promotions' excluded bank codes as the first set. Installment
 * methods go through InstallmentBankEnableMapper, with the installment exclusion codes as the
 * second set. Other methods keep the list.
 */
package app.payment.bank

import app.di.InstallmentBankEnableMapper
import app.di.PromotionBankTransformer
import app.di.TokenBankEnableMapper
import app.di.PaymentRepository.PaymentUtils.bankCodeToExclude
import app.di.PaymentRepository.PaymentUtils.installmentBankCodeToExclude
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class PromotionBankTransformer(
        private val context: PaymentContext,
        private val paymentMethod: PaymentMethod
) : SingleTransformer<List<Bank>, List<Bank>> {

    override fun apply(upstream: Single<List<Bank>>): SingleSource<List<Bank>> {
        return if (context.paymentPreferences.promotionSetting?.promotions != null && paymentMethod.isSupportPromotion) {

            val promotions = context.paymentPreferences.promotionSetting?.promotions

            // This mapping runs on the computation scheduler chosen by the subscribeOn below.
            upstream.flatMap { banks ->
                when (paymentMethod) {
                    is PaymentMethod.Token,
                    is PaymentMethod.DomesticCard,
                    is PaymentMethod.InternationalCard -> {
                        val bankCodes = promotions.bankCodeToExclude
                        // The capacity hint stays at least 1 because toList rejects 0 when the
                        // bank list is empty.
                        Observable.fromIterable(banks).map(TokenBankEnableMapper(PromotionBankTransformer.PromotionBankSets(bankCodes, emptySet()))).toList(maxOf(banks.size, 1))
                    }
                    is PaymentMethod.Installment -> {
                        val bankCodes = promotions.installmentBankCodeToExclude
                        Observable.fromIterable(banks).map(InstallmentBankEnableMapper(PromotionBankTransformer.PromotionBankSets(emptySet(), bankCodes))).toList(maxOf(banks.size, 1))
                    }
                    else -> {
                        Single.just(banks)
                    }
                }
            }.subscribeOn(Schedulers.computation())
        } else {
            // Without promotions or promotion support, the upstream is returned as is, with no
            // scheduler switch.
            upstream
        }
    }
}
