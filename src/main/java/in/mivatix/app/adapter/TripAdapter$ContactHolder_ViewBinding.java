/*
 * Binds the title, description, updated-at and carrier text views of TripAdapter.ContactHolder
 * from a row view, and clears those four fields on unbind. Each lookup throws if its id is missing
 * or the view is not of the expected type. unbind throws once the bindings are already cleared.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class TripAdapter$ContactHolder_ViewBinding implements Unbinder {
  private TripAdapter.ContactHolder target;

  public TripAdapter$ContactHolder_ViewBinding(TripAdapter.ContactHolder target,
      View source) {
    this.target = target;
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.item_title_text, "field 'mTvTitle'"), R.id.item_title_text, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.castView(Utils.findRequiredView(source, R.id.item_description_text, "field 'mTvDesc'"), R.id.item_description_text, "field 'mTvDesc'", TextView.class);
    target.mTvUpdatedAt = Utils.castView(Utils.findRequiredView(source, R.id.item_updated_at, "field 'mTvUpdatedAt'"), R.id.item_updated_at, "field 'mTvUpdatedAt'", TextView.class);
    target.mTvCarrier = Utils.castView(Utils.findRequiredView(source, R.id.item_carrier_text, "field 'mTvCarrier'"), R.id.item_carrier_text, "field 'mTvCarrier'", TextView.class);
    ImageView avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    TripAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvUpdatedAt = null;
    target.mTvCarrier = null;
  }
}
