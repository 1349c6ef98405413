package app.maps.internal.binder;

import android.os.IInterface;

/**
 * The binder interface through which the map asks for info window views; InfoWindowAdapterStub
 * answers it.
 */
public interface InfoWindowAdapterDelegate extends IInterface {

}
