package in.mivatix.app.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares only the vehicle number view, which its binding class looks up.
 */
public class MapRvAdapter$MyView extends RecyclerView.ViewHolder {
    public TextView tvVehicleNo;

    protected MapRvAdapter$MyView() {
        super(null);
    }
}
