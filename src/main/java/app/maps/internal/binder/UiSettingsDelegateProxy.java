/*
 * Client side of the remote UI settings: each setter writes its flag into a parcel and sends it as
 * one numbered transaction without reading a reply.
 */
package app.maps.internal.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.shared.ipc.BinderProxy;

public final class UiSettingsDelegateProxy extends BinderProxy implements UiSettingsDelegate {
    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainParcel();
        // Booleans go across as an int, 1 for true and 0 for false.
        data.writeInt(enabled ? 1 : 0);
        transact(3, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(enabled ? 1 : 0);
        // Same encoding as the compass setter, sent as transaction 18 instead of 3.
        transact(18, data);
    }

    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
