package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

public class TripHistoryAdapter$ContactHolder_ViewBinding implements Unbinder {
  public TripHistoryAdapter$ContactHolder_ViewBinding(TripHistoryAdapter.ContactHolder target,
      View source) {
    // Each view is looked up by id and cast to TextView; the quoted field name appears in the
    // error if the id is missing or the type differs.
    target.mTvTitle = a_2.a(a_2.b(source, R.id.item_title_text, "field 'mTvTitle'"), R.id.item_title_text, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = a_2.a(a_2.b(source, R.id.item_description_text, "field 'mTvDesc'"), R.id.item_description_text, "field 'mTvDesc'", TextView.class);
    target.mTvUpdatedDate = a_2.a(a_2.b(source, R.id.item_updated_date, "field 'mTvUpdatedDate'"), R.id.item_updated_date, "field 'mTvUpdatedDate'", TextView.class);
    target.mTvUpdatedTime = a_2.a(a_2.b(source, R.id.item_updated_time, "field 'mTvUpdatedTime'"), R.id.item_updated_time, "field 'mTvUpdatedTime'", TextView.class);
  }
}
