package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

public class PackagesAdapter$ContactHolder_ViewBinding implements Unbinder {
  public PackagesAdapter$ContactHolder_ViewBinding(PackagesAdapter$ContactHolder target, View source) {
    // The looked-up view is not stored anywhere, and the constructor always throws after the
    // lookup.
    TextView amountView = a_2.a(a_2.b(source, R.id.tv_package_amt, "field 'tvAmoutn'"), R.id.tv_package_amt, "field 'tvAmoutn'", TextView.class);
    throw null;
  }
}
