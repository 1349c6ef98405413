/*
 * Base activity that, on creation, puts a new TripListFragment into the search bar container and
 * creates the activity-scoped DashboardViewModel.
 */
package in.mivatix.app.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.ui.home.TripListFragment;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

public abstract class AbsSearchBarActivity extends AbsAppBarActivity {
    public TripListFragment tripListFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tripListFragment = new TripListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.search_bar_container, tripListFragment, null);
        fragmentTransaction.commit();
        // The result is not kept; the call creates the model in this activity's store, so later
        // lookups with this activity as owner get the same instance.
        ViewModelProviders.of(this).get(DashboardViewModel.class);
    }

}
