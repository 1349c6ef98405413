/*
 * Binds the seven fields of PaymentHistoryAdapter.ContactHolder to the views of a payment history
 * row, and clears them on unbind. Each id is looked up in source: findRequiredView throws if the
 * id is missing, and castView throws if the view has another type.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class PaymentHistoryAdapter$ContactHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.ContactHolder target;

  public PaymentHistoryAdapter$ContactHolder_ViewBinding(PaymentHistoryAdapter.ContactHolder target,
      View source) {
    this.target = target;
    target.tvAmoutn = Utils.castView(Utils.findRequiredView(source, R.id.tv_package_amt, "field 'tvAmoutn'"), R.id.tv_package_amt, "field 'tvAmoutn'", TextView.class);
    target.tvPackageDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_package_desc, "field 'tvPackageDesc'"), R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.ivTimelineStatus = Utils.castView(Utils.findRequiredView(source, R.id.timeline_status, "field 'ivTimelineStatus'"), R.id.timeline_status, "field 'ivTimelineStatus'", ImageView.class);
    target.tvPayTag = Utils.castView(Utils.findRequiredView(source, R.id.pay_tag, "field 'tvPayTag'"), R.id.pay_tag, "field 'tvPayTag'", TextView.class);
    // The two timeline lines and the separator are plain Views, so they are assigned without a
    // cast.
    target.lineUp = Utils.findRequiredView(source, R.id.line_up, "field 'lineUp'");
    target.lineDown = Utils.findRequiredView(source, R.id.line_down, "field 'lineDown'");
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    PaymentHistoryAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail the check above with
    // IllegalStateException.
    this.target = null;

    target.tvAmoutn = null;
    target.tvPackageDesc = null;
    target.ivTimelineStatus = null;
    target.tvPayTag = null;
    target.lineUp = null;
    target.lineDown = null;
    target.separator = null;
  }
}
