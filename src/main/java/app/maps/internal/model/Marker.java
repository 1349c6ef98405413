package app.maps.internal.model;

import app.maps.shared.ipc.MarkerDelegate;

import java.util.Objects;

/**
 * A marker on the map, backed by its remote delegate.
 */
public final class Marker {
    public final MarkerDelegate delegate;

    /**
     * A null delegate throws NullPointerException here rather than on first use.
     */
    public Marker(MarkerDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }
}
