// Stand-in for Places com.google.android.libraries.places.api.model.TypeFilter.
package com.google.android.libraries.places.api.model;

/**
 * The kind of places the autocomplete screen offers.
 */
public enum TypeFilter {
    CITIES
}
