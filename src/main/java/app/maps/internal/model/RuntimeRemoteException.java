package app.maps.internal.model;

import android.os.RemoteException;

/**
 * A RemoteException from the map service, rethrown unchecked.
 */
public final class RuntimeRemoteException extends RuntimeException {
    /**
     * The RemoteException stays as the cause, so its message and stack trace are kept.
     */
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
