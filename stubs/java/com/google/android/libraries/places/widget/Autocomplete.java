// Stand-in for Places com.google.android.libraries.places.widget.Autocomplete.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the autocomplete screen (AutocompleteActivity) and reads the place it picked.
 */
public final class Autocomplete {

    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_TYPE_FILTER = "places/type_filter";
    static final String EXTRA_PLACE = "places/place";

    private Autocomplete() {
    }

    /**
     * The place in the autocomplete screen's result, or null when it holds none.
     */
    @Nullable
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    /**
     * The intent that opens the autocomplete screen.
     */
    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;

        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public IntentBuilder setTypeFilter(@Nullable TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(@NonNull Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_MODE, mode);
            intent.putExtra(EXTRA_FIELDS, new ArrayList<>(fields));
            // The type filter is put in the intent, but the picker never reads it, so any text is
            // accepted; in Places, CITIES limits the suggestions to cities.
            if (typeFilter != null) {
                intent.putExtra(EXTRA_TYPE_FILTER, typeFilter);
            }
            return intent;
        }
    }
}
