package app.maps.dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.shared.ipc.BinderProxy;
import app.maps.shared.ipc.BinderStub;

/**
 * An opaque object passed across the maps binder; it has no calls of its own and is unwrapped by
 * ObjectWrapperUtils on the side that made it.
 */
public interface ObjectWrapper extends IInterface {

    /**
     * Subclasses register under DESCRIPTOR, so in this process queryLocalInterface finds them and
     * asInterface skips the proxy.
     */
    abstract class Stub extends BinderStub implements ObjectWrapper {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * The wrapper behind a binder: the local object when it lives in this process, otherwise
         * a proxy; null for a null binder.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface that is not an ObjectWrapper still gets a proxy.
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : new Proxy(binder);
        }

        /**
         * Every code is refused, so data and reply are left untouched.
         */
        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // The interface has no transactions.
            return false;
        }

        public static final class Proxy extends BinderProxy implements ObjectWrapper {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
