/*
 * Holds the observable state of a provincial fare screen and fills it from the fare service. The
 * route list comes from listRoutes. Price lists come from getPricesByRoute, which needs
 * selectedRegion and selectedRoute to be set first. Each price response is filtered by
 * refineRoutePrice, and that result gives the taxi group list and the default selected group.
 * reloadDisplayPriceInfos then turns the prices of the selected group into displayPriceInfos, and
 * should be called again whenever selectedTaxiGroup changes.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import android.app.Application
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.elvivan.clientapp.models.PriceInfo
import com.elvivan.clientapp.models.ProvincialRegionFee
import com.elvivan.clientapp.models.ProvincialRoute
import com.elvivan.clientapp.models.RegionInfo
import com.elvivan.clientapp.models.RoutePrice
import com.elvivan.clientapp.models.TaxiGroup
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.ProvincialFareService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.RegionUtils
import retrofit.client.Response

class ProvincialFareViewModel(val app: Application) : AndroidViewModel(app) {
    companion object {
        /**
         * Keeps only the price entries whose price_1c or price_2c is above zero, copies each kept
         * entry with its route's taxiGroup, and sorts them by subRouteName. A route is kept only
         * if at least one entry survives, so entries priced (0,0) and (5,0) leave one entry, and a
         * route with null priceInfo is dropped. The kept route objects have priceInfo replaced in
         * place.
         */
        private fun refineRoutePrice(routePrices: ArrayList<RoutePrice>?): ArrayList<RoutePrice> {
            if (routePrices == null) return arrayListOf()

            val resultItems = arrayListOf<RoutePrice>()
            routePrices.forEach { item ->
                item.priceInfo?.let { priceInfo ->
                    val validItems = arrayListOf<PriceInfo>()

                    priceInfo.forEach { priceItem ->
                        if (priceItem.price_1c > 0.0 || priceItem.price_2c > 0.0) {
                            // Set current taxi group for price item
                            validItems.add(priceItem.copy(taxiGroup = item.taxiGroup))
                        }
                    }

                    // Sort by price item subrouteName
                    if (validItems.size > 0) {
                        if (validItems.size > 1) {
                            validItems.sortBy { it.subRouteName }
                        }

                        item.priceInfo = validItems
                        resultItems.add(item)
                    }
                }
            }

            return resultItems
        }
    }

    /**
     * Created lazily, so the service is only built on the first request.
     */
    private val service: ProvincialFareService by lazy { VnsApiClient.createService(ProvincialFareService::class.java) }

    var currentLocation: Location? = null

    var activeRegions = mutableStateOf<List<RegionInfo>>(listOf())

    /**
     * List active regions for the given location
     * @param currentLocation current location
    */
    fun fetchActiveRegions(currentLocation: Location?): List<RegionInfo> {
        // The parameter shadows the currentLocation property, which this call does not update; the
        // result is also stored in activeRegions so observers see it.
        activeRegions.value = RegionUtils.getActiveRegions(currentLocation)
        return activeRegions.value
    }

    var selectedRegion = mutableStateOf<RegionInfo?>(null)

    var displayPriceInfos = mutableStateOf<List<PriceInfo>>(listOf())

    var taxiGroups = mutableStateOf<List<TaxiGroup>>(listOf())

    var routes = mutableStateOf<List<ProvincialRoute>>(listOf())

    var selectedRoute = mutableStateOf<ProvincialRoute?>(null)

    var routePrices = mutableStateOf<List<RoutePrice>>(listOf())

    var selectedTaxiGroup = mutableStateOf<TaxiGroup?>(null)

    var currentRegionFee = mutableStateOf<ProvincialRegionFee?>(null)

    fun getCallCenterPriceParamsByRegion(regionId: Int) {
        service.getCallCenterPriceParamsByRegion(regionId, object : LoggedInCallback<ArrayList<ProvincialRegionFee>>(app) {
            override fun success(t: ArrayList<ProvincialRegionFee>?, response: Response?) {
            }
        })
    }

    fun getPricesByRoute() {
        // If the region, its call center, its region ID or the selected route is null, the method
        // returns without making a request.
        val regionID = selectedRegion.value?.locationCallCenter?.getRegionID()?.toInt() ?: return
        val routeID = selectedRoute.value?.id ?: return

        service.getPricesByRoute(regionID, routeID, object : LoggedInCallback<ArrayList<RoutePrice>>(app) {
            override fun success(t: ArrayList<RoutePrice>?, response: Response?) {
                routePrices.value = refineRoutePrice(t)
                // Gives one taxi group per refined route, in response order, so a group can appear
                // twice if two routes share it.
                taxiGroups.value = routePrices.value.map { it.taxiGroup }

                // Defaults to the first route's group. A null selection makes
                // reloadDisplayPriceInfos apply no group filter.
                if (routePrices.value.isNotEmpty()) {
                    selectedTaxiGroup.value = routePrices.value[0].taxiGroup
                } else {
                    selectedTaxiGroup.value = null
                }

                // Must run after selectedTaxiGroup is set, because the filter reads it.
                reloadDisplayPriceInfos()
            }
        })
    }

    fun listRoutes(regionId: Int) {
        service.getListRoutes(regionId, object : LoggedInCallback<ArrayList<ProvincialRoute>>(app) {
            override fun success(t: ArrayList<ProvincialRoute>?, response: Response?) {
                // A null response clears the list to empty.
                routes.value = t?.sortedBy { it.routeName } ?: listOf()

                if (!t.isNullOrEmpty()) {
                    selectedRoute.value = t[0]
                }
            }
        })
    }

    fun reloadDisplayPriceInfos() {
        val priceInfos = arrayListOf<PriceInfo>()
        routePrices.value.forEach {
            // With no selected group every route's prices are added; otherwise only routes whose
            // taxiGroup getID matches the selected one.
            if (selectedTaxiGroup.value != null && selectedTaxiGroup.value?.getID()!! != it.taxiGroup.getID()) {
                // Skip groups other than the selected taxi group
            } else {
                it.priceInfo?.let { items -> priceInfos.addAll(items) }
            }
        }

        // Sorted again because entries from several routes can be merged when no group is
        // selected.
        displayPriceInfos.value = priceInfos.sortedBy { it.subRouteName }
    }
}
