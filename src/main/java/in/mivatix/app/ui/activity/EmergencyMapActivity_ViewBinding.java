/*
 * ButterKnife view binding for the emergency screen: the constructor assigns the six TextView
 * fields from the source view, and unbind clears them again.
 */
package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class EmergencyMapActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call detects that state.
     */
    private EmergencyMapActivity target;

    /**
     * Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
     * name appears in that error message.
     */
    public EmergencyMapActivity_ViewBinding(EmergencyMapActivity target, View source) {
        this.target = target;

        target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHosName'", TextView.class);
        target.tvHosAuthName = Utils.findRequiredViewAsType(source, R.id.tvHosAuthName, "field 'tvHosAuthName'", TextView.class);
        target.tvHosAuthNum = Utils.findRequiredViewAsType(source, R.id.tvHosAuthNum, "field 'tvHosAuthNum'", TextView.class);
        target.tvPolName = Utils.findRequiredViewAsType(source, R.id.tvPoliceStationName, "field 'tvPolName'", TextView.class);
        target.tvPolAuthName = Utils.findRequiredViewAsType(source, R.id.tvPolAuthName, "field 'tvPolAuthName'", TextView.class);
        target.tvPolAuthNum = Utils.findRequiredViewAsType(source, R.id.tvPolAuthNum, "field 'tvPolAuthNum'", TextView.class);
    }

    /**
     * Clears the six bound fields; a second call throws, because target is nulled first.
     */
    @Override
    public void unbind() {
        EmergencyMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be garbage-collected while the activity
        // object still exists.
        target.tvHosName = null;
        target.tvHosAuthName = null;
        target.tvHosAuthNum = null;
        target.tvPolName = null;
        target.tvPolAuthName = null;
        target.tvPolAuthNum = null;
    }
}
