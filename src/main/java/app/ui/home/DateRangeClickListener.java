package app.ui.home;

import android.os.Bundle;
import android.view.View;

import in.mivatix.app.R;

/**
 * Opens a date range picker and wires its confirm and cancel actions.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final  WalletFragment walletFragment;

    public DateRangeClickListener(WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        WalletFragment walletFragment = this.walletFragment;

        b.m.a.r transaction = walletFragment.getFragmentManager().a();
        d.h.a.c.k.z rangeSelector = new d.h.a.c.k.z();
        d.h.a.c.k.a_2 constraints = new d.h.a.c.k.a_2.b_2().a();

        d.h.a.c.k.p dateRangePicker = new d.h.a.c.k.p<>();

        Bundle bundle = new Bundle();
        // These argument keys are the ones the picker reads. Renaming any of them silently drops
        // that setting.
        bundle.putInt("OVERRIDE_THEME_RES_ID", R.style.dateRangePickerTheme);
        bundle.putParcelable("DATE_SELECTOR_KEY", rangeSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        bundle.putInt("TITLE_TEXT_RES_ID_KEY", R.string.select_start_end_dates);
        bundle.putCharSequence("TITLE_TEXT_KEY", null);
        dateRangePicker.setArguments(bundle);
        dateRangePicker.setRetainInstance(true /* retainInstance */);

        // The picker's own toString is used as its fragment tag, so each picker gets a distinct
        // tag.
        String fragmentTag = dateRangePicker.toString();

        dateRangePicker.k = false;
        dateRangePicker.l = true;

        // Container id 0 adds the picker as a dialog, not into any layout.
        transaction.f(0, dateRangePicker, fragmentTag, 1);
        dateRangePicker.j=false;

        dateRangePicker.h = transaction.c();


        // Listeners are attached after commit. They are in place before the user can confirm.
        ExportConsumptionListener exportListener = new ExportConsumptionListener(walletFragment, dateRangePicker);
        dateRangePicker.m.add(exportListener);
        RefreshClickListener refreshListener = new RefreshClickListener(walletFragment);
        dateRangePicker.n.add(refreshListener);

        return;
    }
}
