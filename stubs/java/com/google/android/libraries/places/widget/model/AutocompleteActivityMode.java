// Stand-in for Places com.google.android.libraries.places.widget.model.AutocompleteActivityMode.
package com.google.android.libraries.places.widget.model;

/**
 * How the autocomplete screen shows.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN
}
