/*
 * A row holder exposing one amount text view, which its binding class fills.
 */
package in.mivatix.app.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PackagesAdapter$ContactHolder extends RecyclerView.ViewHolder {
  public TextView tvAmoutn;

  protected PackagesAdapter$ContactHolder() {
    super(null);
  }
}
