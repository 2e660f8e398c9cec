/*
 * Holds a routing result parsed by Gson and converts it into the directions library's Route for
 * drawing on a Google map. toRoute copies pathLength and turns the first coordinate list in
 * fullPath into a polyline. The segments, realPlaces and resultScript fields are only carried
 * through getters and setters.
 */
package com.elvivan.clientapp.models;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VbdDirection {

    @SerializedName("Segments")
    @Expose
    private List<Integer> segments = null;
    @SerializedName("RealPlaces")
    @Expose
    private List<Double> realPlaces = null;
    @SerializedName("PathLength")
    @Expose
    private Integer pathLength;
    /**
     * The list is nested three levels deep, but toRoute reads only fullPath[0][0]. That inner list
     * is a flat run of alternating longitude and latitude values.
     */
    @SerializedName("FullPath")
    @Expose
    private ArrayList<ArrayList<ArrayList<Double>>> fullPath;
    @SerializedName("ResultScript")
    @Expose
    private ResultScript resultScript;

    public ArrayList<ArrayList<ArrayList<Double>>> getFullPath() {
        return fullPath;
    }

    public Integer getPathLength() {
        return pathLength;
    }

    public List<Double> getRealPlaces() {
        return realPlaces;
    }

    public ResultScript getResultScript() {
        return resultScript;
    }

    public List<Integer> getSegments() {
        return segments;
    }

    public void setFullPath(ArrayList<ArrayList<ArrayList<Double>>> fullPath) {
        this.fullPath = fullPath;
    }

    public void setPathLength(Integer pathLength) {
        this.pathLength = pathLength;
    }

    public void setRealPlaces(List<Double> realPlaces) {
        this.realPlaces = realPlaces;
    }

    public void setResultScript(ResultScript resultScript) {
        this.resultScript = resultScript;
    }

    public void setSegments(List<Integer> segments) {
        this.segments = segments;
    }

    /**
     * This requires fullPath to be non-null with an entry at [0][0], and that list to hold an even
     * count. An odd count makes points.get(i + 1) go past the end.
     */
    public Route toRoute() {
        Route route = new Route();

        route.setLength(pathLength);

        PolylineOptions polylineOptions = new PolylineOptions();
        ArrayList<Double> points = fullPath.get(0).get(0);
        // Points are stored as flat (longitude, latitude) pairs
        for (int i = 0; i < points.size(); i += 2) {
            // LatLng takes latitude first, so each pair is swapped. For example, [106.7, 10.8]
            // becomes LatLng(10.8, 106.7).
            polylineOptions.add(new LatLng(points.get(i + 1), points.get(i)));
        }
        route.setPolyOptions(polylineOptions);

        return route;
    }

}
