/*
 * Shows hospital and police station details from a JSON reply, with their contacts and a map.
 * onCreate parses the "data" extra into the name, contact and coordinate fields, fills the six
 * bound text views and attaches click handlers. The map is requested only when every coordinate
 * was parsed. onMapReady then hands the map and both positions to EmergencyMapReadyCallback, and
 * createMarkerIcon turns a drawable resource into a marker bitmap.
 */
package in.mivatix.app.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.model.TripInfo;
import app.model.TripSummary;
import app.ui.listener2.EmergencyCallClickListener;
import app.ui.listener2.EmergencyDialClickListener;
import app.ui.listener2.EmergencyMapReadyCallback;
import app.ui.listener2.EmergencyMapsClickListener;
import app.ui.listener2.EmergencyNavigateClickListener;
import app.ui.listener2.TripDetailBaseActivity;

import in.mivatix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyMapActivity extends TripDetailBaseActivity implements OnMapReadyCallback {

    @BindView(R.id.tvHospitalName)
    public TextView tvHosName;
    @BindView(R.id.tvHosAuthName)
    public TextView tvHosAuthName;
    @BindView(R.id.tvHosAuthNum)
    public TextView tvHosAuthNum;
    @BindView(R.id.tvPoliceStationName)
    public TextView tvPolName;
    @BindView(R.id.tvPolAuthName)
    public TextView tvPolAuthName;
    @BindView(R.id.tvPolAuthNum)
    public TextView tvPolAuthNum;

    public SupportMapFragment mapFragment;
    public TripInfo tripInfo;
    public TripSummary tripSummary;

    /**
     * Raw JSON from the "data" extra. It holds "hospital" and "police-station" objects, each with
     * a "name", a "data" object holding "Contact Person" and "Contact Number", and a "coordinates"
     * object holding "lat" and "lon".
     */
    public String jsonData;

    public String hospitalName;
    /**
     * Contact strings start empty rather than null, so the isEmpty checks in onCreate still work
     * when the extra is absent or parsing stops early.
     */
    public String hospitalContactNumber = "";
    public String hospitalContactPerson = "";
    /**
     * The coordinates stay null until they are parsed. optDouble gives NaN, not null, for a
     * missing "lat" or "lon" key.
     */
    public Double hospitalLat;
    public Double hospitalLng;
    public String policeStationName;
    public String policeContactNumber = "";
    public String policeContactPerson = "";
    public Double policeLat;
    public Double policeLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_map_new);

        this.setTitle("Emergency");

        // Binding must follow setContentView, because it looks the views up in the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getIntent().hasExtra("data")) {
            jsonData = getIntent().getStringExtra("data");

            // The "Trip" extra carries a TripInfo as Gson JSON.
            tripInfo = new Gson().fromJson(getIntent().getStringExtra("Trip"), TripInfo.class);

            Log.e("Response Eme",jsonData);

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // A missing "hospital", "police-station", "data" or "coordinates" throws
                // JSONException, which ends the parse; the values read before it are kept.
                hospitalName = jsonObject.getJSONObject("hospital").optString("name");
                hospitalContactPerson = jsonObject.getJSONObject("hospital").getJSONObject("data").optString("Contact Person");
                hospitalContactNumber = jsonObject.getJSONObject("hospital").getJSONObject("data").optString("Contact Number");

                policeStationName = jsonObject.getJSONObject("police-station").optString("name");
                policeContactPerson = jsonObject.getJSONObject("police-station").getJSONObject("data").optString("Contact Person");
                policeContactNumber = jsonObject.getJSONObject("police-station").getJSONObject("data").optString("Contact Number");

                hospitalLat = jsonObject.getJSONObject("hospital").getJSONObject("coordinates").optDouble("lat");
                hospitalLng = jsonObject.getJSONObject("hospital").getJSONObject("coordinates").optDouble("lon");

                policeLat = jsonObject.getJSONObject("police-station").getJSONObject("coordinates").optDouble("lat");
                policeLng = jsonObject.getJSONObject("police-station").getJSONObject("coordinates").optDouble("lon");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mapFragment = (SupportMapFragment)

                getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment may be missing from the layout, or the reply may lack a part (policeLng
        // is read last), in which case no map callback is registered.
        if (mapFragment != null && policeLng != null) {
            mapFragment.getMapAsync(this);
        }

        // A null name, as when the "data" extra is absent, shows as empty text.
        tvHosName.setText(hospitalName);
        tvPolName.setText(policeStationName);
        // Without the "data" extra, or past a missing part, these strings stay empty and their
        // views keep the layout text.
        if(!hospitalContactPerson.isEmpty())
            tvHosAuthName.setText(hospitalContactPerson);
        // Click handlers for the numbers are attached only when a number was parsed, so an empty
        // number view does nothing when tapped.
        if(!hospitalContactNumber.isEmpty()) {
            tvHosAuthNum.setText(hospitalContactNumber);
            tvHosAuthNum.setOnClickListener(new EmergencyDialClickListener(this));
        }
        if(!policeContactPerson.isEmpty())
            tvPolAuthName.setText(policeContactPerson);
        if(!policeContactNumber.isEmpty()) {
            tvPolAuthNum.setText(policeContactNumber);
            tvPolAuthNum.setOnClickListener(new EmergencyCallClickListener(this));
        }

        tvHosName.setOnClickListener(new EmergencyMapsClickListener(this));
        tvPolName.setOnClickListener(new EmergencyNavigateClickListener(this));

    }

    /**
     * Renders a drawable resource into an ARGB_8888 bitmap at its intrinsic size; for example, a
     * 48 by 64 drawable gives a 48 by 64 marker. The drawable must have a positive intrinsic width
     * and height, because createBitmap throws otherwise.
     */
    public final BitmapDescriptor createMarkerIcon(Context context,int drawableId) {

        Drawable drawable = ContextCompat.getDrawable(context,drawableId);
        // A drawable's default bounds are empty, so without this call nothing would be drawn and
        // the bitmap would stay blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The four Double fields are unboxed into LatLng values here. This runs only through
        // getMapAsync, which onCreate calls after all four fields are assigned.
        EmergencyMapReadyCallback emergencyMapReadyCallback = new EmergencyMapReadyCallback(this,googleMap,new LatLng(hospitalLat,hospitalLng),new LatLng(policeLat,policeLng));
        // EmergencyMapReadyCallback runs when the map has finished loading, which is later than
        // onMapReady.
        googleMap.setOnMapLoadedCallback(emergencyMapReadyCallback);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
