/*
 * Turns each PaymentQrAction into the next PaymentQrViewState. Only WrapperAction, QrImageLoaded,
 * OrderInfoLoaded and PaymentFailure change anything, and every other action returns the current
 * state object as is. The order and bitmap maps are changed in place with apply, and the same map
 * objects go into the copy, so the earlier state sees the new entries too.
 */
package app.ui.qrstate

import app.base2.Store
import app.di.PaymentRepository.PaymentUtils.findDefaultPaymentSystem

class PaymentQrReducer : Store.Reducer<PaymentQrAction, PaymentQrViewState> {

    override fun reduce(action: PaymentQrAction, currentState: PaymentQrViewState): PaymentQrViewState =
        when (action) {
            is PaymentQrAction.WrapperAction -> {
                // The default system becomes selectedSystem only when none is selected yet. Its
                // pre-order is stored under its code either way, and under the empty key when
                // there is no default.
                val systemInfo = action.wrapper.paymentSystemsInfo.findDefaultPaymentSystem()
                currentState.copy(
                    wrapper = action.wrapper,
                    selectedSystem = currentState.selectedSystem ?: systemInfo,
                    orderMap = currentState.orderMap.apply {
                        put(systemInfo?.systemCode.orEmpty(), action.wrapper.preOrderResponse)
                    }
                )
            }
            is PaymentQrAction.QrImageLoaded -> {
                // check selectedSystem is updated or not
                val systemInfo = action.systemInfo ?: currentState.selectedSystem
                currentState.copy(
                    selectedSystem = systemInfo,
                    orderMap = currentState.orderMap.apply {
                        if (!systemInfo?.systemCode.isNullOrEmpty()) {
                            put(systemInfo?.systemCode.orEmpty(), action.orderResponse)
                        }
                    },
                    qrBitmapMap = currentState.qrBitmapMap.apply {
                        if (!action.key.isNullOrEmpty()) {
                            put(action.key, action.qrBitmap)
                        }
                    }
                )
            }
            is PaymentQrAction.OrderInfoLoaded -> currentState.copy(orderInfoResponse = action.orderInfoResponse)
            is PaymentQrAction.PaymentFailure -> currentState.copy(selectedSystem = action.systemInfo)
            is PaymentQrAction.NoneAction,
            is PaymentQrAction.SystemSelected,
            is PaymentQrAction.DismissAction,
            is PaymentQrAction.ImagePathReady,
            is PaymentQrAction.ResetAction,
            is PaymentQrAction.ErrorOccurred -> currentState
        }
}
