/*
 * Shows a timeline of status/time rows in a RecyclerView, binding each KeyValue's key to the
 * status text and its value to the time text. Each element of items must be a KeyValue, or binding
 * throws ClassCastException.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.KeyValue;
import in.mivatix.app.R;

import java.util.List;

public class TripTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public final List<Object> items;
	
	public TripTimelineAdapter(Context context, List<Object> items) {
		// The list is stored by reference, so the caller's later changes appear after it notifies
		// the adapter.
		this.items = items;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TripTimelineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_timeline, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		
		TripTimelineViewHolder viewHolder = (TripTimelineViewHolder) holder;
		
		KeyValue item = (KeyValue) items.get(position);
		viewHolder.statusText.setText(item.key);
		viewHolder.timeText.setText(item.value);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Holds the status and time views, found once per inflated row so rebinding skips the lookups.
	 */
	public class TripTimelineViewHolder extends RecyclerView.ViewHolder {
		
		public TextView statusText, timeText;
		
		public TripTimelineViewHolder(View view) {
			super(view);
			statusText = view.findViewById(R.id.tvTripStatus);
			timeText = view.findViewById(R.id.tvTripTime);
		}
	}
}
