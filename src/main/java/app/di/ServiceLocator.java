/*
 * Declares accessors for the non-null services payment code draws on, from encryption and tokens
 * to settings and images. Names and types differ in places: getNetworkConfig returns a
 * QrCodeEncoder, so rely on the return type.
 */
package app.di;

import org.jetbrains.annotations.NotNull;

import app.api.PaymentApi;
import app.payment.prefs.PaymentPreference;
import app.qrcode.QrCodeEncoder;
import app.payment.ui.snackbar.FloatHolder;
import vn.wellaren.core.service.EncryptionService;
import vn.wellaren.core.service.ImageService;
import vn.wellaren.paymentsdk.data.model.TokenManager;

public interface ServiceLocator {
    @NotNull
    EncryptionService getEncryptionService();

    @NotNull
    PaymentPreference getAppSettings();

    @NotNull
    PaymentApi getPaymentApi();

    @NotNull
    QrCodeEncoder getNetworkConfig();

    @NotNull
    ImageService getImageService();

    @NotNull
    FloatHolder getFloatHolder();

    @NotNull
    TokenManager getTokenManager();
}
