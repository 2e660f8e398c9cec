/*
 * Writes fixtures straight into PersistentDataUtils as JSON, then checks ActionUtils against them.
 */
package com.elvivan.clientapp

import androidx.test.core.app.ApplicationProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.preferences.BookingInfo
import com.elvivan.clientapp.utils.ActionUtils
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking page's rules over the rider's booking history and the region boundaries. */
@RunWith(RobolectricTestRunner::class)
class BookingRulesTest {
    private val benThanh = LatLng(10.7725, 106.6980)
    private val airport = LatLng(10.8185, 106.6588)
    private val cathedral = LatLng(10.7798, 106.6990)

    /**
     * Saved as a Gson JSON array, in the order given.
     */
    private fun history(vararg bookings: BookingInfo) {
        ApplicationProvider.getApplicationContext<VnsApplication>()
        PersistentDataUtils.putString(R.string.saved_booking_info_history, Gson().toJson(bookings))
    }

    @Test
    fun pastBookingsNearThePickupSuggestItsAddressAndDestinations() {
        history(
            BookingInfo(benThanh, "Ben Thanh Market", airport, "Airport", "gate 2"),
            BookingInfo(LatLng(10.7730, 106.6975), "Le Loi", airport, "Airport", ""),
            BookingInfo(LatLng(10.7727, 106.6982), "Le Loi", cathedral, "Cathedral", ""),
            BookingInfo(airport, "Airport", benThanh, "Ben Thanh Market", ""))

        // The nearest past pickup within 100 m comes back with its note; none near the cathedral.
        val pickup = ActionUtils.getSuitablePickUpInfo(LatLng(10.7725, 106.6981))
        // The query point is about 11 m from the first pickup, 25 m from the third and 86 m from
        // the second, so the first wins, along with its note.
        assertEquals("Ben Thanh Market", pickup.address)
        assertEquals("gate 2", pickup.noteToDriver)
        // The nearest saved pickup to the cathedral is nearly 800 m away, well beyond 100 m.
        assertNull(ActionUtils.getSuitablePickUpInfo(cathedral))

        // Destinations of trips that started within 500 m, newest first, each address once.
        assertEquals(listOf("Cathedral", "Airport"), ActionUtils.getSuggestedDropOffs(benThanh).map { it.name })
        // The three trips starting within 80 m give Airport, Airport, Cathedral in array order,
        // while the airport trip starts kilometres away. The expected Cathedral, Airport above
        // means later entries count as newer and repeats collapse. Here the first suggestion's
        // geometry carries the destination's latitude.
        assertEquals(cathedral.latitude, ActionUtils.getSuggestedDropOffs(benThanh)[0].geometry.location.lat, 1e-9)
    }

    @Test
    fun regionIsTheBoundaryThatHoldsThePoint() {
        ApplicationProvider.getApplicationContext<VnsApplication>()
        PersistentDataUtils.putString(R.string.saved_regions_boundary, """[
            {"RegionID":1,"Boundary":[{"La":10.35,"Lo":106.35},{"La":10.35,"Lo":107.05},{"La":11.15,"Lo":107.05},{"La":11.15,"Lo":106.35}]},
            {"RegionID":2,"Boundary":[{"La":20.55,"Lo":105.30},{"La":20.55,"Lo":106.05},{"La":21.40,"Lo":106.05},{"La":21.40,"Lo":105.30}]}]""")
        // Region 1 spans latitude 10.35 to 11.15 and longitude 106.35 to 107.05, which holds the
        // first point.
        assertEquals(1, ActionUtils.detectRegion(benThanh))
        // Latitude 21.0285 and longitude 105.8542 fall inside region 2's rectangle.
        assertEquals(2, ActionUtils.detectRegion(LatLng(21.0285, 105.8542)))
        // A point inside neither boundary gives 0.
        assertEquals(0, ActionUtils.detectRegion(LatLng(16.0544, 108.2022)))
    }
}
