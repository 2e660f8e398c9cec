// Stand-in for Google Maps' CameraUpdateFactory. Zoom follows Web Mercator: at zoom z the world is
// 256 * 2^z pixels wide.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((camera, w, h) -> CameraPosition.builder(camera).target(target).build());
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((camera, w, h) -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((camera, w, h) -> CameraPosition.builder(camera).zoom(zoom).build());
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((camera, w, h) -> CameraPosition.builder(camera).zoom(camera.zoom + 1).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingPx) {
        return new CameraUpdate((camera, w, h) -> {
            if (w <= 0 || h <= 0) throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            // A box crossing the 180th meridian gives a negative span here, which is floored to
            // 1e-9 and so clamped to zoom 21; the real map fits such a box.
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
            double spanY = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
            double zoomX = log2((w - 2.0 * paddingPx) / 256.0 / Math.max(spanX, 1e-9));
            double zoomY = log2((h - 2.0 * paddingPx) / 256.0 / Math.max(spanY, 1e-9));
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            return CameraPosition.builder(camera).target(bounds.getCenter()).zoom(zoom).build();
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
