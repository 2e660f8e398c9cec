package com.elvivan.clientapp.views.customs;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the app's pages.
 */
public class VnsFragment extends Fragment {
}
