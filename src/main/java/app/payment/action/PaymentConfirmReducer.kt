/*
 * Turns each PaymentAction into the next PaymentConfirmViewState by copying the current state and
 * changing only the fields that action carries, so all other fields keep their values. Voucher
 * actions set or clear the selected voucher together with its bank fee. Card actions write into
 * the card info nested inside finish. Each bank-requirement action stores its own fixed response
 * code together with the payment response taken from its exception. Outcome, control and empty
 * actions return the current state unchanged.
 */
package app.payment.action

import app.base2.Store

/**
 * The reducer keeps no fields and only builds new states with copy, so its result depends only on
 * the action and the state passed in.
 */
class PaymentConfirmReducer : Store.Reducer<PaymentAction, PaymentConfirmViewState> {

    /**
     * The selected voucher and its bank fee change as a pair. UpdateVoucherAction keeps both only
     * when isVoucherStillExisted is true and otherwise nulls both. VoucherVerifiedAction replaces
     * both. BankFeeSelectedAction stores its fee as selectedVoucherBankFee and writes the chosen
     * index into the card's period.
     */
    override fun reduce(action: PaymentAction, currentState: PaymentConfirmViewState): PaymentConfirmViewState {
        // The when is an expression with no else branch, so it must cover every PaymentAction
        // case. Any new action type needs a branch here, even if that branch only returns
        // currentState. SubmitCvvAction and BankFeeSelectedAction change card info only when
        // finish is already set. If finish is null, the CVV is dropped, but the bank fee still
        // reaches selectedVoucherBankFee.
        return when (action) {
            is PaymentAction.PersistAction -> currentState.copy(finish = action.finish, promotionSetting = action.promotionSetting)
            // Clearing both fields makes resolveBankFee fall back to the bank fee stored in
            // finish.
            PaymentAction.ClearVoucherAction -> currentState.copy(
                selectedVoucher = null,
                selectedVoucherBankFee = null
            )
            is PaymentAction.UpdateVoucherAction -> currentState.copy(
                vouchers = action.vouchers,
                selectedVoucher = if (action.isVoucherStillExisted) currentState.selectedVoucher else null,
                selectedVoucherBankFee = if (action.isVoucherStillExisted) currentState.selectedVoucherBankFee else null
            )
            is PaymentAction.VoucherVerifiedAction -> currentState.copy(
                inputVouchers = action.inputVouchers,
                selectedVoucher = action.selectedVoucher,
                selectedVoucherBankFee = action.selectedVoucherBankFee
            )

            is PaymentAction.SubmitCvvAction -> currentState.copy(
                finish = currentState.finish?.let { it.copy(cardInfo = it.cardInfo.copy(cvv = action.cvv)) }
            )
            is PaymentAction.PaymentRequireOtpAction -> currentState.copy(responseCode = 9019, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.PaymentRequireOpenUrlAction -> currentState.copy(responseCode = 9027, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.PaymentRequireOpenFormAction -> currentState.copy(responseCode = 9028, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.PaymentRequireOtpByPostFormAction -> currentState.copy(responseCode = 9033, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.PaymentRequirePostFormByAccessTokenAction -> currentState.copy(responseCode = 9036, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.PaymentCollectDataRequireAction -> currentState.copy(responseCode = 9035, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.ShowInstallmentPeriodDialog -> currentState.copy(responseCode = 9038, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.ShowCVVPopup -> currentState.copy(responseCode = 9039, paymentResponse = action.exception.paymentResponse)
            is PaymentAction.BankFeeSelectedAction -> currentState.copy(
                finish = currentState.finish?.copy(bankFee = action.bankFee, cardInfo = currentState.finish.cardInfo.copy(period = action.index)),
                selectedVoucherBankFee = action.bankFee
            )
            is PaymentAction.SubmitOtpAction -> currentState.copy(otp = action.otp)
            is PaymentAction.AuthenticateAction -> currentState.copy(
                authType = action.authType,
                bankResponseData = action.bankResponseData,
                xmlVerifyData = action.xmlVerifyData
            )
            is PaymentAction.PaymentSuccessAction
            , is PaymentAction.PaymentMustFinishAction
            , is PaymentAction.PaymentFailedAction
            , is PaymentAction.ReserveVoucherSuccessAction
            , is PaymentAction.ReserveVoucherFailedAction
            , is PaymentAction.ReserveVoucherMustFinishAction
            , PaymentAction.NoneAction
            , PaymentAction.IdleAction
            , PaymentAction.CancelAction
            , PaymentAction.ResetAction
            , PaymentAction.PayWithoutPromotionAction
            , PaymentAction.EmptyAction -> currentState

        }
    }
}
