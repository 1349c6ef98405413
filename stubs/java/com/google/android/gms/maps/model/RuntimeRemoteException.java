// Stand-in for the Google Maps SDK's RuntimeRemoteException (no renderer here): a
// RemoteException from the map service, rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
