package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

/**
 * Any click asks the main view model to reload its data.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.viewModel.loadData();
    }

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
