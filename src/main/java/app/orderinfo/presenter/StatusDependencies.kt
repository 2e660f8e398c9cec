/*
 * Holds the payment API, transaction type and payment option for the presenter, plus a lazily made
 * Boolean subject that TickMapper feeds.
 */
package app.orderinfo.presenter

import app.api.PaymentApi
import io.reactivex.subjects.BehaviorSubject
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.SDKTransactionType

class StatusDependencies(
    val paymentRepo: PaymentApi,
    val transactionType: SDKTransactionType,
    val paymentOption: PaymentOption,
) {

    val subjectLazy: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create() }
}
