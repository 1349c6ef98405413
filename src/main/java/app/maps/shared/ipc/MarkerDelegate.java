package app.maps.shared.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The remote Marker delegate, held as a binder interface.
 */
public interface MarkerDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    /**
     * The delegate behind a binder read from a reply: the local object when it lives in this
     * process, otherwise a proxy; null for a null binder.
     */
    static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Only a local object implementing this interface is returned directly; anything else gets
        // a proxy.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new Proxy(binder);
    }

    /**
     * The proxy adds no calls; it only carries the binder and its token.
     */
    final class Proxy extends BinderProxy implements MarkerDelegate {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
