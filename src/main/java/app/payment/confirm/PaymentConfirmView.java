/*
 * The payment confirmation screen's view contract. dispatch takes a PaymentConfirmViewState in,
 * and the observe methods stream the cancelable state, hint and title texts, navigation details,
 * authentication data, voucher verification and the voucher list, messages, retry, button state
 * and the processing state.
 */
package app.payment.confirm;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

import app.FullPaymentDetails;
import app.base2.View2;
import app.payment.action.PaymentConfirmViewState;

import vn.wellaren.paymentsdk.data.model.AuthenticationType;
import vn.wellaren.paymentsdk.data.model.BankFee;
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse;
import vn.wellaren.paymentsdk.data.model.VoucherInfo;

public interface PaymentConfirmView extends View2 {

  void dispatch(@NotNull PaymentConfirmViewState viewState);

  @NotNull
  Observable<Boolean> observeCancelable();

  @NotNull
  Observable<String> observeHint();

  @NotNull
  Observable<String> observeTitle();

  @NotNull
  Observable<FullPaymentDetails> observeNavigation();

  /**
   * Each emission carries an authentication type followed by two strings.
   */
  @NotNull
  Observable<Triple<AuthenticationType, String, String>> observeAuthentication();

  /**
   * Each emission pairs a voucher verification response with a bank fee.
   */
  @NotNull
  Observable<Pair<VerifyVoucherResponse, BankFee>> observeVerifiedVoucher();

  @NotNull
  Observable<String> observeMessage();

  @NotNull
  Observable<List<VoucherInfo>> observeVouchers();

  @NotNull
  Observable<Boolean> observeRetry();

  @NotNull
  Observable<Boolean> observeButtonEnabled();

  @NotNull
  Observable<Boolean> observeProcessing();
}
