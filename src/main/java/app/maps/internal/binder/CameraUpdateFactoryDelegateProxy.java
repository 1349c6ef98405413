/*
 * Client side of the camera update factory, sending each request as a parcel over the binder held
 * by BinderProxy. Every method writes its arguments in a fixed order, sends one numbered
 * transaction, then reads the result as a strong binder and wraps it as an ObjectWrapper. That
 * wrapper is what CameraUpdate carries to GoogleMap.moveCamera.
 */
package app.maps.internal.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.dynamic.ObjectWrapper;
import app.maps.shared.ipc.BinderProxy;
import app.maps.shared.ipc.Parcels;

public final class CameraUpdateFactoryDelegateProxy extends BinderProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        // Ties the proxy to the given binder under this remote interface descriptor.
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }


    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        // Transaction 9 carries the point, then the zoom; the write order must match what the
        // remote side reads, e.g. the LatLng first, then 15.0f.
        Parcel reply = transactAndRead(9, data);
        // The binder is read before the reply is recycled, since a recycled parcel may be reused.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeParcelable(data, cameraPosition);
        // Transaction 7 carries only the camera position.
        Parcel reply = transactAndRead(7, data);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeParcelable(data, latLngBounds);
        data.writeInt(padding);
        // Transaction 10 carries the bounds followed by the int padding.
        Parcel reply = transactAndRead(10, data);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
