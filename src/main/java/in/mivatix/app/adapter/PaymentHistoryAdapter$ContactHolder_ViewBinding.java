package in.mivatix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

public class PaymentHistoryAdapter$ContactHolder_ViewBinding implements Unbinder {
  public PaymentHistoryAdapter$ContactHolder_ViewBinding(PaymentHistoryAdapter.ContactHolder target,
      View source) {
    target.tvAmoutn = a_2.a(a_2.b(source, R.id.tv_package_amt, "field 'tvAmoutn'"), R.id.tv_package_amt, "field 'tvAmoutn'", TextView.class);
    target.tvPackageDesc = a_2.a(a_2.b(source, R.id.tv_package_desc, "field 'tvPackageDesc'"), R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.ivTimelineStatus = a_2.a(a_2.b(source, R.id.timeline_status, "field 'ivTimelineStatus'"), R.id.timeline_status, "field 'ivTimelineStatus'", ImageView.class);
    target.tvPayTag = a_2.a(a_2.b(source, R.id.pay_tag, "field 'tvPayTag'"), R.id.pay_tag, "field 'tvPayTag'", TextView.class);
    // The timeline lines and separator are plain Views, so they are looked up without a cast.
    target.lineUp = a_2.b(source, R.id.line_up, "field 'lineUp'");
    target.lineDown = a_2.b(source, R.id.line_down, "field 'lineDown'");
    target.separator = a_2.b(source, R.id.separator, "field 'separator'");
  }
}
