/*
 * Sets isPromotion on each bank from the promotion setting saved in payment preferences, leaving
 * the Single as is when there are no rule details or the method does not support promotion. The
 * code sets are read once when apply runs and shared through PromotionBankSets. Each emitted list
 * is then mapped by TokenBankEnableMapper for token and card methods or by
 * InstallmentBankEnableMapper for installments, and any other method passes through unchanged.
 */
package app.di

import app.di.PaymentRepository.PaymentUtils.bankCodeToExclude
import app.di.PaymentRepository.PaymentUtils.installmentBankCodeToExclude
import app.di.PaymentRepository.PaymentUtils.shopPaymentMethodCodeToExclude
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PromotionBankTransformer(
    val service: PaymentServiceImpl,
    val method: PaymentMethod
) : SingleTransformer<List<Bank>, List<Bank>> {
    /**
     * Groups the two code sets so each mapper reads just the one it needs.
     */
    data class PromotionBankSets(
        val bankCodes: Set<String>,
        val installmentBankCodes: Set<String>
    )

    override fun apply(it: Single<List<Bank>>): SingleSource<List<Bank>> {
        /**
         * No rule details means nothing to match, so the upstream Single is returned without
         * wrapping and without the computation scheduler.
         */
        if (service.paymentPreferences.promotionSetting?.promotions?.rulesDetail.isNullOrEmpty()) {
            return it
        }
        /**
         * isSupportPromotion is the flag PromotionMethodMerger fills in; methods without it also
         * skip tagging.
         */
        if (!method.isSupportPromotion) return it
        /**
         * The sets are taken from preferences here, when compose runs, not when the Single is
         * subscribed.
         */
        val promotion = service.paymentPreferences.promotionSetting?.promotions
        val shopPaymentMethods = promotion.shopPaymentMethodCodeToExclude
        val bankCodes = promotion.bankCodeToExclude
        val installmentBankCodes = promotion.installmentBankCodeToExclude
        val holder = PromotionBankSets(bankCodes, installmentBankCodes)
        return it.flatMap { banks ->
            // method not covered by the promotion: hand back the upstream single
            if (!shopPaymentMethods.contains(method.value)) it
            else when (method) {
                is PaymentMethod.Token,
                is PaymentMethod.DomesticCard,
                is PaymentMethod.InternationalCard -> {
                    // Token, domestic and international card methods match against bankCodes;
                    // toList needs a positive capacity hint, hence at least 1 for an empty list.
                    Observable.fromIterable(banks)
                        .map(TokenBankEnableMapper(holder))
                        .toList(maxOf(banks.size, 1))
                }
                is PaymentMethod.Installment -> {
                    // Installments match against installmentBankCodes instead.
                    Observable.fromIterable(banks)
                        .map(InstallmentBankEnableMapper(holder))
                        .toList(maxOf(banks.size, 1))
                }
                else -> Single.just(banks)
            }
        }.subscribeOn(Schedulers.computation())
    }
}
