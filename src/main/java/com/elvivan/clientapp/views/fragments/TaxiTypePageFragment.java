/*
 * Builds one pager page purely from its arguments. The factory packs the destination flag,
 * position and fares into a Bundle. onCreateView maps the flag and position to a taxi type through
 * CommonActions, then sets the picture, name and fare text. Fares are stored as doubles and shown
 * truncated to whole units with grouping. A tap on the page posts its position on the bus.
 */
package com.elvivan.clientapp.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.databinding.FragmentTaxiTypePageBinding;
import com.elvivan.clientapp.events.TaxiTypePositionChangedEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.utils.BitmapUtils;
import com.elvivan.clientapp.utils.StringResourceUtils;

/**
 * One taxi type of the booking page's pager: its picture, name and fare (a range when the upper
 * fare is higher). A tap brings the page to the middle of the pager.
 */
public class TaxiTypePageFragment extends Fragment {
    private static final String ARG_HAS_DESTINATION = "has_destination";
    private static final String ARG_POSITION = "position";
    private static final String ARG_FARE = "fare";
    private static final String ARG_UPPER_FARE = "upper_fare";

    /**
     * Values go into the arguments Bundle so they survive fragment recreation, which uses the
     * no-argument constructor.
     */
    public static TaxiTypePageFragment newInstance(boolean hasDestination, int position, int dealMode, double fare,
                                                   double upperFare) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_DESTINATION, hasDestination);
        args.putInt(ARG_POSITION, position);
        args.putDouble(ARG_FARE, fare);
        args.putDouble(ARG_UPPER_FARE, upperFare);
        TaxiTypePageFragment fragment = new TaxiTypePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTaxiTypePageBinding binding = FragmentTaxiTypePageBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        int position = args.getInt(ARG_POSITION);
        // The taxi type depends on both the flag and the position, so both must match the way the
        // pager was built.
        int taxiType = CommonActions.getTaxiTypeFromViewPagerPosition(args.getBoolean(ARG_HAS_DESTINATION), position);
        double fare = args.getDouble(ARG_FARE);
        double upperFare = args.getDouble(ARG_UPPER_FARE);
        binding.taxiTypeIcon.setImageResource(BitmapUtils.taxiTypeImageResource(requireContext(), taxiType));
        binding.taxiTypeName.setText(StringResourceUtils.getTaxiTypeString(requireContext(), taxiType));
        // A zero or negative fare hides the fare text whatever the upper fare is.
        if (fare <= 0) {
            binding.fare.setVisibility(View.GONE);
        } else if (upperFare > fare) {
            // For example, a fare of 45000 and an upper fare of 52000.7 show as "45,000₫ -
            // 52,000₫". The long cast drops the fraction, and the grouping separator follows the
            // default locale.
            binding.fare.setText(String.format("%,d\u20ab - %,d\u20ab", (long) fare, (long) upperFare));
        } else {
            // An upper fare equal to or below the fare gives a single value, so 45000 and 45000
            // show as "45,000₫".
            binding.fare.setText(String.format("%,d\u20ab", (long) fare));
        }
        // The page posts its position, not its taxi type, so a subscriber has to map the position
        // itself.
        binding.taxiTypePage.setOnClickListener(v -> BusProvider.getInstance().post(new TaxiTypePositionChangedEvent(position)));
        return binding.getRoot();
    }
}
