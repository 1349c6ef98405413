package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

public class EmergencyMapActivity_ViewBinding implements Unbinder {

    /**
     * All six views are required; a missing id fails when the activity binds its views.
     */
    public EmergencyMapActivity_ViewBinding(EmergencyMapActivity target, View source) {
        target.tvHosName = a_2.a(a_2.b(source, R.id.tvHospitalName, "field 'tvHosName'"), R.id.tvHospitalName, "field 'tvHosName'", TextView.class);
        target.tvHosAuthName = a_2.a(a_2.b(source, R.id.tvHosAuthName, "field 'tvHosAuthName'"), R.id.tvHosAuthName, "field 'tvHosAuthName'", TextView.class);
        target.tvHosAuthNum = a_2.a(a_2.b(source, R.id.tvHosAuthNum, "field 'tvHosAuthNum'"), R.id.tvHosAuthNum, "field 'tvHosAuthNum'", TextView.class);
        target.tvPolName = a_2.a(a_2.b(source, R.id.tvPoliceStationName, "field 'tvPolName'"), R.id.tvPoliceStationName, "field 'tvPolName'", TextView.class);
        target.tvPolAuthName = a_2.a(a_2.b(source, R.id.tvPolAuthName, "field 'tvPolAuthName'"), R.id.tvPolAuthName, "field 'tvPolAuthName'", TextView.class);
        target.tvPolAuthNum = a_2.a(a_2.b(source, R.id.tvPolAuthNum, "field 'tvPolAuthNum'"), R.id.tvPolAuthNum, "field 'tvPolAuthNum'", TextView.class);
    }
}
