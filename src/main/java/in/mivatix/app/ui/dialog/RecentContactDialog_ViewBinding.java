/*
 * Implements ButterKnife's Unbinder for RecentContactDialog: the constructor looks up the
 * edit_name view in the given view and checks that it is a TextInputEditText, and unbind drops the
 * held target, throwing IllegalStateException on a second call.
 */
package in.mivatix.app.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import in.mivatix.app.R;

public class RecentContactDialog_ViewBinding implements Unbinder {
  private RecentContactDialog target;

  public RecentContactDialog_ViewBinding(RecentContactDialog target, View source) {
    this.target = target;

    // the dialog declares no field for this view, so binding cannot complete
    TextInputEditText editName = Utils.castView(Utils.findRequiredView(source, R.id.edit_name, "field 'mEditName'"),
        R.id.edit_name, "field 'mEditName'", TextInputEditText.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
