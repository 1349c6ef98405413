package app.ui.listener;

import android.content.Context;

import in.mivatix.app.R;

/**
 * Pager adapter for two fixed tabs, list and map.
 */
public class TripTabPagerAdapter extends b.m.a.p {
	
	public final Context context;

	public TripTabPagerAdapter(b.m.a.i_2 fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int c() {
		// Must agree with the titles below, which cover positions 0 and 1 only.
		return 2;
	}

	@Override
	public CharSequence d(int position) {
		switch (position) {
			case 0: return context.getString(R.string.list);
			case 1: return context.getString(R.string.map);
			default: return null;
		}
	}
}
