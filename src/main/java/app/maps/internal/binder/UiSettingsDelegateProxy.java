package app.maps.internal.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.shared.ipc.BinderProxy;
import app.maps.shared.ipc.Parcels;

public final class UiSettingsDelegateProxy extends BinderProxy implements UiSettingsDelegate {
    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        int i = Parcels.DEFAULT_FLAGS;
        // Booleans are sent as int 1 or 0.
        obtainAndWriteInterfaceToken.writeInt(z ? 1 : 0);
        // Code 3 selects the compass setting on the remote side; unlike the camera factory proxy,
        // no reply is read back.
        transact(3, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        int i = Parcels.DEFAULT_FLAGS;
        obtainAndWriteInterfaceToken.writeInt(enabled ? 1 : 0);
        transact(18, obtainAndWriteInterfaceToken);
    }

    public UiSettingsDelegateProxy(IBinder iBinder) {
        // Interface name written as the token on each transaction; it must match the remote
        // settings delegate.
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
