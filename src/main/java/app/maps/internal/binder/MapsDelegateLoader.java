package app.maps.internal.binder;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import app.maps.common.MapsUtils;
import app.maps.errors.GooglePlayServicesNotAvailableException;

/**
 * Loads the maps creator from the Play services package, once per process.
 */
public final class MapsDelegateLoader {
    /** The lowest Play services version the maps creator is loaded from. */
    private static final int MIN_PLAY_SERVICES_VERSION = 13400000;
    private static final String CREATOR_CLASS = "com.google.android.gms.maps.internal.CreatorImpl";

    private static MapsInitializerDelegate creator;

    private MapsDelegateLoader() {
    }

    /**
     * Throws with the availability code when Play services are missing or too old (as on a
     * machine without them).
     */
    public static synchronized MapsInitializerDelegate load(Context context)
            throws GooglePlayServicesNotAvailableException {
        MapsUtils.checkNotNull(context, "null reference");
        // Synchronized, so concurrent first calls create one creator; later calls return it
        // without rechecking Play services.
        if (creator != null) {
            return creator;
        }
        // Status 0 means available at or above the minimum version; any other code is passed up.
        int status = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context,
                MIN_PLAY_SERVICES_VERSION);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        Context remoteContext = GooglePlayServicesUtilLight.getRemoteContext(context);
        // Without a remote context the maps code cannot be loaded, reported as code 1, service
        // missing.
        if (remoteContext == null) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        IBinder binder;
        try {
            // The class comes from the Play services package's class loader, so it runs inside
            // this process.
            binder = (IBinder) remoteContext.getClassLoader().loadClass(CREATOR_CLASS)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate the dynamic class "
                    + CREATOR_CLASS, e);
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
        // The creator is cached only after a successful load, so a failed attempt is retried on
        // the next call.
        creator = local instanceof MapsInitializerDelegate
                ? (MapsInitializerDelegate) local
                : new MapsInitializerDelegate.Proxy(binder);
        return creator;
    }
}
