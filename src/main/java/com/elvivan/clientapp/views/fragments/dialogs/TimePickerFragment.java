/*
 * Shows a system time picker that starts at the current local hour and minute, using 24-hour mode
 * when the user's device setting asks for it. Subclasses supply onTimeSet to receive the chosen
 * time.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public abstract class TimePickerFragment extends DialogFragment
                                implements TimePickerDialog.OnTimeSetListener {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The time is read each time a dialog is created, so a recreated picker starts from the
        // time it is rebuilt, not the first opening.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        return new TimePickerDialog(getActivity(), this,
                hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public abstract void onTimeSet(TimePicker view, int hourOfDay, int minute);
}
