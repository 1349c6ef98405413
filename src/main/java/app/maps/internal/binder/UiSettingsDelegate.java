package app.maps.internal.binder;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * This interface is the contract for a UiSettings delegate.
 */
public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean enabled)
            throws RemoteException;

    /**
     * UiSettingsDelegateProxy sends this as transaction code 18.
     */
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

}
