/*
 * Shows a provincial taxi fare lookup: a bottom sheet where the user picks a departure region, a
 * route and a taxi group, a scrolling price table under it, and a button that opens the dialer for
 * the region's call center. When the fragment is created it asks for location permission if it
 * holds neither level, then reads the last known location and gives it to the view model, which
 * loads the active regions; the first one is preselected. Compose effects keyed on the selected
 * region, route and taxi group drive the loading in a chain: region, then route and price
 * parameters, then prices, then the displayed rows. All screen state lives in the view model's
 * observable values, which the composable reads and the dropdowns write.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.ThemeManager
import com.elvivan.clientapp.models.PriceInfo
import com.elvivan.clientapp.models.TaxiGroup
import com.elvivan.clientapp.utils.StringUtils

class ProvincialFareFragment : Fragment() {
    /**
     * Assigned at the start of onCreate, before any path that calls readLastLocation, so both the
     * direct read and the permission callback find it set.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Scoped to this fragment through viewModels(), so the selections and loaded lists live as
     * long as the fragment's view model, not as long as each composition.
     */
    private val viewModel: ProvincialFareViewModel by viewModels()

    companion object {
        // Takes no arguments and sets no bundle, so every instance starts with the same empty
        // state and depends only on location and user picks.
        fun newInstance(): ProvincialFareFragment {
            return ProvincialFareFragment()
        }
    }

    /** A grant in the system dialog goes on to read the location, as one held at start does. */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            if (grants.containsValue(true)) readLastLocation()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the permission check because the permission result callback reads
        // location through this client later.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The request runs only when both fine and coarse are missing; holding either one, such as
        // coarse only, skips the dialog and reads the location at once.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for both levels together, and the callback accepts any single grant, so a user
            // who allows only approximate location still goes on to the location read.
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            // Returns without reading location; the answer to the request reads it once granted.
            return
        }
        // Reached only when at least one location permission is already held.
        readLastLocation()
    }

    private fun readLastLocation() {
        // lastLocation can succeed with a null location, and that null is passed straight on to
        // the view model.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            viewModel.currentLocation = location
            // Runs inside the success listener, so region loading waits for the location result
            // rather than starting at onCreate.
            viewModel.fetchActiveRegions(location)
            // Takes the first entry of activeRegions as it stands right after fetchActiveRegions
            // returns; an empty list makes the selection null, and the region effect then makes no
            // calls.
            viewModel.selectedRegion.value = viewModel.activeRegions.value.firstOrNull()
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout; the composable reads view model state,
     * so changes to those values recompose the screen without any manual view updates.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            ProvincialFareScreen()
        }
    }

    /**
     * A member of the fragment rather than a top-level function, because it reads viewModel and
     * calls startActivity and iconOfTaxiGroup, all of which need this fragment instance.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @Preview
    fun ProvincialFareScreen() {
        // Lấy giá trị selectedRegion một cách an toàn và đáng tin cậy
        val selectedRegion = viewModel.selectedRegion.value

        // LaunchedEffect sẽ chạy khi 'selectedRegion' thay đổi
        LaunchedEffect(selectedRegion) {
            // Reads the state again instead of using the key; a null region, as before location
            // arrives or when no regions exist, skips both loads.
            val currentSelectedRegion = viewModel.selectedRegion.value
            if (currentSelectedRegion != null) {
                // The region's regionID goes through toInt() for both calls, so one region change
                // starts the route and price parameter loads for the same ID.
                viewModel.listRoutes(currentSelectedRegion.locationCallCenter.regionID.toInt())
                viewModel.getCallCenterPriceParamsByRegion(currentSelectedRegion.locationCallCenter.regionID.toInt())
            }
        }

        // LaunchedEffect sẽ chạy khi 'viewModel.selectedRoute' thay đổi
        val selectedRoute = viewModel.selectedRoute.value
        // Also runs on first composition with whatever route is selected, including null;
        // getPricesByRoute takes no argument, so it works from the view model's own selection.
        LaunchedEffect(selectedRoute) {
            viewModel.getPricesByRoute()
        }

        // LaunchedEffect sẽ chạy khi 'viewModel.selectedTaxiGroup' thay đổi
        val selectedTaxiGroup = viewModel.selectedTaxiGroup.value
        // Choosing a group, or choosing All (null), changes the key and reloads the displayed
        // rows; choosing the group already selected changes nothing, so no reload happens.
        LaunchedEffect(selectedTaxiGroup) {
            viewModel.reloadDisplayPriceInfos()
        }

        // Tạo trạng thái của Scaffold
        val scaffoldState = rememberBottomSheetScaffoldState()

        // Quản lý trạng thái hiển thị của các menu trượt
        val isDepartureMenuOpen = remember { mutableStateOf(false) }
        // remember keeps these open flags across recompositions only; a configuration change
        // recreates the view and closes every menu.
        val isRouteMenuOpen = remember { mutableStateOf(false) }
        val isTaxiGroupMenuOpen = remember { mutableStateOf(false) }

        // Bố cục của màn hình chính
        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            sheetContent = {
                // Nội dung của phần trượt
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 0.dp, 16.dp, 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Departure field
                    Text(stringResource(R.string.departure_province))
                    // The Surface is the click target that opens the menu, and the DropdownMenu
                    // placed inside it is anchored to this field.
                    Surface(
                        onClick = { isDepartureMenuOpen.value = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(vertical = 8.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = Color.White,
                        border = BorderStroke(1.dp, Color.Gray)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp, 0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Shows the region's toString() text; with no region selected the
                            // field is blank.
                            Text(
                                text = viewModel.selectedRegion.value?.toString() ?: "",
                                modifier = Modifier.weight(1f)
                            )
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = isDepartureMenuOpen.value,
                            onDismissRequest = { isDepartureMenuOpen.value = false }
                        ) {
                            // Lists every active region; picking one closes the menu and sets
                            // selectedRegion, which restarts the region effect and its two loads.
                            viewModel.activeRegions.value.forEach { region ->
                                DropdownMenuItem(
                                    text = { Text(region.toString()) },
                                    onClick = {
                                        isDepartureMenuOpen.value = false
                                        viewModel.selectedRegion.value =
                                            region
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }

                    // Arrival field
                    Text(stringResource(R.string.arrival_province))
                    Surface(
                        onClick = { isRouteMenuOpen.value = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(vertical = 8.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = Color.White,
                        border = BorderStroke(1.dp, Color.Gray)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp, 0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The empty-string fallback covers a null result from capitalizeCase,
                            // as when no route is selected.
                            Text(
                                text = StringUtils.capitalizeCase(viewModel.selectedRoute.value?.routeName) ?: "",
                                modifier = Modifier.weight(1f)
                            )
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = isRouteMenuOpen.value,
                            onDismissRequest = { isRouteMenuOpen.value = false }
                        ) {
                            // Picking a route sets selectedRoute, which changes the key of the
                            // route effect and so calls getPricesByRoute.
                            viewModel.routes.value.forEach { route ->
                                DropdownMenuItem(
                                    text = { Text(StringUtils.capitalizeCase(route.routeName)) },
                                    onClick = {
                                        isRouteMenuOpen.value = false
                                        viewModel.selectedRoute.value =
                                            route
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }

                    // Taxi group field
                    Text(stringResource(R.string.taxi_type))
                    Surface(
                        onClick = { isTaxiGroupMenuOpen.value = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(vertical = 8.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = Color.White,
                        border = BorderStroke(1.dp, Color.Gray)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp, 0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A null group means no filter and is shown with the same All label as
                            // the first menu item.
                            Text(
                                text = viewModel.selectedTaxiGroup.value?.priceGroupName ?: stringResource(R.string.all),
                                modifier = Modifier.weight(1f)
                            )
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = isTaxiGroupMenuOpen.value,
                            onDismissRequest = { isTaxiGroupMenuOpen.value = false }
                        ) {
                            // The first entry always stands for all groups and stores null as the
                            // selection, not a TaxiGroup.
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        stringResource(R.string.all)
                                    )
                                },
                                onClick = {
                                    isTaxiGroupMenuOpen.value = false
                                    val selectedTaxiGroup = null
                                    viewModel.selectedTaxiGroup.value =
                                        selectedTaxiGroup
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                            // The real groups follow the All entry, in the order taxiGroups holds
                            // them.
                            viewModel.taxiGroups.value.forEach { taxiGroup ->
                                DropdownMenuItem(
                                    text = { Text(taxiGroup.priceGroupName) },
                                    onClick = {
                                        isTaxiGroupMenuOpen.value = false
                                        viewModel.selectedTaxiGroup.value = taxiGroup
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }

                    // Call button
                    viewModel.selectedRegion.value?.locationCallCenter?.phoneNumber?.let { phoneNumber ->
                        Button(
                            onClick = {
                                val intent = Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:$phoneNumber")
                                )
                                startActivity(intent)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.vns_green)
                            )
                        ) {
                            // The button is shown only when the region, its call center and its
                            // phone number are all non-null; tapping it sends ACTION_DIAL with a
                            // tel: URI, which opens the dialer with the number filled in but
                            // places no call. The label uses phoneNumberFormat and falls back to
                            // the raw number when that is null.
                            val formattedPhone = viewModel.selectedRegion.value
                                ?.locationCallCenter
                                ?.phoneNumberFormat
                                ?: phoneNumber
                            // The whole label, number included, is upper-cased after the string
                            // resource is formatted.
                            Text(
                                stringResource(
                                    R.string.call_for_booking_provincial_taxi,
                                    formattedPhone
                                ).uppercase()
                            )
                        }
                    }
                }
            },
            sheetPeekHeight = 128.dp,
            content = { innerPadding ->
                // Nội dung chính của màn hình
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The scaffold's inner padding goes on the list, not on the outer Column, so
                    // the list scrolls inside the padded area and is not covered by the bottom
                    // sheet.
                    LazyColumn(Modifier.padding(innerPadding)) {
                        // The header is the first lazy item, so it scrolls away with the rows; its
                        // three 0.33 weights and fixed 18dp icon match the data rows, keeping the
                        // columns lined up.
                        item {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                            ) {
                                // Icon chiếm diện tích tối thiểu (wrap content)
                                Icon(
                                    modifier = Modifier.size(18.dp),
                                    imageVector = Icons.AutoMirrored.Default.ArrowForward,
                                    contentDescription = null
                                )

                                // Text 1 (Route Name) chiếm tối đa 1/3 không gian
                                Text(
                                    text = stringResource(R.string.price_list_route),
                                    modifier = Modifier.weight(0.33f),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold
                                )

                                // Text 2 (Taxi Group Name) chiếm tối đa 1/3 không gian
                                Text(
                                    text = stringResource(R.string.price_list_taxi_group),
                                    modifier = Modifier.weight(0.33f),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold
                                )

                                // Text 3 (Price Text) chiếm tối đa 1/3 không gian
                                Text(
                                    text = stringResource(R.string.price_list_price),
                                    modifier = Modifier.weight(0.33f),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        // Read inside the LazyColumn builder, so a new displayPriceInfos list
                        // rebuilds the rows; items are tracked by position because no key is
                        // given.
                        val priceInfos: List<PriceInfo> = viewModel.displayPriceInfos.value
                        items(priceInfos) { priceInfo ->
                            Row(
                                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Icons.AutoMirrored.Default is an alias of Filled, so the header
                                // and the rows draw the same arrow.
                                Icon(
                                    modifier = Modifier.size(18.dp),
                                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                                    contentDescription = null
                                )
                                // Shows the route name as stored, without the capitalizeCase
                                // applied in the arrival field.
                                Text(
                                    priceInfo.routeName,
                                    modifier = Modifier.weight(0.33f)
                                )
                                // The nested Row takes the middle third and centers the icon and
                                // name together inside it.
                                Row(
                                    modifier = Modifier.weight(0.33f),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    // The drawable is chosen for each row from the row's own group
                                    // name, so rows with different groups show different icons.
                                    Icon(
                                        painter = painterResource(iconOfTaxiGroup(priceInfo.taxiGroup)),
                                        contentDescription = null,
                                        modifier = Modifier.size(36.dp)
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(priceInfo.taxiGroup.priceGroupName)
                                }
                                // priceString is shown as given, already formatted, with no
                                // currency handling here.
                                Text(
                                    priceInfo.priceString,
                                    modifier = Modifier.weight(0.33f)
                                )
                            }

                        }
                    }
                }
            }
        )
    }

    // Chọn icon theo tên nhóm giá, theo theme hiện tại
    fun iconOfTaxiGroup(taxiGroup: TaxiGroup): Int {
        // Checks run in order on the lower-cased name and the first match wins: "Taxi 7 chỗ" gives
        // ic_7seat, and a name containing both "taxi 4" and "camry" gives ic_4seat. Camry and
        // Lexus share the 4-seater icon, and any name that matches nothing falls back to ic_7seat.
        // lowercase() in Kotlin does not depend on the device locale.
        val (baseDrawableRes, baseDrawableName) = when {
            taxiGroup.priceGroupName.lowercase().contains("taxi 4") -> {
                R.drawable.ic_4seat to "ic_4seat"
            }
            taxiGroup.priceGroupName.lowercase().contains("taxi 7") -> {
                R.drawable.ic_7seat to "ic_7seat"
            }
            taxiGroup.priceGroupName.lowercase().contains("camry") -> {
                R.drawable.ic_vcar_4seater to "ic_vcar_4seater"
            }
            taxiGroup.priceGroupName.lowercase().contains("lexus") -> {
                R.drawable.ic_vcar_4seater to "ic_vcar_4seater"
            }
            taxiGroup.priceGroupName.lowercase().contains("fortuner") -> {
                R.drawable.ic_vcar_7seater to "ic_vcar_7seater"
            }
            taxiGroup.priceGroupName.lowercase().contains("wigo") -> {
                R.drawable.ic_wigo to "ic_wigo"
            }
            else -> {
                R.drawable.ic_7seat to "ic_7seat"
            }
        }
        // Passes both the base resource ID and its name, so ThemeManager can resolve a themed
        // variant; requireContext() throws if the fragment is not attached when a row is drawn.
        return ThemeManager.getThemedDrawableResId(requireContext(), baseDrawableRes, baseDrawableName)
    }
}
