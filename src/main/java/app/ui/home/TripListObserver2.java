/*
 * Switches TripListFragment between its trip list and its empty-state view whenever the observed
 * trip list changes. On a non-empty list it builds a new TripAdapter and shows it.
 */
package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import in.mivatix.app.adapter.TripAdapter;

import java.util.List;

import app.model.TripInfo;

public final class
TripListObserver2 implements Observer<List<TripInfo>> {

    public final TripListFragment fragment;

    public final View rootView;

    public TripListObserver2(
            TripListFragment fragment,
            View rootView) {

        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onChanged(List<TripInfo> trips) {

        // A null list and an empty list both show the empty-state view and hide the list.
        if (trips != null && trips.size() > 0) {

            this.fragment.emptyStateView.setVisibility(View.GONE);
            this.fragment.tripRecycler.setVisibility(View.VISIBLE);

            // A fresh adapter and layout manager are made on every change, and they replace the
            // previous ones.
            this.fragment.adapter = new TripAdapter(trips);
            this.fragment.tripRecycler.setLayoutManager(new LinearLayoutManager(
                    this.rootView.getContext()));

            this.fragment.tripRecycler.setAdapter(this.fragment.adapter);

        } else {

            this.fragment.tripRecycler.setVisibility(View.GONE);
            this.fragment.emptyStateView.setVisibility(View.VISIBLE);
        }
    }
}
