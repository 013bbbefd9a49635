/*
 * Starts the place picker for a result and turns that result back into a Place. openPlacesActivity
 * sends the builder's intent with a fixed request code. The activity's result handler then passes
 * its request code, result code and data to getPlace, which accepts only that code together with
 * RESULT_OK.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

/**
 * Opens the place picker for a result and reads the picked place back.
 */
public class PlacesHelper {

    private static final String TAG = "PlacesHelper";
    /**
     * Shared by the launch and the check, so a result is matched only when it came from
     * openPlacesActivity.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 5001;

    private PlacesHelper() {
    }

    public static void openPlacesActivity(@NonNull Activity activity, @NonNull Autocomplete.IntentBuilder builder) {
        activity.startActivityForResult(builder.build(activity), PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    public static boolean isPlaceAutoCompleteResult(int requestCode) {
        return requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE;
    }

    /**
     * @return the picked place, or null when nothing was picked
     */
    @Nullable
    public static Place getPlace(int requestCode, int resultCode, @NonNull Intent data) {
        // A cancelled picker, or a result for another request, falls through to null; e.g.
        // RESULT_CANCELED with this code.
        if (isPlaceAutoCompleteResult(requestCode) && resultCode == Activity.RESULT_OK) {
            return Autocomplete.getPlaceFromIntent(data);
        }
        Logger.d(TAG, "getPlace: no place picked: resultCode = [" + resultCode + "]");
        return null;
    }
}
