// Stand-in for the Google Maps SDK's SupportMapFragment (no renderer here): its view is a plain
// light-green panel, and getMapAsync hands the fragment's GoogleMap to the callback on the main
// thread once that view exists; after the ready callbacks the map counts as loaded.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFCDEBC5);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) {
            map = new GoogleMap(view.getContext());
        }
        if (!pendingCallbacks.isEmpty()) {
            postReady();
        }
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.onViewDestroyed();
        }
        super.onDestroyView();
    }

    /** Must be called on the main thread, as with the real fragment. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        pendingCallbacks.add(callback);
        if (map != null && getView() != null) {
            postReady();
        }
    }

    private void postReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (map == null || getView() == null || pendingCallbacks.isEmpty()) {
                    return;
                }
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(map);
                }
                map.onLoaded();
            }
        });
    }
}
