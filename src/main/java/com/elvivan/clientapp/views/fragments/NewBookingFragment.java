/*
 * Runs the map screen where a rider picks a pickup point, an optional destination, a taxi type, a
 * note and a tip, and then hands the choices to BookingActivity. Device fixes arrive from the
 * Google API client and from a one-shot SmartLocation fix posted on the Otto bus;
 * setCurrentLocation and moveTargetTo move the pickup marker, start a reverse-geocode lookup whose
 * answer comes back through AddressResultReceiver, and refresh nearby drivers. Setting a
 * destination runs updateDestinationUI, which either asks the trip service for prices or loads a
 * route whose result returns as a bus event and is drawn by drawRoute. The book button runs
 * requestBooking, a chain of checks and dialogs that re-enter it until startBookingActivity fires.
 * targetLocation, destinationLocation, shortestPathWrapper and the selected taxi marker are shared
 * by nearly every method, and the map, the handler and the API client must exist before most of
 * them do anything.
 */
package com.elvivan.clientapp.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.facebook.appevents.AppEventsLogger;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.events.FareInfo;
import com.elvivan.clientapp.events.GpsDialogClosedEvent;
import com.elvivan.clientapp.events.LocationUpdatedEvent;
import com.elvivan.clientapp.events.MapDisableScrollEvent;
import com.elvivan.clientapp.events.MapEnableScrollEvent;
import com.elvivan.clientapp.events.MapZoomBegin;
import com.elvivan.clientapp.events.MapZoomChangedEvent;
import com.elvivan.clientapp.events.MapZoomEndEvent;
import com.elvivan.clientapp.events.MapZoomInEvent;
import com.elvivan.clientapp.events.PickUpToDropOffRouteLoadedEvent;
import com.elvivan.clientapp.events.RouteFromTaxiToPickUpLocationLoadedEvent;
import com.elvivan.clientapp.events.ShowCaseNewBookingUiEvent;
import com.elvivan.clientapp.events.TaxiTypePositionChangedEvent;
import com.elvivan.clientapp.listeners.OnBackPressListener;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.managers.PickupGuideManager;
import com.elvivan.clientapp.managers.PickupRegionManager;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.DriverLocation;
import com.elvivan.clientapp.models.EstimatedDistanceAndPriceProxy;
import com.elvivan.clientapp.models.EstimatedPrice;
import com.elvivan.clientapp.models.FSPv2Response;
import com.elvivan.clientapp.models.LuckyPrizeCampaign;
import com.elvivan.clientapp.models.NearbyDriversResponse;
import com.elvivan.clientapp.models.PickupRegion;
import com.elvivan.clientapp.models.VbdShortestPathWrapper;
import com.elvivan.clientapp.models.VbdWhatHereResponse;
import com.elvivan.clientapp.models.common.PickUpInfo;
import com.elvivan.clientapp.models.google.Place;
import com.elvivan.clientapp.models.preferences.BookingInfo;
import com.elvivan.clientapp.models.preferences.RecentAddress;
import com.elvivan.clientapp.network.DriverService;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.LuckyPrizeService;
import com.elvivan.clientapp.network.TripService;
import com.elvivan.clientapp.network.UserService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.services.FetchAddressIntentService;
import com.elvivan.clientapp.utils.ActionUtils;
import com.elvivan.clientapp.utils.AppContextUtils;
import com.elvivan.clientapp.utils.AppEventsLoggerUtils;
import com.elvivan.clientapp.utils.BitmapUtils;
import com.elvivan.clientapp.utils.LatLngUtil;
import com.elvivan.clientapp.utils.MetricUtils;
import com.elvivan.clientapp.utils.PersistentDataUtils;
import com.elvivan.clientapp.utils.ResultCheckerUtils;
import com.elvivan.clientapp.utils.StringResourceUtils;
import com.elvivan.clientapp.utils.StringUtils;
import com.elvivan.clientapp.utils.TaxiUtils;
import com.elvivan.clientapp.views.activities.BookingActivity;
import com.elvivan.clientapp.views.activities.DestinationPickerActivity;
import com.elvivan.clientapp.views.activities.LoginActivity;
import com.elvivan.clientapp.views.activities.QrScannerActivity;
import com.elvivan.clientapp.views.activities.SearchPlaceActivity;
import com.elvivan.clientapp.views.adapters.DestinationSuggestionAdapter;
import com.elvivan.clientapp.views.customs.VnsFragment;
import com.elvivan.clientapp.views.fragments.dialogs.AddressDialogFragment;
import com.elvivan.clientapp.views.fragments.dialogs.TipDialogFragment;
import com.elvivan.clientapp.views.luckyprize.LuckyPrizeBannerHelper;
import com.elvivan.clientapp.views.pickupguide.PickupGuideActivity;
import com.elvivan.clientapp.views.pickupguide.PickupGuideBannerHelper;
import com.elvivan.clientapp.views.pickupguide.PickupGuidePromptDialog;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewBookingFragment extends VnsFragment implements
    OnMapReadyCallback,
    GoogleApiClient.OnConnectionFailedListener,
    AddressDialogFragment.AddressDialogListener,
    OnBackPressListener,
    TipDialogFragment.TipDialogFragmentListener,
    SensorEventListener,
    GoogleApiClient.ConnectionCallbacks,
    DestinationSuggestionAdapter.ItemClickListener {
  public static final String TAG = "NewBookingFragment";
  protected static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
  protected static final String LOCATION_ADDRESS_KEY = "location-address";
  /**
   * Request codes passed to startActivityForResult or to dialogs; onActivityResult also switches
   * on literal codes 105, 107, 109, 110 and 112, and 104 is the permission request code checked in
   * onRequestPermissionsResult.
   */
  public static final int REQUEST_SEARCH_PLACE = 102;
  public static final int REQUEST_CHECK_SETTINGS = 103;
  public static final int REQUEST_EDIT_TIP = 111;
  protected static final int REQUEST_CODE_RESOLUTION = 101;
  /**
   * Natural log of 2, used in onMapZoomChanged to turn a pinch scale factor into a base-2
   * logarithm, since each map zoom level doubles the scale.
   */
  private static final double LN2 = Math.log(2.0);

  /**
   * Pickup address shown in the picking-address view; displayAddressOutput shows a placeholder
   * string instead when this is empty.
   */
  protected String mAddressOutput;
  /**
   * True while a reverse-geocode lookup is in flight; set by requestAddressFromTargetLocation,
   * cleared first thing in AddressResultReceiver, and while it is true requestBooking waits for
   * the address instead of booking.
   */
  protected boolean mAddressRequested;

  @BindView(R.id.assign_taxi_info) View mAssignTaxiInfoView;
  @BindView(R.id.button_book) Button mButtonBook;
  @BindView(R.id.destination_address_description) TextView mDestinationAddressDescriptionView;
  @BindView(R.id.destination_address_group) LinearLayout mDestinationAddressGroup;
  @BindView(R.id.destination_address_scrollview) HorizontalScrollView mDestinationAddressScrollView;
  @BindView(R.id.destination_address) TextView mDestinationAddressTextView;
  @BindView(R.id.destination_group) LinearLayout mDestinationGroupLayout;
  @BindView(R.id.destination_suggestions) RecyclerView mDestinationSuggestions;
  @BindView(R.id.edit_destination) ImageView mEditDestinationButton;
  @BindView(R.id.editTextDriverNote) EditText mEditTextDriverNote;
  @BindView(R.id.estimated_distance) TextView mEstimatedDistanceTextView;
  @BindView(R.id.estimated_fare) TextView mEstimatedFare;
  @BindView(R.id.estimated_group) RelativeLayout mEstimatedGroup;
  @BindView(R.id.estimated_title) TextView mEstimatedTitle;
  @BindView(R.id.lucky_prize_banner) ComposeView mLuckyPrizeBanner;
  @BindView(R.id.note_button) ImageView mNoteButton;
  @BindView(R.id.picking_address) TextView mPickingAddressTextView;
  @BindView(R.id.pickup_guide_banner) ComposeView mPickupGuideBanner;
  @BindView(R.id.remove) ImageView mRemoveDestinationButton;
  @BindView(R.id.scan_qr) Button mScanQrButton;
  @BindView(R.id.fare) TextView mTaxiFare;
  @BindView(R.id.taxi_no) TextView mTaxiNoTextView;
  @BindView(R.id.taxi_plate) TextView mTaxiPlateTextView;
  @BindView(R.id.taxi_type_icon) ImageView mTaxiTypeIcon;
  @BindView(R.id.taxi_type_name) TextView mTaxiTypeNameTextView;
  @BindView(R.id.taxi_type_pager) ViewPager mTaxiTypePager;
  @BindView(R.id.tip_amount) TextView mTipAmountView;
  @BindView(R.id.tip_group) View mTipGroup;
  @BindView(R.id.trafficButton) ToggleButton mTrafficButton;
  @BindView(R.id.nearest_taxi_time) TextView nearestTaxiTime;

  /**
   * Tells if system is displaying Google Play services error dialog.
   */
  private boolean isInResolution;
  private GoogleApiClient apiClient;
  /**
   * When true, requestBooking skips all address dialogs; it is set by a confirmed or user-supplied
   * address and reset to false once those checks have been passed.
   */
  private boolean addressConfirmed = false;
  private String reverseGeocodingAddress;
  private OnNewBookingListener onNewBookingListener;
  /**
   * Last device fix; selectedLocation below holds a searched, suggested or fallback location that
   * stands in for it when no fix exists.
   */
  private Location currentLocation;
  private Location selectedLocation;
  /**
   * The pickup point where the pickup marker sits; most actions return early while it is null, and
   * onDestroy saves it as the fallback start position.
   */
  private LatLng targetLocation;
  private GoogleMap map;
  private Polyline taxiRoutePolyline;
  private AddressResultReceiver addressResultReceiver;
  /**
   * Set when a booking attempt had to wait for an address; AddressResultReceiver calls
   * requestBooking again when it is still true.
   */
  private boolean bookAfterAddressReceived;
  private boolean addressRequestDisabled;
  private boolean movingToPickup;
  private Activity hostActivity;
  private boolean addressLookupDisabled;
  /**
   * Taxi type code; starts at 1 and is recomputed from the pager position by
   * updateTaxiTypeFromPager before drivers are fetched or a booking is made.
   */
  private int taxiType = 1;
  private LatLng driverSearchLocation;
  /**
   * Markers of the last nearby-drivers response keyed by cab id; syncTaxiChoiceUI looks up the
   * selected marker here to find its cab.
   */
  private Map<Integer, Marker> driverMarkers;
  /**
   * Time of the last nearby-drivers request; nearbyDriversRunnable only sends a new request once
   * more than 5 seconds have passed since this value.
   */
  private long lastNearbyDriversRequestTime = 0L;
  private VnsApplication app;
  private PickupRegion currentPickupRegion;
  /**
   * Region id of the last pickup guide prompt, so re-entering the same region right after leaving
   * it does not prompt again.
   */
  private String lastPromptedRegionId;
  ProgressDialog progressDialog;
  private ShowcaseView showcaseView;
  /**
   * Index of the next showcase step; reset to 0 each time showShowcaseIfNeeded runs.
   */
  private int showcaseStep = 0;
  /**
   * Main-thread handler created in onCreate; the startup, address and nearby-driver runnables and
   * every route animation frame are posted on it.
   */
  private Handler handler;
  private Runnable addressRequestRunnable;
  private Runnable nearbyDriversRunnable;
  private boolean nearbyDriversScheduled = false;
  private long resumeTime = 0L;
  private List<DriverLocation> nearbyDrivers;
  /**
   * Driver the rider tapped on the map; when set, the booking goes to this taxi and must be within
   * 1000 m of the pickup point.
   */
  private DriverLocation assignedTaxi;
  /**
   * Indicates whether the map has already been set up with the current location.
   */
  private boolean mapSetUp;
  /**
   * Set each time addressRequestRunnable runs; requestBooking re-runs the lookup only when the
   * pending one is older than 3 seconds.
   */
  private long lastAddressRequestTime;
  private String destinationAddress;
  private LatLng destinationLocation;
  private Marker selectedTaxiMarker = null;
  private Marker pickupMarker = null;
  private SensorManager sensorManager;
  private Sensor rotationSensor;
  /**
   * Magnetic declination at the current location.
   */
  private float declination;
  /**
   * 4x4 rotation matrix filled from the rotation vector sensor; SensorManager accepts either a 9
   * or 16 element array here.
   */
  private float[] rotationMatrix = new float[16];
  /**
   * Previous magnetic azimuth in degrees, without declination; onSensorChanged compares each new
   * reading to it to decide whether to rotate the map.
   */
  private double lastAzimuth;
  // Should monitor if the camera is auto-rotate or not.
  private boolean bearingTrackingEnabled = true;
  private float[] truncatedRotationVector;
  /**
   * True-north heading in degrees, the magnetic azimuth plus declination, used when the camera
   * follows the device direction.
   */
  private float deviceBearing;
  private boolean cameraMoving;
  /**
   * The zoom level the map was at when a zoom gesture began. Updates to the camera should add (or
   * subtract, for zooming out) camera#zoom deltas relative to this value.
   */
  private float zoomAtGestureStart;
  private boolean noteVisible = false;
  private boolean pickupIsCurrentLocation = true;
  /**
   * True when the pickup address came from the rider, a recent address or a saved pickup;
   * AddressResultReceiver then leaves mAddressOutput untouched.
   */
  private boolean addressFromUser = false;
  private int routeLength;
  private Marker destinationMarker;
  private Polyline routePolyline;
  private Polyline routeBackgroundPolyline;
  private Polyline animatedRoutePolyline;
  /**
   * Animation runnables currently posted on the handler, kept so clearRouteAnimation can cancel
   * every one of them.
   */
  private List<Runnable> routeAnimations = new ArrayList<>();
  private TripService tripService;
  /**
   * Price and path result of the last trip estimate; null when no destination is set or the
   * estimate failed, and read by the pager adapter, the price display and the booking intent.
   */
  private VbdShortestPathWrapper shortestPathWrapper;
  /**
   * Deal mode settings read in onCreate with a default of 1; a value of 0 turns the mode off, and
   * isDealModeEnabled is true when any of the three is above 0.
   */
  private int dealMode;
  private int vcarDealMode;
  private int taxiDealMode;
  /**
   * Fraction above and below the display price used to build an estimated price range; defaults to
   * 0.07.
   */
  private float estimateRangePercentage;
  private Runnable startupLocationRunnable;
  /**
   * Time of the last accepted book click, used for a 3 second debounce in onButtonBookClick.
   */
  private long lastBookClickTime;
  private boolean autoRotateMap;
  private DefaultTaxiTypePagerAdapter taxiTypePagerAdapter;
  private ArrayList bannedTaxis;
  private List driverCache;
  private DestinationSuggestionAdapter destinationSuggestionAdapter;
  private UserService userService;
  private AppEventsLogger eventsLogger;
  // Maximum distance (in meters) between the current location and the pick up location.
  private int maxPickupDistance;
  private int tipAmount;
  private boolean tipsEnabled = false;
  /**
   * Sent with every nearby-drivers request; it stays at 1.0 in this class.
   */
  private double searchRadiusMultiplier = 1.0;
  /**
   * Set by the far-booking dialog so the re-entered requestBooking passes the 200 m check once;
   * requestBooking clears it again right after.
   */
  private boolean farBookingConfirmed = false;

  public static NewBookingFragment newInstance() {
    return new NewBookingFragment();
  }

  /**
   * The banner helper takes a Kotlin function, so the lambda returns Unit.INSTANCE after opening
   * the guide.
   */
  private void setUpPickupGuideBanner() {
    if (mPickupGuideBanner == null) {
      return;
    }
    PickupGuideBannerHelper.setup(
        mPickupGuideBanner,
        () -> {
          openPickupGuide();
          return kotlin.Unit.INSTANCE;
        });
  }

  /**
   * Runs the tutorial at most once per stored flag: the flag is written before the view is built,
   * so a second call returns at once. Each click goes to the next target, pickup address, then
   * taxi pager, then book button, and a fourth click hides the view; the post-increment makes the
   * first click run case 0.
   */
  private void showShowcaseIfNeeded() {
    showcaseStep = 0;

    if (!PersistentDataUtils.getBoolean(R.string.saved_new_booking_showcase_shown)) {
      PersistentDataUtils.putBoolean(R.string.saved_new_booking_showcase_shown, true);
    } else {
      return;
    }

    showcaseView = new ShowcaseView.Builder(getActivity())
        .setTarget(new ViewTarget(R.id.map, getActivity()))
        .withMaterialShowcase()
        .setStyle(R.style.CustomShowcaseTheme2)
        .setContentTitle(R.string.title_choose_pick_up_location)
        .setContentText(R.string.message_locate_pick_up_point)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }

            switch (showcaseStep++) {
              case 0:
                showcaseView.setShowcase(new ViewTarget(R.id.picking_address, getActivity()), true);
                showcaseView.setContentTitle(getString(R.string.title_correct_address));
                showcaseView.setContentText(getString(R.string.message_correct_address));
                break;

              case 1:
                showcaseView.setShowcase(new ViewTarget(R.id.taxi_type_pager, getActivity()), true);
                showcaseView.setContentTitle(getString(R.string.title_select_taxi_type));
                showcaseView.setContentText(getString(R.string.message_select_taxi_type));
                break;

              case 2:
                showcaseView.setShowcase(new ViewTarget(R.id.button_book, getActivity()), true);
                showcaseView.setContentTitle(getString(R.string.title_book_taxi));
                showcaseView.setContentText(getString(R.string.message_book_taxi));
                break;

              default:
                showcaseView.hide();
                break;
            }
          }
        }).build();

    showcaseView.setButtonText(getString(R.string.action_next));
  }

  /**
   * Prompts only when guide content loads for the current region; the last booking time is passed
   * as a millisecond string.
   */
  private void showPickupGuidePrompt() {
    if (currentPickupRegion == null || getActivity() == null || getActivity().isFinishing()) return;
    String lastBookingTime = String.valueOf(app.getLastBookingTimeMs());

    if (PickupGuideManager.INSTANCE.loadGuide(currentPickupRegion.getId(), null) != null) {
      PickupGuidePromptDialog.Companion.newInstance(currentPickupRegion.getId(), null, lastBookingTime)
          .show(getChildFragmentManager(), "pickup_guide_prompt");
    }
  }

  private void showRemoteBookingNotAllowedDialog() {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.text_sorry)
        .setMessage(R.string.message_remote_booking_only_available_for_higher_rank)
        .show();
  }

  /**
   * Sends the booking request with the current choices to {@link BookingActivity}.
   *
   * @param currentPassengerId
   */
  private void startBookingActivity(int currentPassengerId) {
    String pickUpAddress = mPickingAddressTextView.getText().toString();
    String driverNote = mEditTextDriverNote.getText().toString();
    Intent intent = new Intent(getActivity(), BookingActivity.class);

    intent.putExtra("extra_passenger_id", currentPassengerId);
    intent.putExtra("extra_location", targetLocation);
    intent.putExtra("extra_address", pickUpAddress);
    intent.putExtra("extra_taxi_type", taxiType);
    intent.putExtra("extra_note", driverNote);
    intent.putExtra("extra_picking_time", -1);

    if (currentLocation != null) {
      intent.putExtra("EXTRA_CURRENT_LAT", currentLocation.getLatitude());
      intent.putExtra("EXTRA_CURRENT_LONG", currentLocation.getLongitude());
    }

    // Book from the assigned taxi.
    if (assignedTaxi != null) {
      intent.putExtra("extra_assigned_taxi", assignedTaxi);
    }

    boolean hasReceivedEstimatedPrice = false;

    // Book at the estimated price.
    if (isDealModeEnabled() && shortestPathWrapper != null && destinationLocation != null) {
      EstimatedPrice estimatedPrice = shortestPathWrapper.getEstimatedPriceByTaxiType(taxiType,
          CommonActions.getDealModeForTaxiType(taxiType, taxiDealMode, vcarDealMode));

      intent.putExtra("EXTRA_VBD_SHORTEST_PATH_WRAPPER", new Gson().toJson(shortestPathWrapper));
      if (estimatedPrice != null) {
        intent.putExtra("EXTRA_ARRIVING_GPS", destinationLocation);
        intent.putExtra("EXTRA_ARRIVING_ADDRESS", destinationAddress);

        intent.putExtra("EXTRA_ESTIMATED_PRICE", estimatedPrice.estimatedprice);
        intent.putExtra("EXTRA_ESTIMATED_DISTANCE", shortestPathWrapper.getEstimateddistance());
        intent.putExtra("EXTRA_SIGNATURES", estimatedPrice.signatures);
        intent.putExtra("EXTRA_DEAL_MODE", estimatedPrice.isDeal);
        intent.putExtra("EXTRA_VBD_RESPONSE_STRING", new Gson().toJson(shortestPathWrapper.getVbdresponse()));

        // getFareInfo gives equal lower and upper fares, so both extras carry the same value; they
        // are only added when the chosen type has a non-zero deal mode.
        FareInfo mFareInfo = getFareInfo(destinationLocation != null, mTaxiTypePager.getCurrentItem());
        if (mFareInfo.dealMode != 0) {
          intent.putExtra("EXTRA_LOWER_FARE", mFareInfo.fare);
          intent.putExtra("EXTRA_UPPER_FARE", mFareInfo.upperFare);
        }
        PersistentDataUtils.putString(R.string.saved_estimated_prices,
            new Gson()
                .toJson(shortestPathWrapper.getEstimatedprice(), new TypeToken<ArrayList<EstimatedPrice>>() {
                }.getType()));
        hasReceivedEstimatedPrice = true;
      }
    }

    // Consider tip is accepted.
    if (tipAmount > 0) {
      intent.putExtra("EXTRA_TIP", tipAmount);
    }

    PersistentDataUtils.putInt(R.string.saved_last_book_taxi_pager_position,
        mTaxiTypePager.getCurrentItem());

    // Clears any stored price list from an earlier booking so the next screen does not read a
    // stale price.
    if (!hasReceivedEstimatedPrice) {
      PersistentDataUtils.remove(R.string.saved_estimated_prices);
    }

    // Clears stored payment values before each new booking.
    PersistentDataUtils.remove(R.string.saved_payment_card_name);
    PersistentDataUtils.remove(R.string.saved_momo_request_id);

    saveBookingInfo(new BookingInfo(targetLocation, pickUpAddress, destinationLocation, destinationAddress, driverNote));

    startActivityForResult(intent, 109);
  }

  /**
   * Animation for route between two point.
   */
  private void animateRoute(final List<LatLng> route) {
    // Slides a highlight window along the route: the window covers 12.5% of the route and moves 2%
    // per frame, wrapping at the end. For a 4000 m route the window is 500 m and moves 80 m per
    // frame, so one pass takes 50 frames. step divided by totalLength is always 0.02, giving 20
    // ms, so the frame delay always clamps to 50 ms, about 2.5 s per pass.
    if (route == null || route.size() < 2) {
      return;
    }

    // Calculate total length of route (meters)
    final double totalLength = LatLngUtil.distanceInMeters(route);
    final double lengthOfPolyline = totalLength * 0.125;
    // Calculate accumulative lengths for fast segment lookup
    final double[] accumulativeDistances = new double[route.size()];
    accumulativeDistances[0] = 0.0;
    for (int i = 1; i < route.size(); i++) {
      double segLen = LatLngUtil.distanceInMeters(route.get(i - 1), route.get(i));
      accumulativeDistances[i] = accumulativeDistances[i - 1] + segLen;
    }

    // Reusable list for polyline segments
    final List<LatLng> segmentPoints = new ArrayList<>();

    final Runnable polylineAnimator = new Runnable() {
      double offset = 0.0;
      final double step = totalLength * 0.02;

      @Override
      public void run() {
        // Stops the loop without rescheduling once the fragment is detached or clearRouteAnimation
        // has removed the polyline.
        if (!isAdded() || animatedRoutePolyline == null || route.isEmpty()) return;

        segmentPoints.clear();
        double startDist = offset;
        double endDist = offset + lengthOfPolyline;

        // Both ends snap forward to the next route point; with [0, 100, 400], an offset of 50 and
        // a 200 m window give start index 1 and end index 2.
        int startIdx = findPointIndexAtDistance(accumulativeDistances, startDist);
        int endIdx = findPointIndexAtDistance(accumulativeDistances, endDist);

        for (int i = startIdx; i <= Math.min(endIdx, route.size() - 1); i++) {
          segmentPoints.add(route.get(i));
        }
        // Ensure at least 2 points for valid polyline
        if (segmentPoints.size() < 2 && startIdx < route.size() - 1) {
          segmentPoints.add(route.get(startIdx + 1));
        }

        // A failing setPoints ends the animation: it returns before the next frame is posted.
        try {
          if (!segmentPoints.isEmpty()) {
            animatedRoutePolyline.setPoints(segmentPoints);
          }
        } catch (Exception polylineError) {
          Log.w(TAG, "Polyline animation stopped due to error", polylineError);
          return;
        }

        // Advance offset for next frame
        offset += step;
        if (offset >= totalLength) {
          offset = 0.0;
        }

        // Schedule next animation frame
        final long delay = (long) (step / totalLength * 1000.0); // ms
        handler.postDelayed(this, Math.max(50L, delay));
      }
    };
    // Registered before the first post so clearRouteAnimation can remove it from the handler.
    routeAnimations.add(polylineAnimator);
    handler.post(polylineAnimator);
  }

  /**
   * Refreshes the destination panel and starts loading a route or price. A destination under 200 m
   * from the pickup is rejected: clearTargetDestination nulls it and calls this method again,
   * which then takes the no-destination branch. With deal mode on, the trip service estimate draws
   * the route itself; otherwise shortestPath 3 uses the Routing library and 1 uses userService,
   * both posting PickUpToDropOffRouteLoadedEvent; other values draw no route.
   */
  private void updateDestinationUI() {
    if (targetLocation != null && destinationLocation != null) {
      if (LatLngUtil.distanceInMeters(targetLocation, destinationLocation) < 200.0) {
        new AlertDialog.Builder(requireActivity())
            .setMessage(R.string.trip_too_short)
            .show();

        clearTargetDestination();

        return;
      }
    }

    if (destinationLocation != null) {
      mDestinationGroupLayout.setAlpha(1.0f);
      mDestinationAddressDescriptionView.setVisibility(View.GONE);

      mDestinationAddressGroup.setVisibility(View.VISIBLE);

      mDestinationAddressScrollView.fullScroll(View.FOCUS_LEFT);
      mDestinationAddressTextView.setText(destinationAddress);
      mRemoveDestinationButton.setVisibility(View.VISIBLE);
      mScanQrButton.setVisibility(View.GONE);

      // Without deal mode the price panel stays hidden, because the route-only branches never show
      // prices.
      if (!isDealModeEnabled()) {
        mEstimatedGroup.setVisibility(View.GONE);
      }

      if (targetLocation != null && destinationLocation != null) {
        if (isDealModeEnabled()) {
          tripService.estimateDistanceAndPrice(
              new EstimatedDistanceAndPriceProxy(targetLocation.latitude, targetLocation.longitude,
                  destinationLocation.latitude, destinationLocation.longitude),
              new LoggedInCallback<VbdShortestPathWrapper>(getActivity()) {
                @Override
                public void failure(RetrofitError error) {
                  super.failure(error);
                  // isErrorHandled comes from LoggedInCallback's failure handling; the destination
                  // is dropped only when that handling did not already deal with the error.
                  if (!isErrorHandled && getActivity() != null && !getActivity().isFinishing()) {
                    clearTargetDestination();
                  }
                }

                @Override
                public void success(VbdShortestPathWrapper wrapper, Response response) {
                  if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                  }
                  // A missing or zero distance is treated like a failure and clears the
                  // destination.
                  if (map == null || destinationLocation == null || wrapper == null
                      || wrapper.getEstimateddistance() == null
                      || wrapper.getEstimateddistance().doubleValue() == 0.0) {
                    clearTargetDestination();

                    return;
                  }

                  shortestPathWrapper = wrapper;
                  displayEstimatedPrices(shortestPathWrapper);

                  if (destinationMarker != null) {
                    destinationMarker.remove();
                  }

                  destinationMarker = map.addMarker(new MarkerOptions()
                      .icon(createDestinationMarkerIcon(String.format("%.1f", shortestPathWrapper.getEstimateddistance())))
                      .position(destinationLocation));

                  if (routePolyline != null) {
                    routePolyline.remove();
                  }

                  // The full path is a nested list whose first inner list holds a flat coordinate
                  // array in longitude, latitude order, so [x0, y0, x1, y1] becomes LatLng(y0, x0)
                  // and LatLng(y1, x1).
                  ArrayList fullPathCoordinate = (ArrayList) ((ArrayList) shortestPathWrapper.getVbdresponse()
                      .getValue().getFullPath().get(0)).get(0);
                  List<LatLng> fullPathPoints = new ArrayList<>();
                  for (int i = 0; i < fullPathCoordinate.size(); i = i + 2) {
                    fullPathPoints.add(new LatLng(((Double) fullPathCoordinate.get(i + 1)).doubleValue(),
                        ((Double) fullPathCoordinate.get(i)).doubleValue()));
                  }
                  // The traffic layer is switched off before the route is drawn; the traffic
                  // toggle button keeps its checked state.
                  map.setTrafficEnabled(false);
                  drawRoute(fullPathPoints);

                  // A new adapter is needed because page fragments read their fares from
                  // shortestPathWrapper only when getItem creates them.
                  resetTaxiTypePagerAdapter();
                  syncTaxiChoiceUI();

                  // Fits pickup and destination on screen with 24 dp of padding.
                  LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                  boundsBuilder.include(targetLocation);
                  boundsBuilder.include(destinationLocation);
                  map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                      MetricUtils.dpToPixel(getActivity(), 24.0F)));

                  // The logged price is always the one for taxi type 33, whatever type is
                  // selected.
                  AppEventsLoggerUtils.logEstimatedPrice(eventsLogger, shortestPathWrapper.getEstimateddistance(),
                      shortestPathWrapper.getDisplayPriceByTaxiType(33,
                          CommonActions.getDealModeForTaxiType(33, taxiDealMode, vcarDealMode)));
                }
              });
        } else if (app.getAppConfigs() != null && app.getAppConfigs().shortestPath == 3) {
          new Routing.Builder().travelMode(AbstractRouting.TravelMode.DRIVING).withListener(new RoutingListener() {

            @Override
            public void onRoutingFailure(RouteException e) {

            }

            @Override
            public void onRoutingStart() {

            }

            @Override
            public void onRoutingSuccess(ArrayList routes, int shortestRouteIndex) {
              if (getActivity() == null || getActivity().isFinishing() || map == null || destinationLocation == null)
                return;

              Route route = (Route) routes.get(shortestRouteIndex);
              BusProvider.getInstance().post(new PickUpToDropOffRouteLoadedEvent(route));
            }

            @Override
            public void onRoutingCancelled() {

            }
          }).waypoints(targetLocation, destinationLocation).build().execute();
        } else if (app.getAppConfigs() != null && app.getAppConfigs().shortestPath == 1) {
          userService.vbdShortestPath(targetLocation.latitude, targetLocation.longitude,
              destinationLocation.latitude, destinationLocation.longitude,
              new LoggedInCallback<FSPv2Response>(getActivity()) {
                @Override
                public void success(FSPv2Response response, Response internalResponse) {
                  BusProvider.getInstance().post(new PickUpToDropOffRouteLoadedEvent(response.getValue().toRoute()));
                }
              });
        }
      }
    } else {
      mDestinationAddressDescriptionView.setVisibility(View.VISIBLE);
      // Chooses the hint: all three modes off asks only for a destination; taxi and vCar both on
      // fixed mode 1 promise a fixed fare; any other mix promises an estimate.
      if (dealMode == 0 && taxiDealMode == 0 && vcarDealMode == 0) {
        mDestinationAddressDescriptionView
            .setText(R.string.message_destination_not_chosen);
      } else if (taxiDealMode == 1 && vcarDealMode == 1) {
        mDestinationAddressDescriptionView
            .setText(R.string.message_set_destination_to_fixed_fare);
      } else {
        mDestinationAddressDescriptionView
            .setText(R.string.message_set_destination_to_estimate_fare);
      }

      mDestinationAddressGroup.setVisibility(View.GONE);
      mRemoveDestinationButton.setVisibility(View.INVISIBLE);
      mDestinationAddressTextView.setText(R.string.title_activity_destination_select);
      mEstimatedGroup.setVisibility(View.GONE);
      mScanQrButton.setVisibility(View.VISIBLE);
      if (routePolyline != null) {
        routePolyline.remove();
      }
      clearRouteAnimation();

      if (destinationMarker != null) {
        destinationMarker.remove();
      }

      mButtonBook.setText(R.string.text_book_taxi);
    }

    // Runs in both branches because pager pages differ depending on whether a destination exists.
    resetTaxiTypePagerAdapter();
  }

  /**
   * Opening always shows the note field; closing only hides it when it is empty, so a note with
   * text stays visible. The note button sits 8 dp from the left while the field is shown and 72 dp
   * when it is hidden.
   */
  private void toggleDriverNote() {
    if (noteVisible) {
      if (TextUtils.isEmpty(mEditTextDriverNote.getText())) {
        noteVisible = false;
      }
    } else {
      noteVisible = true;
    }

    if (noteVisible) {
      ((ViewGroup.MarginLayoutParams) mNoteButton.getLayoutParams()).leftMargin =
          MetricUtils.dpToPixel(getActivity(), 8.0F);
      mEditTextDriverNote.setVisibility(View.VISIBLE);
      return;
    }
    ((ViewGroup.MarginLayoutParams) mNoteButton.getLayoutParams()).leftMargin =
        MetricUtils.dpToPixel(getActivity(), 72.0F);
    mEditTextDriverNote.setVisibility(View.GONE);
  }

  /**
   * Rotates the map camera according to the input bearing.
   *
   * @param bearing
   */
  private void rotateMap(float bearing) {
    if (map == null) {
      return;
    }

    CameraPosition newCameraPosition = CameraPosition.builder(map.getCameraPosition())
        .bearing(bearing)
        .build();
    map.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
  }

  /**
   * Reads the latest fix, then setCurrentLocation moves the pickup marker there and applies any
   * saved pickup info for that spot.
   */
  private void refreshCurrentLocation() {
    if (apiClient == null) {
      return;
    }

    updateLastLocation();
    setCurrentLocation(currentLocation);
    moveMyLocationButton();
  }

  /**
   * getLastLocation may return null, which overwrites currentLocation; declination is only
   * recomputed when a fix exists and converts the magnetic azimuth in onSensorChanged into a true
   * bearing.
   */
  private void updateLastLocation() {
    if (apiClient != null) {
      if (checkLocationPermission(true)) {
        currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
      }

      // Calculate magnetic declination of current location.
      if (currentLocation != null) {
        declination = new GeomagneticField((float) currentLocation.getLatitude(),
            (float) currentLocation.getLongitude(),
            (float) currentLocation.getAltitude(),
            System.currentTimeMillis()).getDeclination();
      }
    }
  }

  /**
   * Lists prices for the types the selected pager type stands for: type 2 shows 42, 32 and 12,
   * type 3 shows 33 and 13, types 12 and 13 show themselves, and every other type shows all five.
   * Fixed prices are shown only when both taxi and vCar deal modes are 1; otherwise price ranges
   * are shown.
   */
  private void displayEstimatedPrices(VbdShortestPathWrapper prices) {
    if (getActivity() == null || prices == null || !isDealModeEnabled()) {
      return;
    }

    mButtonBook.setText(R.string.text_book_taxi);
    mEstimatedGroup.setVisibility(View.VISIBLE);
    switch (taxiType) {
      case 2:
        if (taxiDealMode == 1 && vcarDealMode == 1) {
          mEstimatedTitle.setText(R.string.text_booking_fare);
          mEstimatedDistanceTextView.setText(formatFixedPrice(42, prices)
              + "\n" + formatFixedPrice(32, prices)
              + "\n" + formatFixedPrice(12, prices));
        } else {
          mEstimatedTitle.setText(R.string.text_estimated_price);
          mEstimatedDistanceTextView.setText(formatEstimatedPriceRange(42, prices)
              + "\n" + formatEstimatedPriceRange(32, prices)
              + "\n" + formatEstimatedPriceRange(12, prices));
        }
        break;

      case 3:
        if (taxiDealMode == 1 && vcarDealMode == 1) {
          mEstimatedTitle.setText(R.string.text_booking_fare);
          mEstimatedDistanceTextView.setText(formatFixedPrice(33, prices)
              + "\n" + formatFixedPrice(13, prices));
        } else {
          mEstimatedTitle.setText(R.string.text_estimated_price);
          mEstimatedDistanceTextView.setText(formatEstimatedPriceRange(33, prices)
              + "\n" + formatEstimatedPriceRange(13, prices));
        }
        break;

      case 12:
      case 13:
        // Request display fixed vCar price.
        if (vcarDealMode == 1) {
          mEstimatedTitle.setText(R.string.text_booking_fare);
          mEstimatedDistanceTextView.setText(formatFixedPrice(taxiType, prices));
          mButtonBook.setText(getString(R.string.text_book_fixed_vcar,
              (int) prices.getDisplayPriceByTaxiType(taxiType, vcarDealMode)));
        } else {
          mEstimatedTitle.setText(R.string.text_estimated_price);
          mEstimatedDistanceTextView.setText(formatEstimatedPriceRange(taxiType, prices));
        }
        break;

      default:
        if (taxiDealMode == 1 && vcarDealMode == 1) {
          mEstimatedTitle.setText(R.string.text_booking_fare);
          mEstimatedDistanceTextView.setText(formatFixedPrice(42, prices)
              + "\n" + formatFixedPrice(32, prices)
              + "/" + formatFixedPrice(33, prices)
              + "\n" + formatFixedPrice(12, prices)
              + "/" + formatFixedPrice(13, prices));
        } else {
          mEstimatedTitle.setText(R.string.text_estimated_price);
          mEstimatedDistanceTextView.setText(formatEstimatedPriceRange(42, prices)
              + "\n" + formatEstimatedPriceRange(32, prices)
              + "/" + formatEstimatedPriceRange(33, prices)
              + "\n" + formatEstimatedPriceRange(12, prices)
              + "/" + formatEstimatedPriceRange(13, prices));
        }
        break;
    }

    // Last step overrides the button text with the fixed fare of the chosen type whenever that
    // type's deal mode is 1; the price is cut to a whole number.
    if (CommonActions.getDealModeForTaxiType(taxiType, taxiDealMode, vcarDealMode) == 1) {
      mButtonBook.setText(
          getString(R.string.text_book_taxi_with_fixed_fare_format,
              StringResourceUtils.getTaxiTypeString(getActivity(), taxiType),
              (int) prices.getDisplayPriceByTaxiType(taxiType, 1)));
    }
  }

  private void updatePickupMarkerText(String text) {
    if (pickupMarker != null) pickupMarker.setIcon(createPickupMarkerIcon(text));
  }

  /**
   * Stores the fix, recomputes declination, and when the map is ready moves the pickup there with
   * a new address lookup and then applies a saved pickup info if one matches.
   */
  private void setCurrentLocation(Location location) {
    currentLocation = location;
    if (location != null) {
      declination = new GeomagneticField((float) currentLocation.getLatitude(),
          (float) currentLocation.getLongitude(),
          (float) currentLocation.getAltitude(),
          System.currentTimeMillis()).getDeclination();
    }

    if (map != null && currentLocation != null) {
      moveTargetTo(currentLocation, true);
      applySuitablePickUpInfo();
    }
  }

  /**
   * The same pager position maps to different types depending on whether a destination is set.
   */
  private void updateTaxiTypeFromPager() {
    if (mTaxiTypePager == null) {
      return;
    }
    taxiType = CommonActions.getTaxiTypeFromViewPagerPosition(destinationLocation != null,
        mTaxiTypePager.getCurrentItem());
  }

  /**
   * Swapping in a new adapter drops the cached page fragments so they are rebuilt with current
   * fares; the previous index is restored afterwards.
   */
  private void resetTaxiTypePagerAdapter() {
    int currentItem = mTaxiTypePager.getCurrentItem();
    taxiTypePagerAdapter = new DefaultTaxiTypePagerAdapter(getChildFragmentManager());
    mTaxiTypePager.setAdapter(taxiTypePagerAdapter);
    mTaxiTypePager.setCurrentItem(currentItem);
  }

  /**
   * Restores the values written by onSaveInstanceState; the destination address is only read when
   * a destination location was saved.
   */
  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    isInResolution = savedInstanceState.getBoolean("is_in_resolution", false);
    if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
      mAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
    }
    if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
      mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
    }
    targetLocation = (LatLng) savedInstanceState.getParcelable("state_target_location");
    if (savedInstanceState.keySet().contains("state_destination_location")) {
      destinationLocation = (LatLng) savedInstanceState.getParcelable("state_destination_location");
      destinationAddress = savedInstanceState.getString("state_destination_address");
    }
  }

  /**
   * Builds from the current camera so zoom and tilt are kept while target and bearing animate.
   */
  private void animateCameraTo(double latitude, double longitude, float bearing) {
    if (map == null) {
      return;
    }

    CameraPosition.Builder cameraPositionBuilder =
        CameraPosition.builder(map.getCameraPosition()).target(new LatLng(latitude, longitude)).bearing(bearing);
    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()));
  }

  /**
   * Needs a ready map. Draws the whole route as a 15 px background line and adds an empty 20 px
   * line that animateRoute fills with the moving highlight window.
   */
  private void drawRoute(List<LatLng> points) {
    clearRouteAnimation();
    if (routePolyline != null) {
      routePolyline.remove();
    }
    if (routeBackgroundPolyline != null) {
      routeBackgroundPolyline.remove();
    }
    if (animatedRoutePolyline != null) {
      animatedRoutePolyline.remove();
    }

    PolylineOptions backgroundOptions = new PolylineOptions()
        .color(getResources().getColor(android.R.color.holo_blue_light))
        .width(15.0F)
        .addAll(points);
    routeBackgroundPolyline = map.addPolyline(backgroundOptions);
    PolylineOptions animatedOptions = new PolylineOptions()
        .color(getResources().getColor(android.R.color.holo_blue_bright))
        .width(20.0F);
    animatedRoutePolyline = map.addPolyline(animatedOptions);
    animateRoute(points);
  }

  /**
   * It checks current location permission and requests it if needed.
   * It will open Settings Activity if the permission doesn't grant and user tick Never ask again.
   *
   * @param request
   * @return
   */
  private boolean checkLocationPermission(final boolean request) {
    if ((ContextCompat.checkSelfPermission(getActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (
        ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
      return true;
    }

    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      requestPermissions(new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
      }, 104);
    } else if (request) {
      requestPermissions(new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
      }, 104);
    } else {
      // Go to Application details Activity to change permission.
      AppContextUtils.showToast(R.string.message_enable_location_permisson, Toast.LENGTH_LONG);
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", getContext().getPackageName(), null));
      startActivityForResult(intent, 105);
    }

    return false;
  }

  /**
   * Shows the guide banner only when the location lies in a region that has guide content. The
   * prompt appears on entering a different region, but not for the id prompted last: going from A
   * to no region and back to A leaves the current region null, yet A was the last prompted id, so
   * no second prompt is shown.
   */
  private void checkPickupRegion(double lat, double lng) {
    PickupRegion found = PickupRegionManager.INSTANCE.findRegionForLocation(lat, lng);
    if (found == null) {
      currentPickupRegion = null;
      if (mPickupGuideBanner != null) mPickupGuideBanner.setVisibility(View.GONE);
      return;
    }

    // Skip showing guide UI/dialog if there is no content.
    if (PickupGuideManager.INSTANCE.loadGuide(found.getId(), null) == null) {
      currentPickupRegion = null;
      if (mPickupGuideBanner != null) mPickupGuideBanner.setVisibility(View.GONE);
      return;
    }

    boolean regionChanged = (currentPickupRegion == null) || !found.getId().equals(currentPickupRegion.getId());
    currentPickupRegion = found;

    if (mPickupGuideBanner != null) mPickupGuideBanner.setVisibility(View.VISIBLE);

    if (regionChanged && !found.getId().equals(lastPromptedRegionId)) {
      lastPromptedRegionId = found.getId();
      showPickupGuidePrompt();
    }
  }

  /**
   * Runs the booking checks in order, returning at the first one that fails; far-booking
   * confirmation, onAddressEntered, the login result and the address receiver all call it again,
   * so each gate must be passable on re-entry.
   */
  private void requestBooking() {
    if (targetLocation == null) {
      return;
    }

    updateLastLocation();
    if (currentLocation == null) {
      currentLocation = selectedLocation;
    }
    if (currentLocation == null) {
      AppContextUtils.showToast(R.string.message_can_not_dectect_current_location, 1);
      return;
    }

    // An assigned taxi more than 1000 m from the pickup is refused.
    if (assignedTaxi != null) {
      float[] distanceToTaxi = new float[1];
      Location.distanceBetween(targetLocation.latitude, targetLocation.longitude,
          assignedTaxi.getGpsLat(), assignedTaxi.getGpsLong(), distanceToTaxi);
      if (distanceToTaxi[0] > 1000.0F) {
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.text_sorry)
            .setMessage(R.string.text_request_taxi_too_far_from_target_location)
            .show();
        return;
      }
    }

    float[] distanceResults = new float[3];
    Location.distanceBetween(targetLocation.latitude, targetLocation.longitude,
        currentLocation.getLatitude(), currentLocation.getLongitude(), distanceResults);
    // Riders without far-location booking cannot book more than maxPickupDistance meters from
    // their own position; the pickup snaps back to the device fix.
    if (app.getCurrentUser() != null && !app.getCurrentUser().isFarLocationEnabled()) {
      if (distanceResults[0] > maxPickupDistance) {
        showRemoteBookingNotAllowedDialog();
        map.animateCamera(CameraUpdateFactory.newLatLng(
            new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
        pickupIsCurrentLocation = true;
        moveTargetTo(currentLocation, true);
        return;
      }
    }

    // Pickups over 200 m away need one confirmation: with a 350 m pickup the dialog sets
    // farBookingConfirmed and calls again, that pass clears the flag, so the next booking asks
    // again.
    if (distanceResults[0] > 200.0F) {
      if (!farBookingConfirmed) {
        new AlertDialog.Builder(getActivity())
            .setMessage(R.string.far_booking_confirmation)
            .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                farBookingConfirmed = true;
                requestBooking();
              }
            })
            .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                map.animateCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
                pickupIsCurrentLocation = true;
                moveTargetTo(currentLocation, true);
              }
            }).show();
        return;
      }
      farBookingConfirmed = false;
    }

    // Pickup and device position must be in the same region as classified by
    // ActionUtils.detectRegion.
    if (ActionUtils.detectRegion(targetLocation)
        != ActionUtils.detectRegion(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))) {
      new AlertDialog.Builder(getActivity())
          .setTitle(R.string.cannot_book_taxi)
          .setMessage(R.string.text_too_far_from_current_location)
          .show();
      return;
    }

    movingToPickup = false;
    // While a lookup is pending the booking resumes from AddressResultReceiver; a lookup older
    // than 3 seconds is started again first, and the runnable only requests when selectedLocation
    // is set.
    if (mAddressRequested) {
      // Continue booking once the address arrives.
      if (System.currentTimeMillis() - lastAddressRequestTime > 3000L) {
        addressRequestRunnable.run();
      }
      bookAfterAddressReceived = true;
      return;
    }

    mAddressOutput = mPickingAddressTextView.getText().toString();
    // An empty or placeholder address opens the default address dialog, whose answer comes back
    // through onAddressEntered.
    if (!addressConfirmed && (TextUtils.isEmpty(mAddressOutput)
        || getString(R.string.text_picking_here).equals(mAddressOutput))) {
      Fragment fragment = new AddressDialogFragment();
      fragment.setTargetFragment(this, 0);
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction.add(fragment, "AddressDialogFragment");
      transaction.commitAllowingStateLoss();
      return;
    }

    // With no destination, an address whose first character is not a digit opens dialog type 1 to
    // confirm it; the earlier check makes sure the address is not empty before charAt(0).
    if (!addressConfirmed && destinationLocation == null
        && (mAddressOutput.charAt(0) < '0' || mAddressOutput.charAt(0) > '9')) {
      Fragment fragment = new AddressDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("arg_dialog_type", 1);
      bundle.putString("arg_current_address", mAddressOutput);
      fragment.setArguments(bundle);
      fragment.setTargetFragment(this, 0);
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction.add(fragment, null);
      transaction.commitAllowingStateLoss();
      return;
    }

    bookAfterAddressReceived = false;
    addressConfirmed = false;
    if (targetLocation != null) {
      updateTaxiTypeFromPager();
      if (!TextUtils.isEmpty(app.getAccessToken()) && app.getCurrentUser() != null) {
        // After three or more saved cancellations the rider must confirm a warning before the
        // booking starts.
        if (PersistentDataUtils.getInt(R.string.saved_cancel_request_counter) >= 3) {
          new android.app.AlertDialog.Builder(getActivity())
              .setTitle(R.string.title_warning)
              .setMessage(R.string.message_warning_cancel_too_many_times)
              .setIcon(android.R.drawable.stat_sys_warning)
              .setNegativeButton(R.string.text_return, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
              .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  startBookingActivity(app.getCurrentUser().getId());
                  dialog.dismiss();
                }
              }).show();
          return;
        }

        // An address that did not come from the rider, with no destination, opens dialog type 2
        // before booking.
        if (!addressFromUser && destinationLocation == null) {
          Fragment fragment = new AddressDialogFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("arg_dialog_type", 2);
          bundle.putString("arg_current_address", mAddressOutput);
          fragment.setArguments(bundle);
          fragment.setTargetFragment(this, 0);
          FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
          transaction.add(fragment, null);
          transaction.commitAllowingStateLoss();
          return;
        }

        startBookingActivity(app.getCurrentUser().getId());
        return;
      }

      // Without an access token and user the rider is sent to login with code 107, and
      // onActivityResult calls requestBooking again when it returns.
      new android.app.AlertDialog.Builder(getActivity())
          .setMessage(R.string.message_login_required_to_continue_booking)
          .setNegativeButton(R.string.text_return, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              startActivityForResult(LoginActivity.getStartIntent(getActivity(), true), 107);
            }
          }).show();
    }
  }

  /**
   * Clear PolyLine routine.
   */
  private void clearRouteAnimation() {
    for (Runnable runnable : routeAnimations) {
      handler.removeCallbacks(runnable);
    }

    routeAnimations.clear();
    if (routeBackgroundPolyline != null) {
      routeBackgroundPolyline.remove();
      routeBackgroundPolyline = null;
    }
    if (animatedRoutePolyline != null) {
      animatedRoutePolyline.remove();
      animatedRoutePolyline = null;
    }
  }

  /**
   * Asks for high accuracy; when the settings client reports RESOLUTION_REQUIRED the system dialog
   * is started with REQUEST_CHECK_SETTINGS, and other failures are ignored.
   */
  private void checkLocationSettings() {
    if (apiClient == null || !apiClient.isConnected() || getActivity() == null) {
      return;
    }

    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            .setAlwaysShow(true);

    LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build())
        .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
          @Override
          public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
            try {
              task.getResult(ApiException.class);
            } catch (ApiException e) {
              // Location settings are not satisfied, but this can be fixed by showing the user a
              // dialog.
              if (e.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                  ((ResolvableApiException) e).startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                }
              }
            }
          }
        });
  }

  /**
   * Only runs while the fragment is resumed and the network is up. The timestamp is set before the
   * call, so the 5 second throttle counts from the request, not the answer. On success every old
   * driver marker is removed and one marker per driver is added, keyed by cab id, and the pickup
   * time label is refreshed.
   */
  private void requestNearbyDrivers(final double latitude, final double longitude) {
    if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isResumed()) {
      return;
    }
    if (!AppContextUtils.isNetworkAvailable()) {
      Log.d(TAG, "Network not available, skipping nearby driver request");
      return;
    }

    updateTaxiTypeFromPager();
    lastNearbyDriversRequestTime = System.currentTimeMillis();
    DriverService driverService = VnsApiClient.createService(DriverService.class);
    driverService.nearbyDrivers(latitude, longitude, 30, taxiType, taxiType, searchRadiusMultiplier,
        new LoggedInCallback<NearbyDriversResponse>(getActivity()) {
          @Override
          public void success(NearbyDriversResponse nearbyDriversResponse, Response response) {
            if (getActivity() == null || getActivity().isFinishing() || map == null) {
              return;
            }
            List<DriverLocation> drivers = nearbyDriversResponse.getResult();

            driverSearchLocation = new LatLng(latitude, longitude);
            nearbyDrivers = drivers;

            // Replace the markers of the previous result.
            if (driverMarkers == null) {
              driverMarkers = new ConcurrentHashMap<>();
            }
            for (Marker marker : driverMarkers.values()) {
              marker.remove();
            }
            driverMarkers.clear();
            if (drivers != null) {
              for (DriverLocation driver : drivers) {
                Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(driver.getGpsLat(), driver.getGpsLong()))
                    .icon(BitmapDescriptorFactory.fromResource(
                        BitmapUtils.taxiTypeImageResource(getContext(), driver.getCabType()))));
                driverMarkers.put(driver.getCabId(), marker);
              }
            }

            if (assignedTaxi != null) {
              updateNearestTaxiTimeTo(assignedTaxi.getGpsLat(), assignedTaxi.getGpsLong());
            } else {
              updateNearestTaxiTime();
            }
          }
        });
  }

  /**
   * Estimates pickup minutes from straight-line distance at 200 m per minute, rounded up by one:
   * 1500 m gives 7 and shows 8, while 5600 m gives 28, which is above 27 and shows "?". The
   * distance comes from the selected marker, else the first driver in the response list, else
   * 99999 m; the cap also catches NaN, because !(99999 > NaN) is true.
   */
  private void updateNearestTaxiTime() {
    String text = "?";
    if (targetLocation != null && driverMarkers != null) {
      float distance;
      if (selectedTaxiMarker != null) {
        float[] distanceToDriver = new float[1];
        Location.distanceBetween(targetLocation.latitude, targetLocation.longitude,
            selectedTaxiMarker.getPosition().latitude, selectedTaxiMarker.getPosition().longitude, distanceToDriver);
        distance = distanceToDriver[0];
      } else if (nearbyDrivers != null && nearbyDrivers.size() > 0) {
        float[] distanceToDriver = new float[1];
        Location.distanceBetween(targetLocation.latitude, targetLocation.longitude,
            nearbyDrivers.get(0).getGpsLat(), nearbyDrivers.get(0).getGpsLong(), distanceToDriver);
        distance = distanceToDriver[0];
        if (!(99999.0F > distance)) {
          distance = 99999.0F;
        }
      } else {
        distance = 99999.0F;
      }

      // The cast applies to distance before the division, so this is integer division.
      int minutes = (int) distance / 200;
      if (minutes <= 27) {
        text = String.valueOf(minutes + 1);
      }
      updatePickupMarkerText(text);
      nearestTaxiTime.setText(text);
      return;
    }
    nearestTaxiTime.setText("?");
  }

  /**
   * Same minute formula as updateNearestTaxiTime, measured from the pickup to the given point.
   */
  private void updateNearestTaxiTimeTo(double latitude, double longitude) {
    if (targetLocation == null) {
      return;
    }
    float[] distanceToDriver = new float[1];
    Location.distanceBetween(targetLocation.latitude, targetLocation.longitude, latitude, longitude, distanceToDriver);
    int minutes = (int) distanceToDriver[0] / 200;
    String text;
    if (minutes <= 27) {
      text = String.valueOf(minutes + 1);
    } else {
      text = "?";
    }
    updatePickupMarkerText(text);
    nearestTaxiTime.setText(text);
  }

  /**
   * Shows the lucky prize banner only while a campaign is running: a missing start date counts as
   * started and a missing end date as never ending. Failure hides the banner and marks the error
   * handled without calling the base failure handler.
   */
  private void loadLuckyPrizeConfig() {
    if (mLuckyPrizeBanner == null || getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    if (!AppContextUtils.isNetworkAvailable()) {
      mLuckyPrizeBanner.setVisibility(View.GONE);
      return;
    }

    VnsApiClient.createService(LuckyPrizeService.class)
        .getLuckyPrizeProgramConfig(new LoggedInCallback<LuckyPrizeCampaign>(getActivity()) {
          @Override
          public void failure(RetrofitError error) {
            isErrorHandled = true;
            if (mLuckyPrizeBanner != null) {
              mLuckyPrizeBanner.setVisibility(View.GONE);
            }
          }

          @Override
          public void success(LuckyPrizeCampaign campaign, Response response) {
            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }
            if (campaign != null && campaign.getHavingCampaign()) {
              Date now = new Date();
              Date campaignStartDate = campaign.getCampaignStartDate();
              Date campaignEndDate = campaign.getCampaignEndDate();
              boolean started = campaignStartDate == null || !now.before(campaignStartDate);
              boolean running = started && (campaignEndDate == null || !now.after(campaignEndDate));
              mLuckyPrizeBanner.setVisibility(running ? View.VISIBLE : View.GONE);
              return;
            }
            mLuckyPrizeBanner.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Needs currentLocation to be set. When a saved pickup info matches the position, its address,
   * location and driver note replace the geocoded ones and the address counts as confirmed and
   * rider-given, so no lookup runs and requestBooking skips its address dialogs.
   */
  private void applySuitablePickUpInfo() {
    PickUpInfo suitablePickUpInfo = ActionUtils.getSuitablePickUpInfo(
        new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    if (suitablePickUpInfo == null) {
      addressFromUser = false;
      return;
    }

    mAddressRequested = false;
    mAddressOutput = suitablePickUpInfo.getAddress();
    displayAddressOutput();
    pickupIsCurrentLocation = false;
    addressFromUser = true;
    addressConfirmed = true;
    LatLng location = suitablePickUpInfo.getLocation();
    selectedLocation = new Location("");
    selectedLocation.setLatitude(location.latitude);
    selectedLocation.setLongitude(location.longitude);
    moveTargetTo(selectedLocation, false);
    if (map != null) {
      map.animateCamera(CameraUpdateFactory.newLatLng(location));
    }
    mEditTextDriverNote.setText(suitablePickUpInfo.getNoteToDriver());
  }

  /**
   * Linear scan for the first point at or past the distance; a distance beyond the route end
   * returns the last index.
   */
  private int findPointIndexAtDistance(double[] distances, double distance) {
    for (int i = 0; i < distances.length; i++) {
      if (distances[i] >= distance) {
        return i;
      }
    }
    return distances.length - 1;
  }

  /**
   * Draws the destination drawable at twice its intrinsic size into a new bitmap.
   */
  private BitmapDescriptor createDestinationMarkerIcon(final String distanceText) {
    Drawable drawable = getResources().getDrawable(R.drawable.ic_destination_location_24dp);
    Canvas canvas = new Canvas();
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2,
        Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
    drawable.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Shows the estimated minutes to pick up on the pick up marker.
   *
   * @param text
   * @return
   */
  private BitmapDescriptor createPickupMarkerIcon(final String text) {
    Drawable dr = getResources().getDrawable(R.drawable.ic_pickup_marker_48dp);
    Canvas canvas = new Canvas();
    final int iconSize = dr.getIntrinsicWidth();
    final float iconSizeRatio = iconSize / 48f;
    Bitmap bitmap = Bitmap.createBitmap(iconSize, dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);
    dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
    dr.draw(canvas);

    Paint paint = new Paint();
    paint.setColor(getResources().getColor(R.color.vns_green));
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(12 * iconSizeRatio);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTypeface(Typeface.DEFAULT_BOLD);

    Paint paint1 = new Paint(paint);
    paint1.setTextSize(12 * iconSizeRatio);

    canvas.drawText(getString(R.string.text_minute), dr.getIntrinsicWidth() / 2, 30.0f * iconSizeRatio, paint);
    canvas.drawText(text, dr.getIntrinsicWidth() / 2, 20.0f * iconSizeRatio, paint1);
    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Uses the deal-mode-2 price p and rate r and rounds each end up to the next 1000: p = 55500
   * with r = 0.07 gives 51615 and 59385, shown as 52,000 and 60,000 with the currency sign.
   */
  private String formatEstimatedPriceRange(int type, VbdShortestPathWrapper wrapper) {
    return getString(R.string.text_estimated_taxi_price_result,
        StringResourceUtils.getTaxiTypeString(getActivity(), type),
        String.format("%,d\u20ab - %,d\u20ab",
            (int) Math.ceil(wrapper.getDisplayPriceByTaxiType(type, 2) * (1.0F - estimateRangePercentage) / 1000.0) * 1000,
            (int) Math.ceil(wrapper.getDisplayPriceByTaxiType(type, 2) * (estimateRangePercentage + 1.0F) / 1000.0) * 1000));
  }

  /**
   * Uses the deal-mode-1 price cut to a whole number, with grouping separators from the default
   * locale.
   */
  private String formatFixedPrice(int type, VbdShortestPathWrapper wrapper) {
    return getString(R.string.text_estimated_taxi_price_result,
        StringResourceUtils.getTaxiTypeString(getActivity(), type),
        String.format("%,d\u20ab", (int) wrapper.getDisplayPriceByTaxiType(type, 1)));
  }

  /**
   * Fare and upper fare are the same value; when there is no estimate or its price for the type is
   * 0, the deal mode is reset to 0 and the fare fields keep FareInfo's defaults.
   */
  private FareInfo getFareInfo(boolean hasDestination, int position) {
    FareInfo fareInfo = new FareInfo();
    int type = CommonActions.getTaxiTypeFromViewPagerPosition(hasDestination, position);
    fareInfo.dealMode = CommonActions.getDealModeForTaxiType(type, taxiDealMode, vcarDealMode);
    if (shortestPathWrapper != null
        && shortestPathWrapper.getDisplayPriceByTaxiType(type, fareInfo.dealMode) != 0.0) {
      fareInfo.upperFare = fareInfo.fare = shortestPathWrapper.getDisplayPriceByTaxiType(type, fareInfo.dealMode);
      return fareInfo;
    }
    fareInfo.dealMode = 0;
    return fareInfo;
  }

  private boolean isDealModeEnabled() {
    return dealMode > 0 || taxiDealMode > 0 || vcarDealMode > 0;
  }

  /**
   * Creates or moves the pickup marker, makes the location the new target, and re-checks the
   * destination, which may drop it when it is now under 200 m away. It optionally re-enables and
   * starts the address lookup, refreshes nearby drivers, and shows drop-off suggestions for the
   * spot or hides the list when there are none.
   */
  private void moveTargetTo(Location location, boolean requestAddress) {
    if (map == null || location == null) {
      return;
    }

    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    if (pickupMarker == null) {
      pickupMarker = map.addMarker(new MarkerOptions().icon(createPickupMarkerIcon("?")).position(latLng));
    } else {
      pickupMarker.setPosition(latLng);
    }
    targetLocation = latLng;
    updateDestinationUI();
    map.animateCamera(CameraUpdateFactory.newLatLng(targetLocation));
    if (requestAddress) {
      addressRequestDisabled = false;
      addressRequestRunnable.run();
    }
    driverCache = null;
    requestNearbyDrivers(targetLocation.latitude, targetLocation.longitude);

    List suggestedDropOffs = ActionUtils.getSuggestedDropOffs(targetLocation);
    if (suggestedDropOffs.size() > 0) {
      destinationSuggestionAdapter.setPlaces(suggestedDropOffs);
      destinationSuggestionAdapter.notifyDataSetChanged();
      mDestinationSuggestions.setVisibility(View.VISIBLE);
      return;
    }
    mDestinationSuggestions.setVisibility(View.GONE);
  }

  private void openPickupGuide() {
    if (currentPickupRegion == null || getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    String lastBookingTime = String.valueOf(app.getLastBookingTimeMs());
    startActivity(PickupGuideActivity.Companion.createIntent(getActivity(), currentPickupRegion.getId(), null,
        lastBookingTime));
  }

  /**
   * Keeps a history of at most 20 bookings: entries with neither location are dropped, the new one
   * is appended, and the oldest at index 0 is removed once the count passes 20.
   */
  private void saveBookingInfo(BookingInfo bookingInfo) {
    if (bookingInfo.getPickupLocation() == null && bookingInfo.getDropOffLocation() == null) {
      return;
    }

    String json = PersistentDataUtils.getString(R.string.saved_booking_info_history);
    ArrayList<BookingInfo> history = null;
    if (!TextUtils.isEmpty(json)) {
      history = new Gson().fromJson(json, new TypeToken<ArrayList<BookingInfo>>() {
      }.getType());
    }
    if (history == null) {
      history = new ArrayList<>();
    }

    ArrayList<BookingInfo> validHistory = new ArrayList<>();
    for (BookingInfo item : history) {
      if (item.getPickupLocation() == null && item.getDropOffLocation() == null) {
        continue;
      }
      validHistory.add(item);
    }
    validHistory.add(bookingInfo);
    if (validHistory.size() > 20) {
      validHistory.remove(0);
    }
    PersistentDataUtils.putString(R.string.saved_booking_info_history, new Gson().toJson(validHistory));
  }

  /**
   * Appends the address, then removes the first earlier entry with the same text; the loop stops
   * before the new last element, so [A, B] plus A becomes [A, B, A] and then [B, A]. An empty
   * address returns before anything is written, and the list is capped at 20 by dropping its
   * oldest entry.
   */
  private void saveRecentAddress(LatLng location, String address) {
    String json = PersistentDataUtils.getString(R.string.saved_recent_addresses);
    ArrayList<RecentAddress> recentAddresses = null;
    if (!TextUtils.isEmpty(json)) {
      recentAddresses = new Gson().fromJson(json, new TypeToken<ArrayList<RecentAddress>>() {
      }.getType());
    }
    if (recentAddresses == null) {
      recentAddresses = new ArrayList<>();
    }

    if (TextUtils.isEmpty(address)) {
      return;
    }

    RecentAddress recentAddress = new RecentAddress();
    recentAddress.setAddress(address);
    recentAddress.setLocation(location);
    recentAddress.setSavedTimeMilis(System.currentTimeMillis());
    recentAddresses.add(recentAddress);

    // Remove an older entry with the same address.
    for (int i = 0; i < recentAddresses.size() - 1; i++) {
      if (address.equals(recentAddresses.get(i).getAddress())) {
        recentAddresses.remove(i);
        break;
      }
    }
    if (recentAddresses.size() > 20) {
      recentAddresses.remove(0);
    }
    PersistentDataUtils.putString(R.string.saved_recent_addresses, new Gson().toJson(recentAddresses));
  }

  /**
   * Restores the taxi type pager and book button text and redraws prices for the type, then
   * removes the taxi-to-pickup route.
   */
  private void clearAssignedTaxi() {
    assignedTaxi = null;
    selectedTaxiMarker = null;
    mAssignTaxiInfoView.setVisibility(View.GONE);
    mTaxiTypePager.setVisibility(View.VISIBLE);
    mButtonBook.setText(R.string.text_book_taxi);
    displayEstimatedPrices(shortestPathWrapper);
    if (taxiRoutePolyline != null) {
      taxiRoutePolyline.remove();
    }
  }

  /**
   * Drops the destination and its estimate, then moves the pager to the no-destination page for
   * the family of the current type: 7, 32 and 42 go to 2, 8 and 33 to 3, 12 and 13 stay, and all
   * others go to 1.
   */
  private void clearTargetDestination() {
    destinationLocation = null;
    destinationAddress = "";
    shortestPathWrapper = null;
    switch (taxiType) {
      case 7:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 2));
        break;
      case 8:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 3));
        break;
      case 12:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 12));
        break;
      case 13:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 13));
        break;
      case 32:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 2));
        break;
      case 33:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 3));
        break;
      case 42:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 2));
        break;
      default:
        mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(false, 1));
        break;
    }
    updateDestinationUI();
    syncTaxiChoiceUI();
  }

  /**
   * Moves the map's my-location button to the bottom right corner.
   */
  private void moveMyLocationButton() {
    Fragment myMapFragment = getChildFragmentManager().findFragmentById(R.id.map);
    if (myMapFragment != null) {
      View mapView = ((ViewGroup) myMapFragment.getView()).findViewById(2);

      if (mapView != null) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
        rlp.setMargins(0, 0, MetricUtils.dpToPixel(getContext(), 8), MetricUtils.dpToPixel(getContext(), 8));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mapView.setLayoutParams(rlp);
      }
    }
  }

  /**
   * Outside the region accepted by LatLngUtil.inVietnamRegion the pick is ignored without a
   * message; under 200 m from the pickup it shows the trip-too-short dialog. The pager switches to
   * the destination-mode page of the current type before the panel is refreshed.
   */
  private void setDestination(boolean fromUser, LatLng destination, String address) {
    if (!LatLngUtil.inVietnamRegion(destination)) {
      return;
    }

    if (LatLngUtil.distanceInMeters(targetLocation, destination) < 200.0) {
      new AlertDialog.Builder(requireActivity()).setMessage(R.string.trip_too_short).show();
      return;
    }

    addressFromUser = fromUser;
    addressConfirmed = fromUser;
    destinationAddress = address;
    destinationLocation = destination;
    mTaxiTypePager.setCurrentItem(CommonActions.getCenterPositionOfTaxiType(true, taxiType));

    updateDestinationUI();
  }

  private void setUpLuckyPrizeBanner() {
    if (mLuckyPrizeBanner == null) {
      return;
    }
    LuckyPrizeBannerHelper.setup(mLuckyPrizeBanner);
  }

  /**
   * Defines removing markers action for pick up, destination and view driver info.
   */
  @OnClick(2131362134)
  public void OnDimissAssignTaxiInfoClicked(View view) {
    if (selectedTaxiMarker != null) {
      selectedTaxiMarker.hideInfoWindow();
    }
    selectedTaxiMarker = null;
    assignedTaxi = null;

    syncTaxiChoiceUI();
  }

  /**
   * Updates the address in the UI.
   */
  protected void displayAddressOutput() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (TextUtils.isEmpty(mAddressOutput)) {
      mPickingAddressTextView.setText(R.string.text_picking_here);
    } else {
      mPickingAddressTextView.setText(mAddressOutput);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Starts on the center page for type 1; the pager is built in onCreateView, which has already
    // run.
    int centerPosition = CommonActions.getCenterPositionOfTaxiType(destinationLocation != null, 1);
    mTaxiTypePager.setCurrentItem(centerPosition, false);
    // Auto show case the UI.
    showShowcaseIfNeeded();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Routes each request code: place search moves the pickup, 105 re-checks permission, 107
    // retries the booking, 109 handles a failed booking, 110 sets the destination, 112 hands a
    // scanned QR code on.
    switch (requestCode) {
      case REQUEST_SEARCH_PLACE:
        if (resultCode == Activity.RESULT_OK) {
          mAddressRequested = false;

          // Update target location and address.
          mAddressOutput = data.getStringExtra(SearchPlaceActivity.EXTRA_ADDRESS);
          displayAddressOutput();

          pickupIsCurrentLocation = data.getBooleanExtra(SearchPlaceActivity.EXTRA_IS_CURRENT_LOCATION, false);
          // A recent address counts both as confirmed and as rider-given, so no address dialog or
          // geocode result replaces it.
          addressConfirmed = addressFromUser = data.getBooleanExtra(SearchPlaceActivity.EXTRA_IS_RECENT_ADDRESS, false);

          reverseGeocodingAddress = data.getStringExtra(SearchPlaceActivity.EXTRA_REVERSE_GEOCODING_ADDRESS);

          LatLng location = (LatLng) data.getParcelableExtra(SearchPlaceActivity.EXTRA_LOCATION);
          if (location != null) {
            // Set map with the new input location.
            selectedLocation = new Location("");
            selectedLocation.setLatitude(location.latitude);
            selectedLocation.setLongitude(location.longitude);
            moveTargetTo(selectedLocation, false);
            if (map != null) {
              map.animateCamera(CameraUpdateFactory.newLatLng(location));
            }
          }
        }
        break;

      case 105:
        checkLocationPermission(true);
        break;

      case 107:
        requestBooking();
        break;

      case 109:
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
          int errorCode = data.getIntExtra("EXTRA_REQUEST_ERROR_CODE", 0);
          // Booking errors in this inclusive range of six codes clear the destination.
          if (errorCode >= -17 && errorCode <= -12) {
            clearTargetDestination();
          }
        }
        break;

      case 110:
        if (resultCode == Activity.RESULT_OK) {
          setDestination(data.getBooleanExtra(SearchPlaceActivity.EXTRA_IS_RECENT_ADDRESS, false),
              (LatLng) data.getParcelableExtra("EXTRA_SELECTED_DESTINATION_LOCATION"),
              data.getStringExtra("EXTRA_SELECTED_DESTINATION_ADDRESS"));
        }
        break;

      case 112:
        if (resultCode == Activity.RESULT_OK) {
          // Posting runs the QR handling on a later turn of the main loop, after this result
          // callback has returned.
          new Handler().post(new Runnable() {
            @Override
            public void run() {
              if (app.getCurrentUser() == null) {
                return;
              }
              ActionUtils.handleQrResult(data.getStringExtra("EXTRA_QR_CODE"),
                  app.getCurrentUser().getId().intValue(),
                  app.getCurrentUser().getMobile(),
                  data.getIntExtra("EXTRA_PASSENGER_PAYMENT_ID", -1),
                  NewBookingFragment.this.requireActivity());
            }
          });
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void onAddressEntered(String entered) {
    mAddressOutput = entered;
    addressConfirmed = true;

    // Display on pickup TextView.
    displayAddressOutput();

    // Save to recent addresses list.
    if (!addressFromUser) {
      saveRecentAddress(targetLocation, entered);
      addressFromUser = true;
    }

    requestBooking();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      onNewBookingListener = (OnNewBookingListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnTripHistoryClickedListener");
    }
  }

  @OnClick(R.id.button_book)
  void onButtonBookClick(View view) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (map == null || apiClient == null) return;
    if (!apiClient.isConnected()) return;

    if (System.currentTimeMillis() - lastBookClickTime >= 3000) {
      lastBookClickTime = System.currentTimeMillis();
    } else {
      return;
    }
    bookAfterAddressReceived = false;
    requestBooking();
  }

  public void onButtonPressed(Uri uri) {
    if (onNewBookingListener != null) {
      onNewBookingListener.onDoneBooking(uri);
    }
  }

  /**
   * Called when the provider calls back after connecting.
   *
   * @param connectionHint Any Bundle data
   */
  @Override
  public void onConnected(Bundle connectionHint) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    checkLocationSettings();

    setUpMapWithCurrentLocationAtStartup();
    // Does Geocoder exist?
    if (!Geocoder.isPresent()) {
      Toast.makeText(getActivity(), R.string.no_geocoder_available, Toast.LENGTH_LONG).show();
      return;
    }

    // Centre the map on the current location if no target has been chosen yet.
    if (startupLocationRunnable != null && targetLocation == null) {
      startupLocationRunnable.run();
    }

    if (mAddressRequested || TextUtils.isEmpty(mAddressOutput)) {
      requestAddressFromTargetLocation();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
    app = (VnsApplication) getActivity().getApplication();
    handler = new Handler();

    if (savedInstanceState == null) {
      startupLocationRunnable = new Runnable() {
        @Override
        public void run() {
          if (apiClient != null && apiClient.isConnected() && map != null
              && getActivity() != null && !getActivity().isFinishing()) {
            refreshCurrentLocation();
            if (currentLocation != null) {
              bearingTrackingEnabled = true;
              if (autoRotateMap) {
                animateCameraTo(currentLocation.getLatitude(), currentLocation.getLongitude(), deviceBearing);
              } else {
                animateCameraTo(currentLocation.getLatitude(), currentLocation.getLongitude(), 0.0F);
              }
              applySuitablePickUpInfo();
            }
          }
        }
      };
      handler.postDelayed(startupLocationRunnable, 4000L);
    } else {
      restoreState(savedInstanceState);
    }

    hostActivity = getActivity();
    maxPickupDistance = 200;
    if (app.getCurrentUser() != null && app.getCurrentUser().isFarLocationEnabled()) {
      maxPickupDistance = 50000;
    } else if (app.getAppConfigs() != null && app.getAppConfigs().requestTaxiDistanceMeter > 0) {
      maxPickupDistance = app.getAppConfigs().requestTaxiDistanceMeter;
    }

    addressResultReceiver = new AddressResultReceiver(new Handler());
    mAddressRequested = false;
    mAddressOutput = "";

    // Address lookups only start when selectedLocation is set and lookups are not disabled; the
    // timestamp is taken even when nothing is sent.
    addressRequestRunnable = new Runnable() {
      @Override
      public void run() {
        lastAddressRequestTime = System.currentTimeMillis();
        if (selectedLocation != null && !addressRequestDisabled) {
          requestAddressFromTargetLocation();
        }
      }
    };

    // Periodically refreshes the nearby drivers.
    nearbyDriversRunnable = new Runnable() {
      @Override
      public void run() {
        if (System.currentTimeMillis() - lastNearbyDriversRequestTime > 5000L && targetLocation != null) {
          requestNearbyDrivers(targetLocation.latitude, targetLocation.longitude);
        }
        handler.postDelayed(nearbyDriversRunnable, 1250L);
      }
    };
    handler.postDelayed(nearbyDriversRunnable, 5000L);

    if (apiClient == null) {
      apiClient = new GoogleApiClient.Builder(getActivity())
          .enableAutoManage(getActivity(), this)
          .addConnectionCallbacks(this).addApi(LocationServices.API).build();
    }

    // Deal modes and the price range rate come from stored settings with defaults of 1 and 0.07.
    dealMode = PersistentDataUtils.getInt(R.string.saved_deal_mode, 1);
    taxiDealMode = PersistentDataUtils.getInt(R.string.saved_passenger_taxi_deal_mode, 1);
    vcarDealMode = PersistentDataUtils.getInt(R.string.saved_passenger_vcar_deal_mode, 1);
    estimateRangePercentage = PersistentDataUtils.getFloat(R.string.saved_estimage_range_percentage, 0.07F);

    sensorManager = (SensorManager) getActivity().getSystemService("sensor");
    rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

    tripService = VnsApiClient.createService(TripService.class);
    userService = VnsApiClient.createService(UserService.class);
    eventsLogger = AppEventsLogger.newLogger(hostActivity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_new_booking, container, false);

    ButterKnife.bind(this, view);
    // Setup UI for driver note.
    mEditTextDriverNote.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    mEditTextDriverNote.setSingleLine(true);
    mEditTextDriverNote.setMaxLines(4);
    mEditTextDriverNote.setHorizontallyScrolling(false);
    mEditTextDriverNote.setImeOptions(EditorInfo.IME_ACTION_DONE);

    // Init view pager for taxi type.
    taxiTypePagerAdapter = new DefaultTaxiTypePagerAdapter(getChildFragmentManager());
    mTaxiTypePager.setAdapter(taxiTypePagerAdapter);
    mTaxiTypePager.setPageTransformer(true, new ZoomOutPageTransformer());

    // Keeps neighbour pages alive so the zoom-out transformer has pages to draw on both sides.
    mTaxiTypePager.setOffscreenPageLimit(5);
    mTaxiTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (targetLocation != null) {
          driverCache = null;
          requestNearbyDrivers(targetLocation.latitude, targetLocation.longitude);

          if (shortestPathWrapper != null) {
            displayEstimatedPrices(shortestPathWrapper);
          }
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);
    displayAddressOutput();

    SupportMapFragment mapFragment =
        (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    if (mapFragment != null)
      mapFragment.getMapAsync(this);

    updateDestinationUI();

    if (app.getAppConfigs() != null && app.getAppConfigs().isTipsEnabled()) {
      mTipGroup.setVisibility(View.VISIBLE);
      tipsEnabled = true;
    }

    destinationSuggestionAdapter = new DestinationSuggestionAdapter(new ArrayList<Place>(), this);
    mDestinationSuggestions.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    mDestinationSuggestions.setAdapter(destinationSuggestionAdapter);
    setUpPickupGuideBanner();
    setUpLuckyPrizeBanner();
    return view;
  }

  @OnClick(R.id.destination_group)
  public void onDestinationGroupClicked(View view) {
    if (destinationLocation == null && targetLocation != null) {
      startActivityForResult(DestinationPickerActivity.newStartIntent(getActivity(), targetLocation), 110);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    apiClient.stopAutoManage(getActivity());
    apiClient.disconnect();

    // Remember the last target location for the next start.
    if (targetLocation != null) {
      SharedPreferences.Editor editor = PersistentDataUtils.getGlobalSharedPreferences().edit();
      editor.putFloat(getResources().getString(R.string.saved_last_location_latitude),
          (float) targetLocation.latitude);
      editor.putFloat(getResources().getString(R.string.saved_last_location_longitude),
          (float) targetLocation.longitude);
      editor.apply();
    }

    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    onNewBookingListener = null;

    if (showcaseView != null) showcaseView.hide();
  }

  @Override
  public void onFinishTipDialogFragment(int tip) {
    tipAmount = tip;
    mTipAmountView.setText(StringUtils.formatVnd(tip));
  }

  @Override
  public void onItemClick(Place place) {
    setDestination(true,
        new LatLng(place.getGeometry().getLocation().getLat(), place.getGeometry().getLocation().getLng()),
        place.getVicinity());
  }

  @Subscribe
  public void onLocationUpdated(LocationUpdatedEvent event) {
    Location newLocation = event.getLocation();

    if (newLocation != null && map != null && (getActivity() != null && !getActivity().isFinishing())
        && app.getCurrentUser() != null && !app.getCurrentUser().isFarLocationEnabled()) {
      if (targetLocation == null
          || LatLngUtil.distanceInMeters(targetLocation,
              new LatLng(newLocation.getLatitude(), newLocation.getLongitude())) > maxPickupDistance
          || currentLocation == null || currentLocation.distanceTo(newLocation) > maxPickupDistance) {
        addressFromUser = false;
        addressLookupDisabled = false;
        clearTargetDestination();
        clearAssignedTaxi();

        setCurrentLocation(newLocation);
      }
    }

    if (newLocation != null && (getActivity() != null && !getActivity().isFinishing())) {
      // check region
      checkPickupRegion(newLocation.getLatitude(), newLocation.getLongitude());
    }
  }

  @Subscribe
  public void onMapDisableScroll(MapDisableScrollEvent event) {
    if (map != null) {
      map.getUiSettings().setScrollGesturesEnabled(false);
    }
  }

  @Subscribe
  public void onMapEnableScroll(MapEnableScrollEvent event) {
    if (map != null) {
      map.getUiSettings().setScrollGesturesEnabled(true);
    }
  }

  /**
   * This callback is triggered when the map is ready to be used.
   */
  @Override
  public void onMapReady(GoogleMap googleMap) {
    bearingTrackingEnabled = true;

    // Enable my location layer.
    if (checkLocationPermission(true)) {
      googleMap.setMyLocationEnabled(true);
    }

    this.map = googleMap;
    // Set the map's style
    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));

    if (tipsEnabled) {
      map.setPadding(
          0,
          MetricUtils.dpToPixel(hostActivity, 108),
          0,
          MetricUtils.dpToPixel(hostActivity, 152));
    } else {
      map.setPadding(
          0,
          MetricUtils.dpToPixel(hostActivity, 108),
          0,
          MetricUtils.dpToPixel(hostActivity, 104));
    }

    setUpMapWithCurrentLocationAtStartup();
    if (targetLocation != null) {
      map.moveCamera(CameraUpdateFactory.newLatLng(targetLocation));
    }

    if (!TextUtils.isEmpty(mAddressOutput)) {
      displayAddressOutput();
    }

    // Disable all gestures as we are dealing with Zoom and Rotation gestures
    // by ourself using Otto bus events.
    map.getUiSettings().setZoomGesturesEnabled(false);
    map.getUiSettings().setRotateGesturesEnabled(false);
    map.getUiSettings().setTiltGesturesEnabled(false);

    map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
      @Override
      public void onCameraMoveStarted(int reason) {
        cameraMoving = true;
      }
    });

    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
      @Override
      public void onCameraIdle() {
        cameraMoving = false;
        movingToPickup = false;
        // A camera that settles facing north stops following the device heading until the sensor
        // sees a turn of more than 5 degrees.
        if (map.getCameraPosition().bearing == 0) {
          bearingTrackingEnabled = false;
        }
      }
    });

    map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
      @Override
      public boolean onMyLocationButtonClick() {
        refreshCurrentLocation();

        CameraPosition cameraPosition = map.getCameraPosition();
        CameraPosition.Builder cameraPositionBuilder = CameraPosition.builder(cameraPosition);
        LatLng newTarget = null;

        if (currentLocation != null) {
          newTarget = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }

        // With auto-rotate on and the camera already within 50 m of the fix, the button switches
        // between north-up and device heading instead of only re-centering.
        if (autoRotateMap && (newTarget == null
            || LatLngUtil.distanceInMeters(cameraPosition.target, newTarget) < 50)) {
          if (map.getCameraPosition().bearing == 0) {
            bearingTrackingEnabled = true;
            cameraPositionBuilder.bearing(deviceBearing);
          } else {
            bearingTrackingEnabled = false;
            cameraPositionBuilder.bearing(0);
          }
        }

        if (newTarget != null) {
          cameraPositionBuilder.target(newTarget);
        }

        CameraPosition position = cameraPositionBuilder.build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));

        return true;
      }
    });

    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // Tapping the selected marker again clears the selection; any other marker becomes
        // selected, and for the pickup or destination marker syncTaxiChoiceUI finds no cab and
        // clears it again.
        if (selectedTaxiMarker != null) {
          selectedTaxiMarker.hideInfoWindow();
          if (selectedTaxiMarker.equals(marker)) {
            selectedTaxiMarker = null;
            assignedTaxi = null;
            syncTaxiChoiceUI();
            return true;
          }
        }

        marker.showInfoWindow();
        selectedTaxiMarker = marker;
        syncTaxiChoiceUI();
        return true;
      }
    });

    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        selectedTaxiMarker = null;
        assignedTaxi = null;

        syncTaxiChoiceUI();
      }
    });

    // Default zoom level
    map.moveCamera(CameraUpdateFactory.zoomTo(16));
  }

  @Subscribe
  public void onMapZoomBegin(MapZoomBegin event) {
    if (map != null) {
      // Disable controller to prevent wrong calculation in map zoom.
      map.getUiSettings().setScrollGesturesEnabled(false);
      zoomAtGestureStart = map.getCameraPosition().zoom;
    }
  }

  @Subscribe
  public void onMapZoomChanged(MapZoomChangedEvent event) {
    if (map != null) {
      map.moveCamera(CameraUpdateFactory.zoomTo((float) (zoomAtGestureStart + 2 * Math.log(event.getScale()) / LN2)));
    }
  }

  @Subscribe
  public void onMapZoomEnd(MapZoomEndEvent event) {
    if (map != null) {
      Log.d(TAG, "All map gestures disabled!");
      map.getUiSettings().setScrollGesturesEnabled(false);
    }
  }

  @Subscribe
  public void onMapZoomIn(MapZoomInEvent event) {
    if (map != null) {
      map.animateCamera(CameraUpdateFactory.zoomIn());
    }
  }

  @OnClick(R.id.note_button)
  public void onNoteButtonClicked(View view) {
    toggleDriverNote();
  }

  @Override
  public void onPause() {
    super.onPause();
    handler.removeCallbacks(nearbyDriversRunnable);

    nearbyDriversScheduled = false;

    clearRouteAnimation();

    sensorManager.unregisterListener(this);
    Log.d(TAG, "onPause");
  }

  /**
   * Shows the route from pick up to drop off and the estimated distance on the destination marker.
   *
   * @param event
   */
  @Subscribe
  public void onPickUpToDropOffRouteLoaded(PickUpToDropOffRouteLoadedEvent event) {
    if (destinationLocation == null) {
      return;
    }
    Route route = event.getRoute();
    routeLength = route.getLength();

    if (destinationMarker != null) {
      destinationMarker.remove();
    }
    destinationMarker = map.addMarker(new MarkerOptions()
        .icon(createDestinationMarkerIcon(String.format("%.1f", routeLength / 1000.0)))
        .position(destinationLocation));
    if (routePolyline != null) {
      routePolyline.remove();
    }
    drawRoute(route.getPolyOptions().getPoints());
  }

  @OnClick(R.id.remove)
  public void onRemoveDestinationClicked(View view) {
    clearTargetDestination();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (permissions.length > 0) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == 104
          && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
              Manifest.permission.ACCESS_FINE_LOCATION)
          && checkLocationPermission(false)) {
        if (apiClient != null) {
          refreshCurrentLocation();
        }

        if (map != null) {
          map.setMyLocationEnabled(true);

          if (currentLocation != null) {
            map.animateCamera(
                CameraUpdateFactory.newLatLng(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    autoRotateMap = PersistentDataUtils.getBoolean(R.string.saved_auto_rotate_map, false);

    resumeTime = System.currentTimeMillis();

    loadLuckyPrizeConfig();
    LuckyPrizeBannerHelper.triggerAutoShowIfHasChances();

    if (!nearbyDriversScheduled) {
      nearbyDriversScheduled = true;

      handler.postDelayed(nearbyDriversRunnable, 3000);
    }

    if (rotationSensor != null) {
      sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
      bearingTrackingEnabled = true;
    } else {
      bearingTrackingEnabled = false;
    }

    SmartLocation.with(getActivity()).location()
        .config(LocationParams.NAVIGATION).oneFix()
        .start(new OnLocationUpdatedListener() {
          @Override
          public void onLocationUpdated(Location location) {
            BusProvider.getInstance().post(new LocationUpdatedEvent(location));
          }
        });

    // The stored failed type is read once and removed; when the last booking failed for one of the
    // listed specific types, the dialog offers to switch to the center page for type 1.
    int lastFailedTaxiType = PersistentDataUtils.getInt(R.string.saved_last_failed_booking_taxi_type);
    PersistentDataUtils.remove(R.string.saved_last_failed_booking_taxi_type);
    // Case booking is failed with specified taxi types.
    if (lastFailedTaxiType == 21
        || lastFailedTaxiType == 23
        || lastFailedTaxiType == 22
        || lastFailedTaxiType == 42
        || lastFailedTaxiType == 43
        || lastFailedTaxiType == 41
        || lastFailedTaxiType == 11
        || lastFailedTaxiType == 12
        || lastFailedTaxiType == 13) {
      new AlertDialog.Builder(getActivity())
          .setTitle(R.string.title_any_taxi_type_booking)
          .setMessage(R.string.message_specified_taxi_type_booking_failed)
          .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Auto set value for any taxi type option.
              mTaxiTypePager.setCurrentItem(
                  CommonActions.getCenterPositionOfTaxiType(destinationLocation != null, 1), true);
            }
          }).setNegativeButton(R.string.action_cancel, null).show();
    }
  }

  /**
   * Handles an {@link RouteFromTaxiToPickUpLocationLoadedEvent} {@code event}
   * by displaying the route from taxi to pick up point.
   *
   * @param event
   */
  @Subscribe
  public void onRouteFromTaxiToPickUpLocationLoaded(RouteFromTaxiToPickUpLocationLoadedEvent event) {
    Route route = event.getRoute();
    PolylineOptions routePolylineOptions = new PolylineOptions();

    routePolylineOptions.color(getResources().getColor(R.color.vns_green));
    routePolylineOptions.width(15);
    routePolylineOptions.addAll(route.getPolyOptions().getPoints());
    if (taxiRoutePolyline != null) {
      taxiRoutePolyline.remove();
    }
    taxiRoutePolyline = map.addPolyline(routePolylineOptions);

    // Show up the time between taxi and pick up point.
    String text = "?";
    int minutes = route.getLength() / 200;
    if (minutes <= 27) {
      text = String.valueOf(minutes + 1);
    }
    updatePickupMarkerText(text);
    nearestTaxiTime.setText(text);
  }

  /**
   * Stores activity data in the Bundle.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    savedInstanceState.putBoolean("is_in_resolution", isInResolution);
    savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, mAddressRequested);
    savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
    savedInstanceState.putString("state_note_for_driver", mEditTextDriverNote.getText().toString());
    if (targetLocation != null) {
      savedInstanceState.putParcelable("state_target_location", targetLocation);
    }
    if (destinationLocation != null) {
      savedInstanceState.putParcelable("state_destination_location", destinationLocation);
      savedInstanceState.putString("state_destination_address", destinationAddress);
    }
  }

  @OnClick(2131362854)
  void onScanQrButtonClicked(View view) {
    Bundle bundle = new Bundle();
    bundle.putLong("Timestamp", System.currentTimeMillis());
    bundle.putString("Source", "Main screen");
    eventsLogger.logEvent("ScanQr", bundle);
    startActivityForResult(QrScannerActivity.createStartIntent(getActivity()), 112);
  }

  @OnClick({2131362862, 2131362738})
  void onSearchClick(View view) {
    if (targetLocation == null) {
      return;
    }

    mAddressRequested = false;
    Intent intent = new Intent(getActivity(), SearchPlaceActivity.class);
    intent.putExtra(SearchPlaceActivity.EXTRA_ADDRESS, "");
    if (currentLocation != null) {
      intent.putExtra(SearchPlaceActivity.EXTRA_LOCATION,
          new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    } else {
      intent.putExtra(SearchPlaceActivity.EXTRA_LOCATION, targetLocation);
    }
    startActivityForResult(intent, REQUEST_SEARCH_PLACE);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
      if (event.values.length > 4) {
        if (truncatedRotationVector == null) {
          // Initialise reusable temporary array
          truncatedRotationVector = new float[4];
        }
        System.arraycopy(event.values, 0, truncatedRotationVector, 0, 4);
        SensorManager.getRotationMatrixFromVector(rotationMatrix, truncatedRotationVector);
      } else {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      }

      float[] orientation = new float[3];
      SensorManager.getOrientation(rotationMatrix, orientation);

      if (Math.abs(Math.toDegrees(orientation[0]) - lastAzimuth) > 5) {
        bearingTrackingEnabled = true;
      }
      deviceBearing = (float) Math.toDegrees(orientation[0]) + declination;
      if (autoRotateMap && !cameraMoving && bearingTrackingEnabled
          && Math.abs(Math.toDegrees(orientation[0]) - lastAzimuth) > 0.8) {
        rotateMap(deviceBearing);
      }

      lastAzimuth = Math.toDegrees(orientation[0]);
    }
  }

  @Subscribe
  public void onShowCaseNewBookingUi(ShowCaseNewBookingUiEvent event) {
    showShowcaseIfNeeded();
  }

  @Override
  public void onStart() {
    super.onStart();

    BusProvider.getInstance().register(this);
    if (apiClient != null && !apiClient.isConnected()) {
      Log.d(TAG, "Google Api Client manual connect");
      apiClient.connect();
    }

    bannedTaxis = ActionUtils.getBannedTaxis();

    updateDestinationUI();

    int rebookingTaxiType =
        PersistentDataUtils.getInt(R.string.saved_rebooking_taxi_type, -1);
    if (rebookingTaxiType != -1) {
      clearAssignedTaxi();
      mTaxiTypePager.setCurrentItem(
          CommonActions.getCenterPositionOfTaxiType(targetLocation != null, rebookingTaxiType));
      taxiType = rebookingTaxiType;
      startBookingActivity(app.getCurrentUser().getId());

      PersistentDataUtils.remove(R.string.saved_rebooking_taxi_type);
    }

    // Reset tip on each new booking.
    if (PersistentDataUtils.getBoolean(R.string.saved_need_reset_booking_info)) {
      PersistentDataUtils.remove(R.string.saved_need_reset_booking_info);

      tipAmount = 0;
      mTipAmountView.setText(StringUtils.formatVnd(0));
    }
  }

  @Override
  public void onStop() {
    BusProvider.getInstance().unregister(this);
    super.onStop();

    if (apiClient != null) {
      apiClient.stopAutoManage(getActivity());
      if (apiClient.isConnected()) {
        apiClient.disconnect();
      }
      Log.d(TAG, "GoogleApiClient disconnected");
    }
  }

  @Subscribe
  public void onTaxiTypePositionChanged(TaxiTypePositionChangedEvent event) {
    mTaxiTypePager.setCurrentItem(event.getPosition(), true);
  }

  @OnClick(2131363055)
  public void onTipEditClicked(View view) {
    FragmentManager fragmentManager = getFragmentManager();
    TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance(tipAmount);
    tipDialogFragment.setTargetFragment(this, REQUEST_EDIT_TIP);
    tipDialogFragment.show(fragmentManager, "TipDialogFragment");
  }

  @OnClick(R.id.trafficButton)
  public void onTrafficButtonClicked(View view) {
    if (map == null) {
      return;
    }
    map.setTrafficEnabled(mTrafficButton.isChecked());
  }

  /**
   * Request the address at target location.
   */
  protected void requestAddressFromTargetLocation() {
    if (addressLookupDisabled || targetLocation == null) {
      return;
    }

    mAddressRequested = true;
    if (app.getAppConfigs() != null && app.getAppConfigs().iReserveGeoCoding() == 1) {
      userService.vbdWhatHere(targetLocation.latitude, targetLocation.longitude,
          new LoggedInCallback<VbdWhatHereResponse>(getActivity()) {

            @Override
            public void failure(RetrofitError error) {
              super.failure(error);
              Bundle bundle = new Bundle();
              bundle.putString("com.elvivan.clientapp.RESULT_DATA_KEY", error.toString());
              addressResultReceiver.send(1, bundle);
            }

            @Override
            public void success(VbdWhatHereResponse whatHereResponse, Response response) {
              if (ResultCheckerUtils.isValid(whatHereResponse)) {
                Bundle bundle = new Bundle();
                bundle.putString("com.elvivan.clientapp.RESULT_DATA_KEY", whatHereResponse.getValue().toString());
                addressResultReceiver.send(0, bundle);
              } else {
                Bundle bundle = new Bundle();
                bundle.putString("com.elvivan.clientapp.RESULT_DATA_KEY", whatHereResponse.getError());
                addressResultReceiver.send(1, bundle);
              }
            }
          });
    } else {
      Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
      AppContextUtils.getContext().stopService(intent);
      intent.putExtra("com.elvivan.clientapp.RECEIVER", addressResultReceiver);
      intent.putExtra("com.elvivan.clientapp.LOCATION_DATA_EXTRA", targetLocation);
      getActivity().startService(intent);
    }
  }

  /**
   * Moves the map to the current location (or a fallback) once the map and the API client are
   * ready. It runs only once.
   */
  public void setUpMapWithCurrentLocationAtStartup() {
    if (mapSetUp || map == null || !apiClient.isConnected()) {
      return;
    }

    if (checkLocationPermission(true)) {
      mapSetUp = true;
      refreshCurrentLocation();
      map.setMyLocationEnabled(true);
      moveMyLocationButton();
    }

    updateLastLocation();

    if (currentLocation == null) {
      currentLocation = selectedLocation;
    } else {
      selectedLocation = currentLocation;
    }

    if (selectedLocation == null) {
      float savedLatitude = PersistentDataUtils.getFloat(R.string.saved_last_location_latitude);
      float savedLongitude = PersistentDataUtils.getFloat(R.string.saved_last_location_longitude);
      if (savedLatitude == -1 && savedLongitude == -1) {
        // Use Ho Chi Minh City location as default in case of no location is detected.
        selectedLocation = new Location("");
        selectedLocation.setLatitude(10.771991729736328);
        selectedLocation.setLongitude(106.6982650756836);
      } else {
        // Use the location the user had used last time while using this app.
        selectedLocation = new Location("");
        selectedLocation.setLatitude(savedLatitude);
        selectedLocation.setLongitude(savedLongitude);
      }
    }

    // Camera on the device's current location
    map.moveCamera(CameraUpdateFactory.newLatLng(
        new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude())));

    // Update list of driver around Home View
    if (getActivity() != null) {
      requestNearbyDrivers(selectedLocation.getLatitude(), selectedLocation.getLongitude());
    }
  }

  @Override
  public boolean suppressBackPress() {
    if (showcaseView != null && showcaseView.isShowing()) {
      showcaseView.hide();
      return true;
    } else {
      return false;
    }
  }

  /**
   * With no selected marker, restores the taxi pager and shows the QR button only when no
   * destination is set. With a selected marker it finds the cab id, shows the driver's type, plate
   * or number and fare, changes the book button, and loads the taxi-to-pickup route.
   */
  public void syncTaxiChoiceUI() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (selectedTaxiMarker == null) {
      clearAssignedTaxi();
      updateNearestTaxiTime();
      if (targetLocation != null && destinationLocation != null) {
        mScanQrButton.setVisibility(View.GONE);
        return;
      }
      mScanQrButton.setVisibility(View.VISIBLE);
      return;
    }

    mAssignTaxiInfoView.setVisibility(View.VISIBLE);
    mTaxiTypePager.setVisibility(View.GONE);
    mScanQrButton.setVisibility(View.GONE);
    if (driverMarkers == null) {
      driverMarkers = new ConcurrentHashMap<>();
    }

    // Find the cab of the selected marker.
    Integer selectedCabId = null;
    // A selected marker that is not a driver marker, such as the pickup marker, has no cab id and
    // clears the choice.
    for (Map.Entry<Integer, Marker> entry : driverMarkers.entrySet()) {
      if (entry.getValue().equals(selectedTaxiMarker)) {
        selectedCabId = entry.getKey();
        break;
      }
    }
    if (selectedCabId == null) {
      clearAssignedTaxi();
      updateNearestTaxiTime();
      return;
    }

    int cabId = selectedCabId;
    if (nearbyDrivers != null) {
      for (DriverLocation location : nearbyDrivers) {
        if (location.getCabId().intValue() != cabId) {
          continue;
        }

        assignedTaxi = location;
        mTaxiTypeNameTextView.setText(
            StringResourceUtils.getTaxiTypeString(getActivity(), location.getCabType().intValue()));
        mTaxiTypeIcon.setImageResource(BitmapUtils.taxiTypeImageResource(getContext(), location.getCabType()));
        mTaxiPlateTextView.setText(location.getPlate());
        int fare;
        if (shortestPathWrapper != null) {
          fare = (int) shortestPathWrapper.getDisplayPriceByTaxiType(location.getCabType(), 1);
        } else {
          fare = 0;
        }

        // vCars show the plate and taxis show the cab number. The fare is fixed only when the
        // selected pager type is of the same kind and its deal mode is 1; otherwise a non-zero
        // mode shows it with a "~" prefix as an approximate price.
        if (TaxiUtils.isVCar(location.getCabType())) {
          mTaxiNoTextView.setVisibility(View.GONE);
          if (TaxiUtils.isVCar(taxiType) && vcarDealMode == 1 && fare > 0) {
            mTaxiFare.setVisibility(View.VISIBLE);
            mTaxiFare.setText(String.format("%,d\u20ab", fare));
            mButtonBook.setText(getString(R.string.text_book_taxi_with_fixed_fare_format,
                location.getPlate(), fare));
          } else {
            if (vcarDealMode != 0 && fare > 0) {
              mTaxiFare.setVisibility(View.VISIBLE);
              mTaxiFare.setText(String.format("~%,d\u20ab", fare));
            } else {
              mTaxiFare.setVisibility(View.GONE);
            }
            mButtonBook.setText(getString(R.string.text_book_taxi_format, location.getPlate()));
          }
        } else {
          mTaxiNoTextView.setVisibility(View.VISIBLE);
          mTaxiNoTextView.setText(location.getCabNo());
          if (!TaxiUtils.isVCar(taxiType) && taxiDealMode == 1 && fare > 0) {
            mTaxiFare.setVisibility(View.VISIBLE);
            mTaxiFare.setText(String.format("%,d\u20ab", fare));
            mButtonBook.setText(getString(R.string.text_book_taxi_with_fixed_fare_format,
                location.getCabNo(), fare));
          } else {
            if (taxiDealMode != 0 && fare > 0) {
              mTaxiFare.setVisibility(View.VISIBLE);
              mTaxiFare.setText(String.format("~%,d\u20ab", fare));
            } else {
              mTaxiFare.setVisibility(View.GONE);
            }
            mButtonBook.setText(getString(R.string.text_book_taxi_format, location.getCabNo()));
          }
        }
        break;
      }
    }

    // Load the route from the selected taxi to the pick up point.
    if (selectedTaxiMarker.getPosition() != null && targetLocation != null) {
      if (app.getAppConfigs() != null && app.getAppConfigs().shortestPath == 3) {
        new Routing.Builder().travelMode(AbstractRouting.TravelMode.DRIVING).withListener(new RoutingListener() {
          @Override
          public void onRoutingSuccess(ArrayList routes, int shortestRouteIndex) {
            if (getActivity() != null && !getActivity().isFinishing() && apiClient != null && map != null
                && apiClient.isConnected()) {
              Route route = (Route) routes.get(shortestRouteIndex);
              BusProvider.getInstance().post(new RouteFromTaxiToPickUpLocationLoadedEvent(route));
            }
          }

          @Override
          public void onRoutingCancelled() {
          }

          @Override
          public void onRoutingFailure(RouteException e) {
          }

          @Override
          public void onRoutingStart() {
          }
        }).waypoints(selectedTaxiMarker.getPosition(), targetLocation).build().execute();
        return;
      }

      if (app.getAppConfigs() != null && app.getAppConfigs().shortestPath == 1) {
        userService.vbdShortestPath(selectedTaxiMarker.getPosition().latitude,
            selectedTaxiMarker.getPosition().longitude, targetLocation.latitude, targetLocation.longitude,
            new LoggedInCallback<FSPv2Response>(getActivity()) {
              @Override
              public void success(FSPv2Response response, Response internalResponse) {
                BusProvider.getInstance()
                    .post(new RouteFromTaxiToPickUpLocationLoadedEvent(response.getValue().toRoute()));
              }
            });
      }
    }
  }

  @Subscribe
  public void handleGpsDialogClosed(GpsDialogClosedEvent event) {
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // Nothing to do.
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
  }

  @Override
  public void onConnectionSuspended(int cause) {
  }

  /**
   * Receives reverse-geocode answers on the handler passed in the constructor, from either the
   * intent service or the server callback.
   */
  class AddressResultReceiver extends ResultReceiver {

    public AddressResultReceiver(Handler handler) {
      super(handler);
    }

    /**
     * Receives query results from the services through a special messenger that
     * gets passed with the Intent call.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      mAddressRequested = false;

      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }

      // Do not override address input by user.
      if (addressFromUser) {
        return;
      }

      // Display the address string or clear it on error.
      if (resultCode == 1) {
        mAddressOutput = "";
      } else {
        mAddressOutput = resultData.getString("com.elvivan.clientapp.RESULT_DATA_KEY");
      }

      displayAddressOutput();

      progressDialog.hide();
      // Continue booking a taxi if it was waiting for the address.
      if (bookAfterAddressReceived) {
        requestBooking();
      }
    }
  }

  /**
   * Reports 30000 pages so the pager can be swiped a long way in both directions; each page gets
   * its taxi type and fare from the position and the current estimate.
   */
  private class DefaultTaxiTypePagerAdapter extends FragmentStatePagerAdapter {

    public DefaultTaxiTypePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      FareInfo fareInfo = CommonActions.getFareInfoFromViewPagerPosition(destinationLocation != null, position,
          shortestPathWrapper, taxiDealMode, vcarDealMode);
      return TaxiTypePageFragment.newInstance(destinationLocation != null, position,
          fareInfo.dealMode, fareInfo.fare, fareInfo.upperFare);
    }

    @Override
    public int getCount() {
      return 30000;
    }
  }

  // implementation class for PageTransformer
  public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.2f;

    @Override
    public void transformPage(View page, float position) {
      int pageWidth = page.getWidth();
      int pageHeight = page.getHeight();

      if (position < -1) { // [-Infinity,-1)
        page.setAlpha(0);

      } else if (position <= 1) { // [-1,1]
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;

        // Shifts shrunken pages toward the center so neighbours stay close.
        if (position < 0) {
          page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
          page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Fade the page relative to its size.
        page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
      } else { // (1,+Infinity]
        page.setAlpha(0);
      }
    }
  }

  /**
   * Implemented by the host activity; onButtonPressed forwards a Uri to it.
   */
  public interface OnNewBookingListener {
    void onDoneBooking(Uri uri);
  }
}
