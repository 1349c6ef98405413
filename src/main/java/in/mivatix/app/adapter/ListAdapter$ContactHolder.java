package in.mivatix.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no views. Its binding class looks up only the vehicle number view.
 */
public class ListAdapter$ContactHolder extends RecyclerView.ViewHolder {
    protected ListAdapter$ContactHolder() {
        super(null);
    }
}
