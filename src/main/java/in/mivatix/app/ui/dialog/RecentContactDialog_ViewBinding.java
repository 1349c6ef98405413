package in.mivatix.app.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.material.textfield.TextInputEditText;

import in.mivatix.app.R;

/**
 * Looks up edit_name as a TextInputEditText, then throws before assigning anything.
 */
public class RecentContactDialog_ViewBinding implements Unbinder {
  public RecentContactDialog_ViewBinding(RecentContactDialog target, View source) {

    // the dialog declares no field for this view, so binding cannot complete
    TextInputEditText editName = a_2.a(a_2.b(source, R.id.edit_name, "field 'mEditName'"),
        R.id.edit_name, "field 'mEditName'", TextInputEditText.class);
    // Always raises a NullPointerException, so this binding never completes.
    throw null;
  }

}
