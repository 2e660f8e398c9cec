/*
 * Declares the payment data calls, each returning an RxJava Single that emits one result or an
 * error, and groups helper extensions in PaymentUtils. The helpers strip Vietnamese accents,
 * normalise phone numbers, hide the keyboard and gather visible EditTexts. They also run 200 ms
 * expand and collapse animations, compare lists, pick a default payment system and merge promotion
 * rules into exclusion sets. The helpers hold no state, and each works only on its receiver and
 * arguments.
 */
package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.animation.AnimationEndHandler
import app.animation.AnimationEndListener
import app.animation.CollapseAnimation
import app.animation.ExpandAnimation
import io.reactivex.Single
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.Ln
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PromotionSetting
import vn.wellaren.paymentsdk.data.model.PromotionSettingRequest
import vn.wellaren.paymentsdk.data.model.QrSettingResponse

interface PaymentRepository {
    fun fetchPaymentMethods(methodsAvailable: List<PaymentMethod>): Single<List<PaymentMethod>>
    fun fetchAppLink(appName: String, appUrl: String): Single<AppLinkResponse>
    fun fetchPaymentTokens(
        buyerEmail: String,
        buyerPhone: String,
        methodsAvailable: List<PaymentMethod>
    ): Single<List<PaymentToken>>

    /**
     * Only paymentMethod and order have no default, so callers may pass just those two.
     */
    fun createPreOrder(
        clientToken: String? = null,
        bank: String = "",
        paymentMethod: PaymentMethod,
        order: Order,
        paymentToken: PaymentToken? = null,
        token: String? = null,
        paymentSystemsInfo: PaymentSystemsInfo? = null
    ): Single<CreatePreOrderResponse>

    fun fetchBanks(
        itemCode: String?,
        transactionType: Int,
        bankCode: String,
        paymentMethod: PaymentMethod,
        amount: Double?
    ): Single<List<Bank>>

    fun fetchBankFees(
        cardData: CardInfo,
        transactionType: Int?,
        itemCode: String,
        tokenType: Int?,
        amount: Double
    ): Single<List<BankFee>>

    fun fetchQrSetting(
        paymentMethod: PaymentMethod,
        order: Order
    ): Single<QrSettingResponse>

    fun fetchPromotionMethods(
        request: PromotionSettingRequest,
        paymentMethods: List<PaymentMethod>
    ): Single<List<PaymentMethod>>

    fun sendRequest(
        url: String,
        data: String
    ): Single<Any>

    object PaymentUtils {
        // Runs fourteen regex replacements, the lowercase groups first and then the uppercase
        // ones, each mapping an accented vowel group or đ/Đ to its base letter; other characters
        // pass through unchanged. For example, "Đường" becomes "Duong". The patterns are compiled
        // again on every call.
        fun String.removeAccents(): String {
            var result = this

            result = Regex("[àáạảãâầấậẩẫăằắặẳẵ]").replace(result, "a")
            result = Regex("[èéẹẻẽêềếệểễ]").replace(result, "e")
            result = Regex("[ìíịỉĩ]").replace(result, "i")
            result = Regex("[òóọỏõôồốộổỗơờớợởỡ]").replace(result, "o")
            result = Regex("[ùúụủũưừứựửữ]").replace(result, "u")
            result = Regex("[ỳýỵỷỹ]").replace(result, "y")
            result = Regex("đ").replace(result, "d")

            result = Regex("[ÀÁẠẢÃÂẦẤẬẨẪĂẰẮẶẲẴ]").replace(result, "A")
            result = Regex("[ÈÉẸẺẼÊỀẾỆỂỄ]").replace(result, "E")
            result = Regex("[ÌÍỊỈĨ]").replace(result, "I")
            result = Regex("[ÒÓỌỎÕÔỒỐỘỔỖƠỜỚỢỞỠ]").replace(result, "O")
            result = Regex("[ÙÚỤỦŨƯỪỨỰỬỮ]").replace(result, "U")
            result = Regex("[ỲÝỴỶỸ]").replace(result, "Y")
            result = Regex("Đ").replace(result, "D")

            return result
        }

        fun String.toRawFormatPhoneNumber(): String {
            return trim().replace(" ", "").replace("\u00a0", "")
        }

