/*
 * Click handler that starts MainActivity and then finishes this FragmentActivity, which removes
 * this screen from the back stack so going back from MainActivity does not return here.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.MainActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final FragmentActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


    public FinishActivityClickListener(FragmentActivity activity) {
        this.activity = activity;
    }
}
