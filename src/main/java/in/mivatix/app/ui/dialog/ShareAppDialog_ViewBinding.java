package in.mivatix.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.material.textfield.TextInputEditText;

import in.mivatix.app.R;

/**
 * Binds the mobile field and the contact picker button; each lookup fails with the quoted field
 * name if the view is missing or of another type.
 */
public class ShareAppDialog_ViewBinding implements Unbinder {
  public ShareAppDialog_ViewBinding(ShareAppDialog target, View source) {

    target.mEditMobile = a_2.a(a_2.b(source, R.id.edit_mobile, "field 'mEditMobile'"),
        R.id.edit_mobile, "field 'mEditMobile'", TextInputEditText.class);
    target.btnSelectNumber = a_2.a(a_2.b(source, R.id.btnSelectNumber, "field 'btnSelectNumber'"),
        R.id.btnSelectNumber, "field 'btnSelectNumber'", ImageView.class);

  }

}
