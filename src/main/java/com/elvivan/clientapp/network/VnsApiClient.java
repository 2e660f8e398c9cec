/*
 * Keeps one lazily built RestAdapter per backend in static fields. register must run first,
 * because build reads each base address from that application. The getters and resetConnections
 * share the class lock, so a reset never interleaves with a build.
 */
package com.elvivan.clientapp.network;

import android.app.Application;
import android.text.TextUtils;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.managers.VnsApplication;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Retrofit 1 adapters for the taxi backend, the Google Maps web API and the MoMo API. Each base
 * address is a setting in res/values/settings_backend.xml; calls to the taxi backend carry the
 * signed-in passenger's bearer token.
 */
public final class VnsApiClient {

    private static Application application;
    private static RestAdapter adapter;
    private static RestAdapter googleMapsAdapter;
    private static RestAdapter momoAdapter;

    private VnsApiClient() {
    }

    public static void register(Application app) {
        application = app;
    }

    /** Drops the adapters, so the next call builds them with the current settings and token. */
    public static synchronized void resetConnections() {
        adapter = null;
        googleMapsAdapter = null;
        momoAdapter = null;
    }

    public static synchronized RestAdapter getAdapter() {
        if (adapter == null) {
            // The interceptor runs on every request, so it sends whatever token the application
            // holds at that moment, without a rebuild.
            adapter = build(R.string.vns_api_base_url, request -> {
                String token = application instanceof VnsApplication
                        ? ((VnsApplication) application).getAccessToken() : null;
                // With a null or empty token, or an application that is not a VnsApplication, the
                // request goes out without the header.
                if (!TextUtils.isEmpty(token)) {
                    request.addHeader("Authorization", "Bearer " + token);
                }
            });
        }
        return adapter;
    }

    public static synchronized RestAdapter getGoogleMapsAdapter() {
        if (googleMapsAdapter == null) {
            googleMapsAdapter = build(R.string.google_maps_api_base_url, RequestInterceptor.NONE);
        }
        return googleMapsAdapter;
    }

    /**
     * getAdapter holds the lock while it builds; each call then makes a new service proxy on the
     * shared adapter.
     */
    public static <T> T createService(Class<T> service) {
        return getAdapter().create(service);
    }

    public static synchronized <T> T createMomoService(Class<T> service) {
        if (momoAdapter == null) {
            momoAdapter = build(R.string.momo_api_base_url, RequestInterceptor.NONE);
        }
        return momoAdapter.create(service);
    }

    /**
     * The endpoint is read once per build, so a changed base address takes effect only after
     * resetConnections.
     */
    private static RestAdapter build(int baseUrlResId, RequestInterceptor interceptor) {
        return new RestAdapter.Builder()
                .setEndpoint(application.getString(baseUrlResId))
                .setRequestInterceptor(interceptor)
                .build();
    }
}
