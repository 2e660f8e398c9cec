/*
 * Builds a driver picture URL from a driver id, and tests whether a taxi type is one of three
 * codes.
 */
package com.elvivan.clientapp.utils

object TaxiUtils {

    @JvmStatic
    fun driverAvatarUrl(driverId: Int): String {
        return "https://api.example/api/driver/getdriverpicture?driverId=$driverId"
    }

    @JvmStatic
    fun isVCar(taxiType: Int): Boolean {
        return taxiType == 12 || taxiType == 13 || taxiType == 11
    }
}
