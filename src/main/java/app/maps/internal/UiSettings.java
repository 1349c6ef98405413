package app.maps.internal;

import android.os.RemoteException;

import app.maps.internal.binder.UiSettingsDelegate;
import app.maps.internal.model.RuntimeRemoteException;

/**
 * Settings for the user interface of a GoogleMap. To obtain this interface, call {@link
 * GoogleMap#getUiSettings()}.
 */
public final class UiSettings {
    public final UiSettingsDelegate delegate;

    /**
     * Instances come from GoogleMap.getUiSettings, which keeps one per map.
     */
    public UiSettings(UiSettingsDelegate uiSettingsDelegate) {
        this.delegate = uiSettingsDelegate;
    }

    /**
     * Sets whether the compass is enabled.
     */
    public final void setCompassEnabled(boolean enabled) {
        // Each setter is a single binder call; remote failures are rethrown unchecked.
        try {
            this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
