package in.mivatix.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This holder passes null to the ViewHolder constructor, so no instance can be built from it.
 */
public class PackagesAdapter$ContactHolder extends RecyclerView.ViewHolder {
  protected PackagesAdapter$ContactHolder() {
    super(null);
  }
}
