/*
 * Declares no methods; OnMyLocationChangeListenerStub implements it for
 * setOnMyLocationChangeListener.
 */
package app.maps.internal.binder;

import android.os.IInterface;

public interface OnMyLocationChangeListenerBinder extends IInterface {

}
