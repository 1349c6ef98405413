/*
 * Reacts to a new date range by reloading the fragment's packages for it and setting the label to
 * a text like "Showing trips from A to B" through HttpUtils. The pair's first value is the start
 * date and its second the end date, both read as strings.
 */
package app.ui.home;

import android.util.Pair;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import common.util.HttpUtils;

// Observes the selected date range: reloads packages for it, then updates the label
public final class DateRangeObserver implements Observer {
    public final PackageListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Pair pair = (Pair) value;
        // A null value is ignored, so neither the reload nor the label change happens.
        if (pair != null) {
            fragment.loadPackages((String) pair.first, (String) pair.second);
            TextView label = fragment.dateRangeText;
            HttpUtils.setLabelledText(HttpUtils.startLabel("Showing trips from ").append((String) pair.first).append(" to "),
                    (String) pair.second, label);
        }
    }

    public DateRangeObserver(PackageListFragment fragment) {
        this.fragment = fragment;
    }
}
