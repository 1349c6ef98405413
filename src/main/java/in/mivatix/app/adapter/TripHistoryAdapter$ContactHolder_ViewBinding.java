/*
 * Fills the four TextViews of a TripHistoryAdapter.ContactHolder from the row's view and clears
 * them again. The constructor finds each view by its id and casts it to TextView. It fails if a
 * view is absent or is not a TextView. unbind nulls the same fields and may be called only once.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class TripHistoryAdapter$ContactHolder_ViewBinding implements Unbinder {
  private TripHistoryAdapter.ContactHolder target;

  public TripHistoryAdapter$ContactHolder_ViewBinding(TripHistoryAdapter.ContactHolder target,
      View source) {
    this.target = target;
    // findRequiredView throws, naming the quoted field, when the id is missing from source;
    // castView throws if the view it finds is not a TextView.
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.item_title_text, "field 'mTvTitle'"), R.id.item_title_text, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.castView(Utils.findRequiredView(source, R.id.item_description_text, "field 'mTvDesc'"), R.id.item_description_text, "field 'mTvDesc'", TextView.class);
    target.mTvUpdatedDate = Utils.castView(Utils.findRequiredView(source, R.id.item_updated_date, "field 'mTvUpdatedDate'"), R.id.item_updated_date, "field 'mTvUpdatedDate'", TextView.class);
    target.mTvUpdatedTime = Utils.castView(Utils.findRequiredView(source, R.id.item_updated_time, "field 'mTvUpdatedTime'"), R.id.item_updated_time, "field 'mTvUpdatedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TripHistoryAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call reach the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvUpdatedDate = null;
    target.mTvUpdatedTime = null;
  }
}
