/*
 * Fills a driver-and-taxi info view from plain values. The child views are looked up once from the
 * root view when the object is built. bindDriverAndTaxiInfo then sets the text on each view. It
 * sets the plate, seat type, driver name with its icon, or avatar to GONE when that input is empty
 * or, for taxiType, not positive. The avatar image is loaded through Picasso.
 */
package com.elvivan.clientapp.components.trip.views.widgets

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.elvivan.clientapp.R
import com.elvivan.clientapp.utils.StringResourceUtils

class DriverAndTaxiInfoWidget(private val rootView: View) {
    private val taxiPlateText: TextView = rootView.findViewById(R.id.taxiPlate)
    private val taxiNoText: TextView = rootView.findViewById(R.id.taxiNo)
    private val taxiSeaterText: TextView = rootView.findViewById(R.id.taxiSeater)
    private val driverAvatarView: ImageView = rootView.findViewById(R.id.driverAvatar)
    private val driverNameText: TextView = rootView.findViewById(R.id.driverName)
    private val covidIconView: ImageView = rootView.findViewById(R.id.covidIcon)

    fun bindDriverAndTaxiInfo(taxiPlate: String, taxiNo: String, taxiType: Int, driverAvatarUrl : String, driverName: String) {
        if (TextUtils.isEmpty(taxiPlate)) {
            taxiPlateText.visibility = View.GONE
        } else {
            taxiPlateText.text = taxiPlate
        }

        taxiNoText.text = taxiNo;

        // The label is a dash-prefixed string from StringResourceUtils for the given type, shown
        // after the taxi number; zero or a negative type hides the view instead.
        if (taxiType > 0) {
            taxiSeaterText.text = " - ${StringResourceUtils.getTaxiTypeString(rootView.context, taxiType)}"
        } else {
            taxiSeaterText.visibility = View.GONE
        }

        if (TextUtils.isEmpty(driverName)) {
            driverNameText.visibility = View.GONE
            // An empty name also hides the icon, so the icon stays visible only next to a named
            // driver.
            covidIconView.visibility = View.GONE
        } else {
            driverNameText.text = driverName
        }

        driverNameText.text = driverName

        if (!TextUtils.isEmpty(driverAvatarUrl)) {
            // Picasso loads the image asynchronously and scales it to a 400x400 centre-cropped
            // bitmap before setting it on the avatar view.
            Picasso.get().load(driverAvatarUrl)
                .resize(400, 400)
                .centerCrop()
                .into(driverAvatarView);
        } else {
            driverAvatarView.visibility = View.GONE;
        }
    }
}