        fun Fragment.hideKeyboard(view: View?) {
            // Returns quietly when the fragment has no context or the view is null.
            val contextWrapper = context ?: return
            val imm = contextWrapper.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager ?: return
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        // Walks the tree depth first, with children in index order, and keeps an EditText only if
        // isShown, which also requires every ancestor to be visible.
        fun View.collectVisibleEditTexts(): List<EditText> {
            val allEditTexts = mutableListOf<EditText>()

            if (this is EditText) {
                if (isShown) {
                    allEditTexts.add(this)
                }
            }

            if (this is ViewGroup) {
                for (i in 0 until childCount) {
                    allEditTexts.addAll(getChildAt(i).collectVisibleEditTexts())
                }
            }

            return allEditTexts
        }

        // For example, [A(isDefault false), B(true), C(true)] gives B. If no element is true, the
        // result is the first element, and a null or empty list gives null.
        fun List<PaymentSystemsInfo>?.findDefaultPaymentSystem(): PaymentSystemsInfo? {
            // Kiểm tra xem có tồn tại giá trị mặc định hay không
            return this?.firstOrNull { it.isDefault == true } ?: this?.firstOrNull()
        }

        // Extension function để collapse View với callback
        fun View.collapse(onAnimationEnd: (() -> Unit)? = null) {
            // Starts from the last measured height, so the view needs to have been measured
            // beforehand.
            val collapseAnimation = CollapseAnimation(this, measuredHeight)
            collapseAnimation.duration = 200
            collapseAnimation.setAnimationListener(AnimationEndListener(onAnimationEnd))
            startAnimation(collapseAnimation)
        }

        fun View.expandOrCollapse(onAnimationEnd: (() -> Unit)? = null) {
            val parentWidth = (parent as? View)?.width ?: 0
            // Measures at the parent's exact width so that wrapped content gets its real height;
            // before the parent is laid out, its width is 0 and the width is left unbounded.
            measure(
                if (parentWidth > 0) {
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                },
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = measuredHeight
            // Setting the height to 0 and making the view visible before the animation starts lets
            // it grow from nothing up to targetHeight.
            layoutParams.height = 0
            visible()

            val expandAnimation = ExpandAnimation(this, targetHeight)
            expandAnimation.duration = 200
            expandAnimation.setAnimationListener(AnimationEndHandler(onAnimationEnd))

            startAnimation(expandAnimation)
        }

        infix fun <T> List<T>.assertEquals(list: List<T>): Boolean {
            // The size check is needed because zip stops at the shorter list. The function returns
            // a Boolean and never throws: [1, 2] against [2, 1] gives false.
            if (size != list.size) return false

            return zip(list).all { (element1, element2) -> element1 == element2 }
        }

        // Collects the shopPaymentMethods of every rule as Ints. The linked set drops duplicates
        // and keeps first-seen order, so rules [1, 2] and [2, 3] give {1, 2, 3}. A null setting, a
        // null rulesDetail or a null list adds nothing.
        val PromotionSetting?.shopPaymentMethodCodeToExclude: Set<Int>
            get() {
                val paymentMethodCodeSet = linkedSetOf<Int>()

                val rulesDetail =
                    this?.rulesDetail ?: emptyList()

                for (rule in rulesDetail) {
                    val paymentMethods = rule.shopPaymentMethods ?: emptyList()

                    for (paymentMethod in paymentMethods) {
                        paymentMethodCodeSet.add(paymentMethod.toInt())
                    }
                }

                return paymentMethodCodeSet
            }

        // Uses the same merge as above, over each rule's bankCodes.
        val PromotionSetting?.bankCodeToExclude: Set<String>
            get() {
                val bankCodeSet = linkedSetOf<String>()

                val rulesDetail =
                    this?.rulesDetail ?: emptyList()

                for (rule in rulesDetail) {
                    val bankCodes = rule.bankCodes ?: emptyList()

                    for (code in bankCodes) {
                        bankCodeSet.add(code)
                    }
                }

                return bankCodeSet
            }

        // Uses the same merge, over each rule's installmentBankCodes.
        val PromotionSetting?.installmentBankCodeToExclude: Set<String>
            get() {
                val installmentBankCodes = linkedSetOf<String>()

                val rulesDetail = this?.rulesDetail ?: emptyList()

                for (rule in rulesDetail) {
                    val bankCodes = rule.installmentBankCodes ?: emptyList()

                    for (code in bankCodes) {
                        installmentBankCodes.add(code)
                    }
                }

                return installmentBankCodes
            }

        // Does nothing with the throwable
        fun Ln.ignore(t: Throwable) {}
    }
}
