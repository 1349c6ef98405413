package app.maps.internal.binder;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import app.maps.dynamic.ObjectWrapperUtils;
import app.maps.internal.GoogleMap;
import app.maps.internal.InfoWindowAdapterWrapper;
import app.maps.internal.model.Marker;
import app.maps.shared.ipc.BinderStub;
import app.maps.shared.ipc.MarkerDelegate;
import app.maps.shared.ipc.Parcels;

public abstract class InfoWindowAdapterStub extends BinderStub implements InfoWindowAdapterDelegate {

    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    /**
     * Code 1 asks for the whole info window, code 2 for its contents; the marker arrives as a
     * binder and the adapter's view goes back wrapped (null when there is no adapter or view).
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Both codes share the argument and reply layout and differ only in which adapter method
        // runs.
        if (code == 1 || code == 2) {
            // Marker rejects a null delegate, so a null marker binder fails here before the
            // adapter is asked.
            Marker marker = new Marker(MarkerDelegate.asInterface(data.readStrongBinder()));
            // Like the other stubs, this reaches the adapter through the subclass that holds it.
            GoogleMap.InfoWindowAdapter adapter = ((InfoWindowAdapterWrapper) this).adapter;
            View view = null;
            if (adapter != null) {
                view = code == 1 ? adapter.getInfoWindow(marker) : adapter.getInfoContents(marker);
            }
            // The exception header must come before the result, since the caller reads it with
            // readException.
            reply.writeNoException();
            Parcels.writeStrongInterface(reply, view == null ? null : ObjectWrapperUtils.wrap(view));
            return true;
        }
        // Other codes are left for onTransact's caller to reject.
        return false;
    }
}
