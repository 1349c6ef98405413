package in.mivatix.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no views. Its binding class looks up only the vehicle number view.
 */
public class MapRvAdapter$MyView extends RecyclerView.ViewHolder {
    protected MapRvAdapter$MyView() {
        super(null);
    }
}
