/*
 * Gives every screen a base context whose configuration is a copy with the locale replaced by the
 * application's current language, so resources load in that language. It also records whether the
 * activity is paused.
 */
package com.elvivan.clientapp.views.customs;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.elvivan.clientapp.managers.VnsApplication;

import java.util.Locale;

/**
 * Base activity of the app: shows its screens in the language the user chose and tells whether
 * it is paused.
 */
public class VnsActionBarActivity extends AppCompatActivity {
    private boolean isPause;

    @Override
    protected void attachBaseContext(Context base) {
        // The configuration is copied so that every other setting, such as screen size or night
        // mode, stays as it was and only the locale changes.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // The application context is cast to VnsApplication, so the app must run with that
        // application class or this cast throws.
        configuration.setLocale(new Locale(((VnsApplication) base.getApplicationContext()).getCurrentLanguage()));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    /**
     * Returns false before the first onResume (the field starts false), true from onPause, and
     * false again from the next onResume.
     */
    public boolean isPause() {
        return isPause;
    }
}
