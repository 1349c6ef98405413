/*
 * Connects an AddTripDialog to its layout for ButterKnife: the constructor finds each of the ten
 * views by id and assigns it to the matching public field, and unbind releases the held target.
 * ButterKnife.bind in AddTripDialog.onCreateDialog leads here, so the dialog's view fields stay
 * null until this constructor has run.
 */
package in.mivatix.app.ui.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class AddTripDialog_ViewBinding implements Unbinder {
  private AddTripDialog target;

  public AddTripDialog_ViewBinding(AddTripDialog target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the layout lacks the id, and castView
    // throws when the view has a different class; the quoted field name goes into that message, so
    // one missing view stops the whole binding.
    target.etVhNum = Utils.castView(Utils.findRequiredView(source, R.id.edit_vh_no, "field 'etVhNum'"),
        R.id.edit_vh_no, "field 'etVhNum'", AppCompatEditText.class);
    target.etMobile = Utils.castView(Utils.findRequiredView(source, R.id.edit_mobile, "field 'etMobile'"),
        R.id.edit_mobile, "field 'etMobile'", AppCompatEditText.class);
    target.btnSelectNum = Utils.castView(Utils.findRequiredView(source, R.id.btnSelectNumber, "field 'btnSelectNum'"),
        R.id.btnSelectNumber, "field 'btnSelectNum'", ImageView.class);
    target.etFrom = Utils.castView(Utils.findRequiredView(source, R.id.et_from, "field 'etFrom'"),
        R.id.et_from, "field 'etFrom'", AutoCompleteTextView.class);
    target.etTo = Utils.castView(Utils.findRequiredView(source, R.id.et_to, "field 'etTo'"),
        R.id.et_to, "field 'etTo'", AutoCompleteTextView.class);
    target.spnVhType = Utils.castView(Utils.findRequiredView(source, R.id.spnVhType, "field 'spnVhType'"),
        R.id.spnVhType, "field 'spnVhType'", Spinner.class);
    target.cbAutoEnd = Utils.castView(Utils.findRequiredView(source, R.id.cb_auto_trip_end, "field 'cbAutoEnd'"),
        R.id.cb_auto_trip_end, "field 'cbAutoEnd'", CheckBox.class);
    target.btnCancel = Utils.castView(Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"),
        R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"),
        R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.llAutoEnd = Utils.castView(Utils.findRequiredView(source, R.id.ll_auto_end, "field 'llAutoEnd'"),
        R.id.ll_auto_end, "field 'llAutoEnd'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVhNum = null;
    target.etMobile = null;
    target.btnSelectNum = null;
    target.etFrom = null;
    target.etTo = null;
    target.spnVhType = null;
    target.cbAutoEnd = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llAutoEnd = null;
  }
}
