// Stand-in for Play services' LocationSettingsResponse: the settings allow the request.
package com.google.android.gms.location;

/**
 * Carries no LocationSettingsStates, unlike the real response.
 */
public final class LocationSettingsResponse {
}
