package app.maps.internal;

import app.maps.dynamic.ObjectWrapper;

import java.util.Objects;

/**
 * An update specifying how to move the camera of the map.
 */
public final class CameraUpdate {
    public final ObjectWrapper wrapper;

    /**
     * Rejects a null wrapper, so the wrapper field is never null.
     */
    public CameraUpdate(ObjectWrapper wrapper) {
        this.wrapper = Objects.requireNonNull(wrapper, "null reference");
    }
}
