/*
 * Builds a dialog that lists call centers, and tapping an entry dials its phone through
 * ActionUtils. When cached region JSON exists, it parses the regions and, if a location was passed
 * in, sets each region's distance from that location. The region whose cached boundary polygon
 * contains the location gets distance zero, and the list is sorted by distance before it goes to
 * CallCenterAdapter. Without cached regions it falls back to a fixed resource array paired with
 * Constants.LOCATION_CALL_CENTERS. The location arrives only through the arguments bundle that
 * newInstance writes and onCreate reads.
 */
package com.elvivan.clientapp.views.fragments.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.Constants
import com.elvivan.clientapp.models.RegionBoundary
import com.elvivan.clientapp.models.RegionInfo
import com.elvivan.clientapp.utils.ActionUtils
import com.elvivan.clientapp.utils.GeoPolygonUtils
import com.elvivan.clientapp.utils.LatLngUtil
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.adapters.CallCenterAdapter
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections

class CallCenterListDialogFragment : DialogFragment() {
    /**
     * Stays null when no location was passed; onCreateDialog then skips the distance and boundary
     * steps.
     */
    private var location: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            location = requireArguments().getParcelable(ARG_LOCATION)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.pick_call_center)

        val regionsInfoJson =
            PersistentDataUtils.getString(R.string.saved_regions_info)
        if (TextUtils.isEmpty(regionsInfoJson)) {
            // The resource array and Constants.LOCATION_CALL_CENTERS are paired by index, so both
            // must keep the same order, with at least as many call centers as there are array
            // items.
            builder.setItems(R.array.call_centers_array) { _, which ->
                val phoneNumber =
                    Constants.LOCATION_CALL_CENTERS[which].phone
                ActionUtils.callNumber(requireActivity(), phoneNumber)
            }
        } else {
            val gson = Gson()

            // Parse regions from cached JSON
            val regionInfoType: Type = object : TypeToken<ArrayList<RegionInfo?>?>() {}.type
            // The TypeToken keeps the generic element type that erasure would drop, so Gson builds
            // RegionInfo objects rather than plain maps.
            val regions = gson.fromJson<ArrayList<RegionInfo>>(regionsInfoJson, regionInfoType)

            // Calculate region distance and boundary
            if (location != null) {
                for (region in regions) {
                    val center = region.locationCallCenter.center
                    if (center == null) {
                        // A large placeholder distance that places regions without a center behind
                        // those with one once the list is sorted.
                        region.distance = 1.0E8f
                        continue
                    }
                    region.distance = LatLngUtil.distanceInMeters(
                        LatLng(location!!.latitude, location!!.longitude),
                        LatLng(center.lat.toDouble(), center.lng.toDouble())
                    ).toFloat()
                }
                val boundariesJson =
                    PersistentDataUtils.getString(R.string.saved_regions_boundary)
                // With no cached boundaries, the order rests on center distances alone.
                if (!TextUtils.isEmpty(boundariesJson)) {
                    val regionBoundaryType: Type =
                        object : TypeToken<ArrayList<RegionBoundary?>?>() {}.type
                    val boundaries =
                        gson.fromJson<ArrayList<RegionBoundary>>(
                            boundariesJson,
                            regionBoundaryType
                        )
                    for (boundary in boundaries) {
                        val points = boundary.boundary
                        if (points == null || points.isEmpty()) {
                            continue
                        }

                        // Parse boundary to points
                        val latLngs = ArrayList<LatLng>()
                        for (llst in points) {
                            latLngs.add(LatLng(llst.lat.toDouble(), llst.lng.toDouble()))
                        }

                        // Check if current location is inside boundary
                        val curLocLatLng = LatLng(location!!.latitude, location!!.longitude)
                        val onBoundary = GeoPolygonUtils.isPointInPolygon(curLocLatLng, latLngs)
                        // A region whose polygon contains the location moves to the front even if
                        // another center is nearer; only the first region with a matching ID is
                        // set to zero.
                        if (onBoundary) {
                            // Get the region to set its distance to 0
                            for (region in regions) {
                                if (region.locationCallCenter.regionID == boundary.regionID) {
                                    region.distance = 0f
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Sort list by ascending distance
            Collections.sort(
                regions
            ) { a, b ->
                (a.distance - b.distance).toInt()
            }
            // The sort above reorders regions in place, so the adapter rows and which in the click
            // handler index the same sorted list.
            builder.setAdapter(
                CallCenterAdapter(requireActivity(), regions)
            ) { _, which ->
                val phoneNumber =
                    regions[which].locationCallCenter.phoneNumber
                ActionUtils.callNumber(requireActivity(), phoneNumber)
            }
        }
        return builder.create()
    }

    companion object {
        const val ARG_LOCATION = "ARG_LOCATION"
        const val TAG = "CallCenterListDialogFragment"

        @JvmStatic
        fun newInstance(currentLocation: Location?): CallCenterListDialogFragment {
            val fragment = CallCenterListDialogFragment()
            val args = Bundle()
            // A null location is stored as is, and onCreate then reads back null.
            args.putParcelable(ARG_LOCATION, currentLocation)
            fragment.arguments = args
            return fragment
        }
    }
}
