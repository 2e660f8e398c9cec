/*
 * Prepares images for display and for map markers. It decodes Base64 image data, turns bitmap or
 * vector drawables into Bitmaps, and maps taxi-type and service-type codes to drawables. Each
 * mapping picks a default drawable id together with its resource name and passes both to
 * ThemeManager, which returns the id actually used.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.managers.ThemeManager;

public class BitmapUtils {
    public static Bitmap decodeBase64(String encodedImage) {
        // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, and bytes
        // that are not an image make decodeByteArray return null.
        byte[] decodedByte = Base64.decode(encodedImage, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static Bitmap getBitmapFromDrawable(Context context, @DrawableRes int drawableId) {
        // A null drawable matches neither instanceof test and ends in the IllegalArgumentException
        // below.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            // Vectors have no backing bitmap, so one is drawn at the drawable's intrinsic pixel
            // size with an alpha channel.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without bounds the drawable would draw into an empty rectangle and the bitmap would
            // stay blank.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    public static BitmapDescriptor taxiMarkerFromTaxiType(int taxiType, Context context) {
        // Name and id must always be changed together, because ThemeManager receives both. Every
        // type except 3, 12 and 13 keeps the default marker.
        String drawableName = "ic_nearby_taxi_marker";
        int drawableId = R.drawable.ic_nearby_taxi_marker;
        switch (taxiType) {
            case 3:
                drawableName = "ic_7_seaters_marker";
                drawableId = R.drawable.ic_7_seaters_marker;
                break;
            case 12:
                drawableName = "ic_nearby_vcar_marker";
                drawableId = R.drawable.ic_nearby_vcar_marker;
                break;
            case 13:
                drawableName = "ic_vcar_7_marker";
                drawableId = R.drawable.ic_vcar_7_marker;
                break;
        }
        // The themed id is resolved first, then turned into a Bitmap, then wrapped as a map marker
        // icon.
        return BitmapDescriptorFactory.fromBitmap(BitmapUtils.getBitmapFromDrawable(context,
                ThemeManager.INSTANCE.getThemedDrawableResId(context, drawableId, drawableName)));
    }

    public static int taxiTypeImageResource(Context context, int serviceType) {
        // Any code not listed keeps ic_7seat; for example 5 gives ic_7seat, while 2, 7 and 32 all
        // give ic_4seat.
        String drawableName = "ic_7seat";
        int drawableId = R.drawable.ic_7seat;
        switch (serviceType) {
            case 1:
                drawableName = "ic_vinasun_logo_only";
                drawableId = R.drawable.ic_vinasun_logo_only;
                break;
            case 2:
            case 7:
            case 32:
                drawableName = "ic_4seat";
                drawableId = R.drawable.ic_4seat;
                break;
            case 42:
                drawableName = "ic_wigo";
                drawableId = R.drawable.ic_wigo;
                break;
            case 12:
                drawableName = "ic_vcar_4seater";
                drawableId = R.drawable.ic_vcar_4seater;
                break;
            case 13:
                drawableName = "ic_vcar_7seater";
                drawableId = R.drawable.ic_vcar_7seater;
                break;
        }

        return ThemeManager.INSTANCE.getThemedDrawableResId(context, drawableId, drawableName);
    }
}
