package in.mivatix.app.ui.activity;

import android.os.Bundle;

import b.i.b.e_2;
import b.m.a.r;

import app.ui.home.TripListFragment;
import app.viewmodel.AppViewModel;

import in.mivatix.app.R;

/**
 * Places a new TripListFragment into search_bar_container on every onCreate, so the layout must
 * contain that container.
 */
public abstract class AbsSearchBarActivity extends AbsAppBarActivity {
    public TripListFragment tripListFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tripListFragment = new TripListFragment();
        r fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.h(R.id.search_bar_container, tripListFragment, null);
        fragmentTransaction.c();
        AppViewModel appViewModel = e_2.L(this).a(AppViewModel.class);
    }

}
