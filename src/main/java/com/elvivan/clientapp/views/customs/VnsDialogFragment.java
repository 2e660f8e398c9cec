package com.elvivan.clientapp.views.customs;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog of the app.
 */
public class VnsDialogFragment extends DialogFragment {
}
