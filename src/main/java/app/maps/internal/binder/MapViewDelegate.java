/*
 * Contract for a remote map view: the lifecycle methods mirror the Android component callbacks of
 * the same names, and the remaining calls build the view and request the map.
 */
package app.maps.internal.binder;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.maps.dynamic.ObjectWrapper;

/**
 * This interface is the contract for a Map delegate.
 */
public interface MapViewDelegate extends IInterface {
    void onStart()
            throws RemoteException;

    void onResume()
            throws RemoteException;

    void onPause()
            throws RemoteException;

    void onSaveInstanceState(
            Bundle bundle)
            throws RemoteException;

    void onStop()
            throws RemoteException;

    void onDestroy()
            throws RemoteException;

    /**
     * The activity crosses as an ObjectWrapper; the options are GoogleMapOptions such as
     * GoogleMapOptionsCreator builds from a parcel.
     */
    void onInflate(
            ObjectWrapper activity, GoogleMapOptions options, Bundle bundle)
            throws RemoteException;

    void onDestroyView()
            throws RemoteException;

    void onLowMemory()
            throws RemoteException;

    /**
     * OnMapReadyCallbackStub implements this callback type and receives the map in transaction 1.
     */
    void getMapAsync(OnMapReadyCallbackBinder onMapReadyCallbackBinder)
            throws RemoteException;

    void onCreate(
            Bundle savedInstanceState)
            throws RemoteException;

    /**
     * The inflater, the container and the returned view all cross as ObjectWrapper.
     */
    ObjectWrapper getView(
            ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState)
            throws RemoteException;
}
