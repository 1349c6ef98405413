package app.ui.listener;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.home.MapFragment;
import app.ui.home.PackageListFragment;

import in.mivatix.app.R;

/**
 * Pager adapter for two fixed tabs, map and list.
 */
public class TripTabPagerAdapter extends FragmentPagerAdapter {
	
	public final Context context;

	public TripTabPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		// Must agree with getItem and the titles below, which cover positions 0 and 1 only.
		return 2;
	}

	/** Tab 0 is the trip map, tab 1 the trip list (MainActivity's "view_list_view" opens 1). */
	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0: return new MapFragment();
			default: return new PackageListFragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0: return context.getString(R.string.map);
			case 1: return context.getString(R.string.list);
			default: return null;
		}
	}
}
