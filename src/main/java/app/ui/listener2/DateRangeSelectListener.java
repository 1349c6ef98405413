/*
 * Handles the confirm press of a Material date-range picker for MainActivity. It keeps the raw
 * selection on the activity, turns the start and end millisecond values into dd-MM-yyyy day
 * strings, and hands that pair of strings to the activity's view model.
 */
package app.ui.listener2;

import android.util.Log;
import android.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import in.mivatix.app.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateRangeSelectListener implements MaterialPickerOnPositiveButtonClickListener {
    public final MainActivity activity;

    public DateRangeSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // The picker delivers an androidx Pair of Long millis, and any other object here throws
        // ClassCastException. A null end also throws when it is unboxed below.
        activity.dateRange = (androidx.core.util.Pair) obj;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar instance = Calendar.getInstance();
        // The picker selects days at UTC midnight, so both ends are formatted in UTC. For example,
        // 86400000 formats as "02-01-1970" in every time zone.
        instance.setTimeInMillis(activity.dateRange.first.longValue());
        // One Calendar serves both ends. getTime returns a fresh Date, so reading it here keeps
        // the start value after the second setTimeInMillis.
        Date time = instance.getTime();
        instance.setTimeInMillis(activity.dateRange.second.longValue());
        Date time2 = instance.getTime();
        Log.e("MainActivityTag", "showDateRangeSelectPopup: sdate" + simpleDateFormat.format(time));
        Log.e("MainActivityTag", "showDateRangeSelectPopup: edate" + simpleDateFormat.format(time2));
        activity.viewModel.dateRange.setValue(new Pair(simpleDateFormat.format(time), simpleDateFormat.format(time2)));
    }
}
