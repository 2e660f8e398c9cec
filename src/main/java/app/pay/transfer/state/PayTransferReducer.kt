/*
 * Folds each PayTransferAction into a new PayTransferViewState. It copies only the three loaded
 * bitmap fields and returns the state unchanged for any other action.
 */
package app.pay.transfer.state

import app.base2.Store

class PayTransferReducer : Store.Reducer<PayTransferAction, PayTransferViewState> {

    /**
     * A null logo or QR image still replaces the earlier value.
     */
    override fun reduce(
        action: PayTransferAction,
        currentState: PayTransferViewState
    ): PayTransferViewState = when (action) {
        is PayTransferAction.ImagesLoaded -> currentState.copy(images = action.list)
        is PayTransferAction.QrImageLoaded -> currentState.copy(qrImage = action.qrImage)
        is PayTransferAction.LogoLoaded -> currentState.copy(logo = action.logo)
        else -> currentState
    }

}
