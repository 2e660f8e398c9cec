/*
 * Shows a non-cancelable list of the two supported languages, each with a flag and its native
 * name. Tapping one saves its ISO code through VnsApplication, closes the dialog and recreates the
 * activity so the screen rebuilds with the chosen language.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.managers.VnsApplication;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        List<LanguageListItem> data = new ArrayList<>();
        // Insertion order sets the list positions that the click handler maps back through
        // adapter.getItem.
        data.add(new LanguageListItem("vi", R.drawable.ic_flag_vietnam_24dp, R.string.native_vietnamese));
        data.add(new LanguageListItem("en", R.drawable.ic_flag_uk_24dp, R.string.native_english));

        // The layout id 0 is never used because getView inflates list_language_item itself.
        final ArrayAdapter<LanguageListItem> adapter = new ArrayAdapter<LanguageListItem>(this.getActivity(), 0, data) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
                // Recycled rows are reused, and only the icon and text are rebound for each
                // position.
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.list_language_item, null);
                }
                ImageView icon = convertView.findViewById(R.id.languageIcon);
                TextView text =  convertView.findViewById(R.id.languageText);
                LanguageListItem listItem = getItem(position);

                icon.setImageResource(listItem.iconResource);
                text.setText(listItem.textResource);
                return convertView;
            }
        };
        final AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LanguageListItem selectedLanguage = adapter.getItem(i);
                        ((VnsApplication) getActivity().getApplication()).persistCurrentLanguage(selectedLanguage.isoCode);
                        dialogInterface.dismiss();
                        // Recreate runs after the language is saved, so the rebuilt activity picks
                        // up the new choice.
                        LanguageDialogFragment.this.getActivity().recreate();
                    }
                })
                .create();

        return alertDialog;
    }

    /**
     * An inner class, so each item holds a reference to the enclosing fragment.
     */
    public class LanguageListItem {
        public String isoCode;
        public int iconResource;
        public int textResource;

        public LanguageListItem(String isoCode, int iconResource, int textResource) {
            this.isoCode = isoCode;
            this.iconResource = iconResource;
            this.textResource = textResource;
        }
    }
}
