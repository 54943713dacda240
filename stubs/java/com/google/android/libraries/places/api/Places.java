// Stand-in for Google Places' Places (Google Places SDK is not served by any registry). The
// stand-in autocomplete screen reaches no Google service, so the app's key is not needed.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
