package app.ui.home;

import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import in.mivatix.app.R;

/**
 * Opens a date range picker and wires its confirm and cancel actions.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final  DepositFragment walletFragment;

    public DateRangeClickListener(DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        CalendarConstraints constraints = new CalendarConstraints.Builder().build();

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

        // The picker starts with an empty range and the title text from the resource.
        builder.setTheme(R.style.dateRangePickerTheme);
        builder.setCalendarConstraints(constraints);
        builder.setTitleText(R.string.select_start_end_dates);
        MaterialDatePicker<Pair<Long, Long>> dateRangePicker = builder.build();
        dateRangePicker.setRetainInstance(true /* retainInstance */);

        // The picker's own toString is used as its fragment tag, so each picker gets a distinct
        // tag.
        String fragmentTag = dateRangePicker.toString();

        // Shown as a dialog, not into any layout.
        dateRangePicker.show(walletFragment.getFragmentManager(), fragmentTag);


        // Listeners are attached after show. They are in place before the user can confirm.
        ExportConsumptionListener exportListener = new ExportConsumptionListener(walletFragment, dateRangePicker);
        dateRangePicker.addOnPositiveButtonClickListener(exportListener);
        RefreshClickListener refreshListener = new RefreshClickListener(walletFragment);
        dateRangePicker.addOnNegativeButtonClickListener(refreshListener);

        return;
    }
}
