// Stand-in for Google Maps' CameraUpdate: a change of the camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition camera, int widthPx, int heightPx);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
