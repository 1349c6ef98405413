/*
 * Shows name/value rows in a RecyclerView, binding each NameValue's name to the date text and its
 * value to the total-km text. Each element of items must be a NameValue, or binding throws
 * ClassCastException.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NameValue;
import in.mivatix.app.R;

import java.util.List;

public class TripTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<Object> items;
	
	public TripTableAdapter(Context context, List<Object> items) {
		// The list is stored by reference, so the caller's later changes appear after it notifies
		// the adapter.
		this.items = items;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TripTableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_table, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		TripTableViewHolder viewHolder = (TripTableViewHolder) holder;
		
		NameValue item = (NameValue) items.get(position);
		
		viewHolder.dateText.setText(item.name);
		viewHolder.totalKmText.setText(item.value);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Holds the two text views, looked up once per inflated row and reused on every bind.
	 */
	public class TripTableViewHolder extends RecyclerView.ViewHolder {
		public TextView dateText, totalKmText;
		
		public TripTableViewHolder(View view) {
			super(view);
			dateText = view.findViewById(R.id.tvTableDate);
			totalKmText = view.findViewById(R.id.tvTableTotalKm);
		}
	}
}
