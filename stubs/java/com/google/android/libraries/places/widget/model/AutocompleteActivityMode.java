// Stand-in for the Places SDK's AutocompleteActivityMode (Places Autocomplete is served only at
// versions that need newer Android libraries): how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
