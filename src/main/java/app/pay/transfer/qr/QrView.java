/*
 * Describes a QR screen that exposes streams of QR code bitmaps paired with a Boolean and of
 * ready, success and failure flags, and takes a PayTransferViewState through setPresenter.
 */
package app.pay.transfer.qr;

import android.graphics.Bitmap;

import app.base2.View2;

import app.pay.transfer.state.PayTransferViewState;

import io.reactivex.Observable;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface QrView extends View2 {
    @NotNull Observable<Pair<Boolean, Bitmap>> observeQrCode();

    @NotNull Observable<Boolean> observeReady();

    @NotNull Observable<Boolean> observeSuccess();

    @NotNull Observable<Boolean> observeFailure();

    void setPresenter(@NotNull PayTransferViewState bankSelectViewObject);
}
