/*
 * Applies the map type picked in a three-item dialog to MapFragment's map. Index 0 gives normal, 1
 * gives satellite and 2 gives terrain.
 */
package app.ui.home;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;

public final class
MapTypeDialogListener implements DialogInterface.OnClickListener {

    public final
    MapFragment fragment;

    public MapTypeDialogListener(
            MapFragment
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onClick(DialogInterface dialog,
                        int which) {
        // Before prepareMap has stored a map, any pick is ignored.
        if (fragment.googleMap != null) {
            // Any index other than 0, 1 or 2 leaves the map type unchanged.
            switch (which) {

                case (0): {

                    fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    break;
                }

                case (1): {

                    fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

                    break;
                }

                case (2): {

                    fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            }
        }
    }
}
