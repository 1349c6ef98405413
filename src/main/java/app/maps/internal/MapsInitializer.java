/*
 * Loads the maps delegate through MapsDelegateLoader and stores its camera update and bitmap
 * descriptor factories in static fields of MapsUtils. initialize is synchronized on the class, so
 * concurrent calls run one at a time, and once the initialized flag is set later calls return 0 at
 * once. The flag is set only after both factories are handled, so any failure leaves a later call
 * free to try again.
 */
package app.maps.internal;

import android.content.Context;
import android.os.RemoteException;

import app.maps.common.MapsUtils;
import app.maps.errors.GooglePlayServicesNotAvailableException;
import app.maps.internal.binder.CameraUpdateFactoryDelegate;
import app.maps.internal.binder.MapsDelegateLoader;
import app.maps.internal.binder.MapsInitializerDelegate;
import app.maps.internal.model.RuntimeRemoteException;
import app.maps.shared.ipc.BitmapDescriptorFactoryDelegate;

import java.util.Objects;

/**
 * Loads the maps delegates once and stores their factories for later use.
 */
public final class MapsInitializer {
    /**
     * Becomes true only at the end of a successful initialize.
     */
    public static boolean initialized;

    /**
     * Initializes the maps delegates; returns 0 on success or the error code of the
     * Play services failure.
     */
    public static synchronized int initialize(Context context) {
        // The context is checked before the flag, so a null context fails even after
        // initialization has succeeded.
        MapsUtils.checkNotNull(context, "Context is null");
        if (initialized) {
            return 0;
        }
        MapsInitializerDelegate mapsInitializerDelegate;
        try {
            mapsInitializerDelegate = MapsDelegateLoader.load(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            // A Play services failure is returned as its error code instead of thrown, and the
            // flag stays false.
            return e.errorCode;
        }
        try {
            CameraUpdateFactoryDelegate cameraUpdateFactory =
                    mapsInitializerDelegate.getCameraUpdateFactoryDelegate();
            // A null camera factory throws before anything is stored.
            Objects.requireNonNull(cameraUpdateFactory, "null reference");
            MapsUtils.cameraUpdateFactory = cameraUpdateFactory;
            BitmapDescriptorFactoryDelegate bitmapDescriptorFactory =
                    mapsInitializerDelegate.getBitmapDescriptorFactoryDelegate();
            // An existing bitmap descriptor factory is kept and the one just fetched is ignored,
            // whereas the camera factory above is replaced on every run.
            if (MapsUtils.bitmapDescriptorFactory == null) {
                Objects.requireNonNull(bitmapDescriptorFactory, "null reference");
                MapsUtils.bitmapDescriptorFactory = bitmapDescriptorFactory;
            }
            initialized = true;
            return 0;
        } catch (RemoteException e) {
            // Remote failures are rethrown unchecked and the flag stays false, though a camera
            // factory stored before the failure remains in place.
            throw new RuntimeRemoteException(e);
        }
    }
}
