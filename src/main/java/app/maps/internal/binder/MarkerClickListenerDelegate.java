/*
 * Declares no methods; setOnMarkerClickListener takes it and OnMapLoadedCallbackStub implements
 * it.
 */
package app.maps.internal.binder;

import android.os.IInterface;

public interface MarkerClickListenerDelegate extends IInterface {

}
