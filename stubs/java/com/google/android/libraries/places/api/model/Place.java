// Stand-in for Places com.google.android.libraries.places.api.model.Place.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A place picked in the autocomplete screen; only the fields asked for are set.
 */
public class Place implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String address;

    public Place(@Nullable String id, @Nullable String name, @Nullable String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + "}";
    }

    /**
     * The fields a caller asks the autocomplete screen for.
     */
    public enum Field {
        ID,
        NAME,
        ADDRESS
    }
}
