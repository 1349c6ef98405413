/*
 * Binder stub for the map loaded callback: transaction 1 runs onMapLoaded on the listener held by
 * the OnMapLoadedListenerWrapper subclass, and all other codes are left unhandled.
 */
package app.maps.internal.binder;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.OnMapLoadedListenerWrapper;
import app.maps.shared.ipc.BinderStub;
import app.ui.listener2.EmergencyMapReadyCallback;

public abstract class OnMapLoadedCallbackStub extends BinderStub implements MarkerClickListenerDelegate {

    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(code == 1) {
            // Both casts assume this is an OnMapLoadedListenerWrapper whose listener is an
            // EmergencyMapReadyCallback; anything else throws ClassCastException.
            EmergencyMapReadyCallback callback =
                    (EmergencyMapReadyCallback) (Object) ((OnMapLoadedListenerWrapper) this).listener;
            // The callback adds the hospital, police and truck markers and fits the camera to them.
            callback.onMapLoaded();
            reply.writeNoException();
            return true;
        }

        // Any code other than 1 returns false with no reply written.
        return false;
    }
}
