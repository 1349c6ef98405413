/*
 * Fills and clears the single amount view of PackagesAdapter$ContactHolder. The constructor looks
 * up tv_package_amt in source and throws if it is missing or is not a TextView.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class PackagesAdapter$ContactHolder_ViewBinding implements Unbinder {
  private PackagesAdapter$ContactHolder target;

  public PackagesAdapter$ContactHolder_ViewBinding(PackagesAdapter$ContactHolder target, View source) {
    this.target = target;
    target.tvAmoutn = Utils.castView(Utils.findRequiredView(source, R.id.tv_package_amt, "field 'tvAmoutn'"), R.id.tv_package_amt, "field 'tvAmoutn'", TextView.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter$ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;
    target.tvAmoutn = null;
  }
}
