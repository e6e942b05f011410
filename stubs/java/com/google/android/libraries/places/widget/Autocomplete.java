// Stand-in for the Places SDK (a Google service whose Autocomplete is not served here): the picked
// place travels as the extra "place_name".
package com.google.android.libraries.places.widget;

import android.content.Intent;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
    private Autocomplete() { }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent == null ? null : intent.getStringExtra("place_name"));
    }
}
