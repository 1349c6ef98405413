/*
 * Builds custom Google Maps info windows from a JSON snippet on each marker. getInfoWindow parses
 * nine string fields into the instance fields, fills a newly inflated info_window layout, and
 * shows or hides sections by locationType. Because getInfoContents returns null, a null from
 * getInfoWindow makes the map draw its default window.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import in.mivatix.app.R;

import org.json.JSONObject;

public class TripInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	
	public Context context;
	/**
	 * Overwritten on every getInfoWindow call; a snippet that fails partway through parsing leaves
	 * earlier fields with new values and later ones with old values.
	 */
	public String name, vehicleNo, phoneNo, location, date, time, locationType, haltFrom, haltTo;
	
	public TripInfoWindowAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		View view = LayoutInflater.from(context).inflate(R.layout.info_window, null);
		
		String snippet = marker.getSnippet();
		try {
			// A snippet that is not this JSON payload (the older detail screen's plain-text
			// snippets) gets the map's default info window.
			JSONObject selectedLocationObj = new JSONObject(snippet);
			name = selectedLocationObj.getString("name");
			vehicleNo = selectedLocationObj.getString("vehicleNo");
			phoneNo = selectedLocationObj.getString("phoneNo");
			location = selectedLocationObj.getString("location");
			date = selectedLocationObj.getString("date");
			time = selectedLocationObj.getString("time");
			locationType = selectedLocationObj.getString("locationType");
			haltFrom = selectedLocationObj.getString("haltFrom");
			haltTo = selectedLocationObj.getString("haltTo");
		}
		catch (Exception e) {
			e.printStackTrace();
			// getString throws for any missing key, so all nine keys must be present or the marker
			// falls back to the default window.
			return null;
		}
		
		LinearLayout infoLayout = view.findViewById(R.id.ll_info);
		TextView tvname = view.findViewById(R.id.tv_name);
		TextView tvVehicleNo = view.findViewById(R.id.tv_vehicle);
		TextView tvPhoneNo = view.findViewById(R.id.tv_phone);
		TextView tvLocation = view.findViewById(R.id.tv_location);
		TextView tvDate = view.findViewById(R.id.tv_date);
		TextView tvTime = view.findViewById(R.id.tv_time);
		TextView tvterminalPoints = view.findViewById(R.id.tv_terminal_points);
		TextView tvlocationType = view.findViewById(R.id.tv_location_type);
		TextView tvHaltFrom = view.findViewById(R.id.tv_halt_from);
		TextView tvHaltTo = view.findViewById(R.id.tv_halt_to);
		LinearLayout llpopupinfo = view.findViewById(R.id.ll_popup_info);
		LinearLayout llHalt = view.findViewById(R.id.ll_halt);
		LinearLayout lldatetime = view.findViewById(R.id.ll_date_time);
		
		ImageView ivpointer = view.findViewById(R.id.iv_pointer);
		
		// An empty name hides the name view but keeps its space, because INVISIBLE is used rather
		// than GONE.
		if(name.equals(""))
			tvname.setVisibility(View.INVISIBLE);
		else
			tvname.setText(name);
		
		tvVehicleNo.setText(vehicleNo);
		tvPhoneNo.setText(phoneNo);
		tvLocation.setText(location);
		tvDate.setText("Updated at: " + date);
		tvTime.setText(time);
		// Four outcomes by locationType: "Last Location" or "Location" shows only the type; "Halt
		// Location" adds the halt range and hides date and time; "terminal" shows the location
		// alone in place of the details; any other value hides the info block and pointer.
		if(locationType.equals("Last Location") || locationType.equals("Location"))
			tvlocationType.setText(locationType);
		else {
			if(locationType.equals("Halt Location")) {
				tvlocationType.setText(locationType);
				llHalt.setVisibility(View.VISIBLE);
				tvHaltFrom.setText("From:    " + haltFrom);
				tvHaltTo.setText("To:         " + haltTo);
				lldatetime.setVisibility(View.GONE);
			}
			else if(locationType.equals("terminal")) {
				tvterminalPoints.setVisibility(View.VISIBLE);
				tvterminalPoints.setText(location);
				llpopupinfo.setVisibility(View.GONE);
			}
			else {
				infoLayout.setVisibility(View.GONE);
				ivpointer.setVisibility(View.GONE);
			}
		}
		
		// Icons are attached after the branches, so they are set even when their rows were hidden
		// above.
		tvVehicleNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_24, 0, 0, 0);
		tvPhoneNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_24, 0, 0, 0);
		tvname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_person_24, 0, 0, 0);
		
		return view;
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here means no custom contents are supplied when getInfoWindow also
		// returns null.
		return null;
	}
}
