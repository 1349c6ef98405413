package app.maps.shared.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The remote Polyline delegate, held as a binder interface.
 */
public interface PolylineDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    /**
     * The delegate behind a binder read from a reply: the local object when it lives in this
     * process, otherwise a proxy; null for a null binder.
     */
    static PolylineDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Only a local object implementing this interface is returned directly; anything else gets
        // a proxy.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof PolylineDelegate ? (PolylineDelegate) local : new Proxy(binder);
    }

    /**
     * The proxy adds no calls; it only carries the binder and its token.
     */
    final class Proxy extends BinderProxy implements PolylineDelegate {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
