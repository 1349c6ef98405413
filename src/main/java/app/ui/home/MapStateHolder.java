package app.ui.home;

/**
 * Holds a map fragment and a flag for the map callback it implements.
 */
public class MapStateHolder implements d.h.a.b.i.b_2.c_2 {

    public final MapFragment owner;
    public final Boolean enabled;

    public MapStateHolder(MapFragment mapFragment, Boolean animate) {

        this.owner = mapFragment;
        this.enabled = animate;
    }
}
