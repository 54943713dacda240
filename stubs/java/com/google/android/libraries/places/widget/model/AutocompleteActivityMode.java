// Stand-in for Google Places' AutocompleteActivityMode (Google Places SDK is not served by any
// registry): how the autocomplete screen is shown; the stand-in screen is always full screen.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
