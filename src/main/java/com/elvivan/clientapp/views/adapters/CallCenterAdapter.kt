/*
 * Lists regions in the platform's two-line row, with the call centre's city on the first line and
 * its phone number on the second.
 */
package com.elvivan.clientapp.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elvivan.clientapp.models.RegionInfo

/** The regions' call centres: city and phone number, one row each. */
class CallCenterAdapter(activity: Activity, regions: List<RegionInfo>) :
    ArrayAdapter<RegionInfo>(activity, android.R.layout.simple_list_item_2, android.R.id.text1, regions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Super builds or reuses the row and fills text1 with the item's toString, which is
        // overwritten just below.
        val row = super.getView(position, convertView, parent)
        // For a position inside the list getItem is non-null, and `!!` throws only if the list
        // itself holds a null.
        val callCenter = getItem(position)!!.locationCallCenter
        row.findViewById<TextView>(android.R.id.text1).text = callCenter.cityName
        row.findViewById<TextView>(android.R.id.text2).text = callCenter.phoneNumber
        return row
    }
}
