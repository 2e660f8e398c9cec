/*
 * Describes a QR payment view of supported apps, streaming a count, QrPaymentData errors, an icon
 * Bitmap paired with a Boolean, Tab fee values, the chosen SupportedApp and a loading flag;
 * setPresenter takes a PaymentQrViewState.
 */
package app.payment.qr;

import android.graphics.Bitmap;

import app.QrPaymentData;

import app.base2.View2;

import app.callback.Tab;

import app.ui.qrstate.PaymentQrViewState;

import io.reactivex.Observable;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.paymentsdk.data.model.SupportedApp;

public interface SupportedAppsView extends View2 {
  @NotNull Observable<Integer> observeCount();

  @NotNull Observable<QrPaymentData> observeErrors();

  @NotNull Observable<Pair<Boolean, Bitmap>> observeIconImage();

  @NotNull Observable<Tab> observeFee();

  @NotNull Observable<SupportedApp> observeSelectedApp();

  @NotNull Observable<Boolean> observeLoading();

  void setPresenter(@NotNull PaymentQrViewState supportedAppsViewState);
}
