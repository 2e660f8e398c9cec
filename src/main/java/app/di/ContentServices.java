/*
 * Declares accessors for non-null Android, payment, image and settings services;
 * getDataSourceProvider returns a DeepLinkNavigator and getCachedPaymentApi a PaymentApi, so the
 * return types tell what each gives.
 */
package app.di;

import android.content.ContentResolver;

import org.jetbrains.annotations.NotNull;

import app.api.PaymentApi;
import app.payment.checkout.DeepLinkNavigator;
import app.payment.prefs.PaymentPreference;
import vn.wellaren.core.service.ImageService;

public interface ContentServices {
    @NotNull
    ContentResolver getContentResolver();

    @NotNull
    DeepLinkNavigator getDataSourceProvider();

    @NotNull
    PaymentApi getCachedPaymentApi();

    @NotNull
    ImageService getImageService();

    @NotNull
    PaymentPreference getAppSettings();
}
