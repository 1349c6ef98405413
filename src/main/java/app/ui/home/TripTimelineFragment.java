/*
 * Shows two lists built from a JSON string passed as the "data" argument: day-wise distances in a
 * table and trip events in a timeline. The JSON is parsed into two arrays in onCreate, and
 * onViewCreated attaches both adapters and then fills their item lists from those arrays.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.mivatix.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.KeyValue;
import app.model.NameValue;
import app.ui.listener.TripTableAdapter;
import app.ui.listener.TripTimelineAdapter;

public class TripTimelineFragment extends Fragment {

    public RecyclerView.Adapter tableAdapter;
    public RecyclerView.LayoutManager tableLayoutManager;
    public RecyclerView tableRecycler;
    public List<Object> tableItems = new ArrayList<>();
    public RecyclerView.Adapter timelineAdapter;
    public RecyclerView.LayoutManager timelineLayoutManager;
    public RecyclerView timelineRecycler;
    public List<Object> timelineItems = new ArrayList<>();
    /**
     * Both arrays default to empty, so a missing argument or a failed parse gives empty lists
     * rather than a crash.
     */
    public JSONArray dayWiseArray = new JSONArray();
    public JSONArray eventsArray = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String data = getArguments().getString("data");

            try {
                JSONObject eventsObject = new JSONObject(data);
                // If "daywise_travel" is missing, the JSONException is thrown before "events" is
                // read, so both lists stay empty even when events are present.
                dayWiseArray = eventsObject.getJSONArray("daywise_travel");

                eventsArray = eventsObject.getJSONArray("events");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_trip_timeline, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableRecycler = view.findViewById(R.id.rvTripTable);
        // Tells the RecyclerView that its size does not depend on adapter content.
        tableRecycler.setHasFixedSize(true);

        tableLayoutManager = new LinearLayoutManager(getActivity());
        tableRecycler.setLayoutManager(tableLayoutManager);
        tableAdapter = new TripTableAdapter(getActivity(), tableItems);
        tableRecycler.setAdapter(tableAdapter);


        timelineRecycler = view.findViewById(R.id.rvTripTimeline);
        timelineRecycler.setHasFixedSize(true);

        timelineLayoutManager = new LinearLayoutManager(getActivity());
        timelineRecycler.setLayoutManager(timelineLayoutManager);
        // Set CustomAdapter as the adapter for RecyclerView
        timelineAdapter = new TripTimelineAdapter(getActivity(), timelineItems);
        timelineRecycler.setAdapter(timelineAdapter);
        // With nested scrolling off, an enclosing scroll container handles scrolling for both
        // lists.
        tableRecycler.setNestedScrollingEnabled(false);
        timelineRecycler.setNestedScrollingEnabled(false);

        try {
            // One bad entry ends the loop. If the third entry has no "km", the table keeps the
            // first two rows and drops the rest.
            for (int i = 0; i < dayWiseArray.length(); i++) {

                JSONObject item = null;
                item = dayWiseArray.getJSONObject(i);
                String date = item.getString("date");
                // getString converts numbers to text, so a km of 12.5 becomes "12.5".
                String km = item.getString("km");
                NameValue keyValue = new NameValue(date, km);
                tableItems.add(keyValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // Parsed on its own, so a bad event entry does not affect the table rows already
            // added.
            for (int i = 0; i < eventsArray.length(); i++) {

                JSONObject item = null;
                item = eventsArray.getJSONObject(i);
                String status = item.getString("status");
                String timeRecorded = item.getString("time_recorded");
                KeyValue keyValue = new KeyValue(status, timeRecorded);
                timelineItems.add(keyValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
