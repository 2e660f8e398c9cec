/*
 * Models the states of the payment flow as subclasses of one sealed class, so a when over
 * PaymentState can be checked for exhaustiveness. States carry their data as constructor
 * properties: loaded methods, banks, fees, tokens, an app link, logos or a pre-order response.
 * Many states also implement Condition with a constant isSatisfied answer that ignores their
 * fields; the rest implement no Condition.
 */
package app.payment.state

import android.graphics.Bitmap
import app.base2.Condition
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

sealed class PaymentState {
    /**
     * isSatisfied is false here, as it is for ErrorState, FeeDetails, BankAmount, BankPeriod,
     * AppLink, Dismissed and Hidden.
     */
    object Empty: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    /**
     * This is not a data class, so two instances with equal fields are still unequal; count is
     * stored as given and is not checked against paymentMethods.size.
     */
    class MethodsLoaded(
        val order: Order?,
        val paymentMethods: List<PaymentMethod>,
        val count: Int
    ): PaymentState()
    /**
     * Loading implements no Condition, and neither do MethodsLoaded, StatusCode, BankList,
     * PaymentSystemList, ImageList or PreOrderResult.
     */
    object Loading: PaymentState()
    class ErrorState(val error: Throwable): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }
    class StatusCode(val code: Int): PaymentState()

    /**
     * FeeDetails and BankAmount have the same fields and defaults, an empty bank name and a 0.0
     * fee; only their type tells them apart.
     */
    class FeeDetails(
        val bankName: String = "",
        val fee: Double = 0.0
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    class BankAmount(
        val bankName: String = "",
        val fee: Double = 0.0
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    /**
     * period has no val, so it is accepted but not kept; only bankName can be read back.
     */
    class BankPeriod(
        val bankName: String = "",
        period: String = ""
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    /**
     * This state is always satisfied, whatever method and bank it holds; TokenMethod,
     * TokenSelected and BankFeeList answer the same way.
     */
    class BankMethod(
        val paymentMethod: PaymentMethod,
        val bank: Bank
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    class TokenMethod(
        val paymentMethod: PaymentMethod,
        val token: PaymentToken
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    class BankList(
        val banks: List<Bank>
    ): PaymentState()

    class PaymentSystemList(
        val paymentSystems: List<PaymentSystemsInfo>
    ): PaymentState()

    class AppLink(
        val app: SupportedApp,
        val appLink: String
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    /**
     * Entries may be null, so a consumer must handle a missing bitmap at any position.
     */
    class ImageList(
        val imageList: List<Bitmap?>
    ): PaymentState()

    class PreOrderResult(
        val response: CreatePreOrderResponse,
        val token: PaymentToken?
    ): PaymentState()

    class TokenSelected(
        val paymentToken: PaymentToken
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    /**
     * Processing, Completed, Confirming, Expired, Pending and Retrying are singletons that all
     * report satisfied, so == and is match them alike.
     */
    object Processing: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    object Completed: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }
    object Confirming: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    class BankFeeList(
        val bankFees: List<BankFee>
    ): PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    object Expired: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    object Pending: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    object Retrying: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return true
        }
    }

    /**
     * Dismissed and Hidden are singletons that report not satisfied.
     */
    object Dismissed: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    object Hidden: PaymentState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }
}
