/*
 * Ray-casting test that ActionUtils.detectRegion uses to match a point against a region boundary.
 */
package com.elvivan.clientapp.utils

import com.google.android.gms.maps.model.LatLng

/**
 * Point-in-polygon on latitude and longitude, treated as a plane (fine at city scale).
 */
object GeoPolygonUtils {

    /** Ray casting: a point is inside when a ray from it crosses the polygon's edges an odd number of times. */
    fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        if (polygon.size < 3) return false
        var inside = false
        // j trails i by one, so each pass checks the edge from the previous point, starting with
        // the closing edge from last to first.
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            // An edge counts only if it straddles the point's longitude, which also keeps
            // b.longitude minus a.longitude from being zero. The point is then compared with the
            // edge's latitude there, so the ray runs toward larger latitudes.
            if ((a.longitude > point.longitude) != (b.longitude > point.longitude) &&
                point.latitude < (b.latitude - a.latitude) * (point.longitude - a.longitude) / (b.longitude - a.longitude) + a.latitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
