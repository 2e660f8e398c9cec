/*
 * Shows a read-only summary of the driver and taxi assigned to a pickup: the driver name, taxi
 * number, type and plate, and optionally a fare. newInstance packs the values into the fragment
 * arguments, onCreate copies them into fields, and onCreateDialog builds the AlertDialog from
 * those fields. onCreateDialog also starts a network request for the driver's avatar, which
 * arrives as base64 text, and fills it into the already inflated view if decoding works.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.network.DriverService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.BitmapUtils;
import com.elvivan.clientapp.utils.StringResourceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PickingTaxiInfoDialogFragment extends DialogFragment {
    public static final String TAG = "PickingTaxiInfoDialogFragment";

    private static final String ARG_TAXI_TYPE = "ARG_TAXI_TYPE";
    private static final String ARG_TAXI_PLATE = "ARG_TAXI_PLATE";
    private static final String ARG_TAXI_NO = "ARG_TAXI_NO";
    private static final String ARG_DRIVER_NAME = "ARG_DRIVER_NAME";
    private static final String ARG_DRIVER_ID = "ARG_DRIVER_ID";
    private static final String ARG_DEAL_MODE = "ARG_DEAL_MODE";
    private static final String ARG_FARE = "ARG_FARE";

    /**
     * Filled from the arguments in onCreate; if no arguments were set, they keep Java defaults (0
     * or null), so dealMode 0 hides nothing extra and the text views get null text.
     */
    private int taxiType ;
    private String taxiPlate ;
    private String taxiNo ;
    private String driverName ;
    private int driverId ;
    private int dealMode;
    private double fare;

    private TextView fareText;
    private TextView fareLabel;
    private View fareGroup;

    public PickingTaxiInfoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the argument Bundle, not straight into fields, so the framework can restore
     * them when it recreates the fragment through the empty constructor.
     */
    public static PickingTaxiInfoDialogFragment newInstance(int taxiType, String taxiPlate, String taxiNo, String driverName, int driverId, int dealMode, double fare) {
        PickingTaxiInfoDialogFragment fragment = new PickingTaxiInfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAXI_TYPE, taxiType);
        args.putString(ARG_TAXI_PLATE, taxiPlate);
        args.putString(ARG_TAXI_NO, taxiNo);
        args.putString(ARG_DRIVER_NAME, driverName);
        args.putInt(ARG_DRIVER_ID, driverId);
        args.putInt(ARG_DEAL_MODE, dealMode);
        args.putDouble(ARG_FARE, fare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taxiType = getArguments().getInt(ARG_TAXI_TYPE);
            taxiPlate = getArguments().getString(ARG_TAXI_PLATE);
            taxiNo = getArguments().getString(ARG_TAXI_NO);
            driverName = getArguments().getString(ARG_DRIVER_NAME);
            driverId = getArguments().getInt(ARG_DRIVER_ID);
            dealMode = getArguments().getInt(ARG_DEAL_MODE);
            fare = getArguments().getDouble(ARG_FARE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater= getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog becomes the view's container once it
        // is passed to setView below.
        View view = inflater.inflate(R.layout.fragment_picking_taxi_info_dialog, null);

        ((TextView)view.findViewById(R.id.driverName)).setText(driverName);
        ((TextView)view.findViewById(R.id.taxiNo)).setText(taxiNo);
        ((TextView)view.findViewById(R.id.taxiSeater)).setText(" - " + StringResourceUtils.getTaxiTypeString(getActivity(), taxiType));
        ((TextView)view.findViewById(R.id.taxiPlate)).setText(taxiPlate);
        ((ImageView)view.findViewById(R.id.taxi_type_icon)).setImageResource(BitmapUtils.taxiTypeImageResource(getContext(), taxiType));

        fareGroup = view.findViewById(R.id.fare_group);
        fareText = (TextView) view.findViewById(R.id.fare);
        fareLabel = (TextView) view.findViewById(R.id.fare_label);

        // Only modes 2 and 1 make the fare row visible; any other mode leaves fare_group as the
        // layout declares it. Mode 1 also replaces the label text, while mode 2 keeps the label
        // from the layout.
        if (dealMode == 2) {
            fareGroup.setVisibility(View.VISIBLE);
            // The fare is cast to int, which drops the fraction, then printed with grouping
            // separators and a fixed suffix character; in an English-style default locale 125000.7
            // becomes "125,000" plus the suffix.
            fareText.setText(String.format("%,d\u20ab", (int) fare));
        }
        else if (dealMode == 1) {
            fareGroup.setVisibility(View.VISIBLE);
            fareText.setText(String.format("%,d\u20ab", (int) fare));
            fareLabel.setText(R.string.text_fare);
        }

        // The avatar loads asynchronously, so the dialog is returned and shown first and the image
        // appears later, if at all.
        DriverService driverService = VnsApiClient.getAdapter().create(DriverService.class);
        driverService.getProfilePicture(driverId, new Callback<Response>() {
            @Override
            public void success(Response response1, Response response) {
                BufferedReader reader = null;
                StringBuilder builder = new StringBuilder();
                try {
                    // The first callback argument is the raw response, whose body stream is read
                    // line by line; lines are joined with no separator, so line breaks inside the
                    // base64 text are dropped before decoding.
                    reader = new BufferedReader(new InputStreamReader(response1.getBody().in()));
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If reading failed partway, this holds only the text read so far, and an empty
                // string if nothing was read.
                String encodeString = builder.toString();

                Bitmap image = null;
                // Any decode failure or exception while setting the image is swallowed, leaving
                // the avatar view as the layout defines it; a failed request is also ignored.
                try {
                    image = BitmapUtils.decodeBase64(encodeString);
                    ((ImageView)view.findViewById(R.id.driverAvatar)).setImageBitmap(image);
                } catch (Exception e) {
                    //don't care
                }
            }

            @Override
            public void failure(RetrofitError error) {
                //don't care
            }
        });

        // The OK button has no listener, so pressing it just closes the dialog through
        // AlertDialog's default behaviour.
        builder.setTitle(R.string.title_picking)
                .setView(view)
                .setPositiveButton(R.string.action_ok, null);

        return builder.create();
    }
}
