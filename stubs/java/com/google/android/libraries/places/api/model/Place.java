// Stand-in for the Places SDK (a Google service whose Autocomplete is not served here).
package com.google.android.libraries.places.api.model;

public class Place {
    private final String name;

    public Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
