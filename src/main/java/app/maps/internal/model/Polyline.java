package app.maps.internal.model;

import app.maps.shared.ipc.PolylineDelegate;

import java.util.Objects;

/**
 * A polyline on the map, backed by its remote delegate.
 */
public final class Polyline {
    public final PolylineDelegate delegate;

    /**
     * A null delegate throws NullPointerException here rather than on first use.
     */
    public Polyline(PolylineDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }
}
