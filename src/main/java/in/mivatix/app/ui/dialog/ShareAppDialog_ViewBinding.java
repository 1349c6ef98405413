/*
 * Binds ShareAppDialog's mobile field and contact button from its layout for ButterKnife, failing
 * with an exception if either id is missing or holds a different view type; unbind drops the
 * target reference and refuses a second call.
 */
package in.mivatix.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import in.mivatix.app.R;

public class ShareAppDialog_ViewBinding implements Unbinder {
  private ShareAppDialog target;

  public ShareAppDialog_ViewBinding(ShareAppDialog target, View source) {
    this.target = target;

    target.mEditMobile = Utils.castView(Utils.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile'"),
        R.id.edit_mobile, "field 'mEditMobile'", TextInputEditText.class);
    target.btnSelectNumber = Utils.castView(Utils.findRequiredView(source, R.id.btnSelectNumber, "field 'btnSelectNumber'"),
        R.id.btnSelectNumber, "field 'btnSelectNumber'", ImageView.class);

  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMobile = null;
    target.btnSelectNumber = null;
  }
}
