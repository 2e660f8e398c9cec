/*
 * Computes the next PaymentMethodViewState for each PaymentState action, mostly by copying it with
 * the changed fields. Selection actions move currentMethod. List actions replace the methods,
 * banks or QR systems. ImageList and TokenSelected keep imageArray entries, keyed by method type,
 * in step with the methods. The Processing-type actions clear both the selection and the pre-order
 * response, and unlisted actions return the state unchanged.
 */
package app.payment.state

import android.util.SparseArray

import app.base2.Store

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentReducer: Store.Reducer<PaymentState, PaymentMethodViewState> {

  override fun reduce(action: PaymentState,
                      currentState: PaymentMethodViewState): PaymentMethodViewState {
    // BankMethod and TokenMethod find the method by equality. If it is absent, the index becomes
    // -1, which getCurrentPaymentMethod reads as Unknown.
    return when(action) {
      is PaymentState.MethodsLoaded ->
        currentState.copy(
          currentMethod = action.count,
          paymentMethods = action.paymentMethods,
          order = action.order,
          imageArray = SparseArray()
        )
      is PaymentState.StatusCode ->
        currentState.copy(
          currentMethod = action.code,
          createPreOrderResponse = removeCreatePreOrderResponseOnMethodChanged(currentState, action)
        )
      is PaymentState.BankMethod ->
        currentState.copy(
          currentMethod = currentState.paymentMethods.indexOf(action.paymentMethod),
          bank = action.bank
        )
      is PaymentState.TokenMethod ->
        currentState.copy(
          currentMethod = currentState.paymentMethods.indexOf(action.paymentMethod)
        )
      is PaymentState.BankList ->
        setBanks(currentState, action.banks)
      is PaymentState.PaymentSystemList ->
        currentState.copy(
          qrPaymentSystems = action.paymentSystems
        )
      is PaymentState.ImageList ->
        currentState.copy(
          imageArray = currentState.imageArray.apply {
            // The existing SparseArray is changed in place and passed on, so the previous state
            // sees the new images too. The key is the type of the method selected at this moment.
            put(currentState.getCurrentPaymentMethod().type, action.imageList)
          }
        )
      is PaymentState.PreOrderResult ->
        currentState.copy(
          createPreOrderResponse = action.response,
          paymentToken = action.token
        )
      is PaymentState.TokenSelected ->
        removeToken(currentState, action.paymentToken)
      is PaymentState.BankFeeList,
      PaymentState.Processing,
      PaymentState.Completed,
      PaymentState.Confirming,
      PaymentState.Expired,
      PaymentState.Pending,
      PaymentState.Retrying ->
        currentState.copy(
          currentMethod = PaymentMethod.Unknown().value,
          createPreOrderResponse = null
        )
      else -> currentState
    }
  }

  private fun setBanks(currentState: PaymentMethodViewState,
                       banks: List<Bank>
  ): PaymentMethodViewState {
    // The current method is located by equality in a copied list and replaced by a copy that
    // carries the new banks. The old list itself is not changed.
    val paymentMethods = currentState.paymentMethods.toMutableList()
    paymentMethods[paymentMethods.indexOf(currentState.getCurrentPaymentMethod())] =
        paymentMethods[paymentMethods.indexOf(currentState.getCurrentPaymentMethod())].copy(
          banks)

    return currentState.copy(
      paymentMethods = paymentMethods
    )
  }

  private fun removeToken(currentState: PaymentMethodViewState, token: PaymentToken
  ): PaymentMethodViewState {
    val method = currentState.getCurrentPaymentMethod()
    val tokens = (method as? PaymentMethod.Token)?.paymentTokens
    // The token's position is taken before removal because this method's image list is ordered
    // like its tokens. For tokens [A, B, C] and token B, index is 1.
    val index = tokens?.indexOf(token) ?: Int.MIN_VALUE

    if (method is PaymentMethod.Token) {
      // Removing the last token drops the whole method and its images, and resets the selection to
      // Unknown.
      return if (method.removeToken(token).paymentTokens.isEmpty()) {
        val paymentMethods = currentState.paymentMethods.toMutableList()
        paymentMethods.remove(method)
        val imageArray = currentState.imageArray.apply {
          remove(method.type)
        }
        currentState.copy(
          currentMethod = PaymentMethod.Unknown().value,
          paymentMethods = paymentMethods,
          imageArray = imageArray
        )
      } else {
        val paymentMethods = currentState.paymentMethods.toMutableList()

        paymentMethods[paymentMethods.indexOf(method)] =
            (paymentMethods[paymentMethods.indexOf(method)] as PaymentMethod.Token).removeToken(
              token)
        val imageArray = currentState.imageArray.apply {
          // Only an existing image list is touched. Element index is removed from a copy, so
          // images [a, b, c] with index 1 are stored as [a, c].
          currentState.imageArray[method.type]?.let { images ->
            put(method.type, images.toMutableList().apply {
              removeAt(index)
            })
          }
        }
        currentState.copy(
          paymentMethods = paymentMethods,
          imageArray = imageArray
        )
      }
    } else {
      // A method that is not a token method has no tokens to remove, so the state is returned
      // unchanged.
      return currentState
    }
  }

  // Keeps the pre-order response only while the newly selected method equals the current one
  private fun removeCreatePreOrderResponseOnMethodChanged(
    currentState: PaymentMethodViewState,
    action: PaymentState.StatusCode
  ) =
    if (currentState.getCurrentPaymentMethod() == currentState.paymentMethods[action.code]) {
      currentState.createPreOrderResponse
    } else {
      null
    }
}
