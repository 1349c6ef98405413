/*
 * Observes a live pair of strings and passes both halves to the map fragment's loadData. Null
 * emissions are ignored.
 */
package app.ui.home;

import android.util.Pair;

import androidx.lifecycle.Observer;

public final class PairChangeObserver implements Observer {
    public final  MapFragment mapFragment;

    public PairChangeObserver(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;

        if (pair != null) {
            // Both halves must be Strings, or the casts throw ClassCastException.
            mapFragment.loadData((String) pair.first, (String) pair.second);
        }
    }
}
