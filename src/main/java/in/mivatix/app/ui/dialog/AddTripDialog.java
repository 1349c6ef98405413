/*
 * Shows a non-cancelable form for starting a trip: onCreateDialog inflates the layout, binds its
 * views, requests cities for country IN, fills the vehicle-type spinner from preferences and hands
 * clicks to listener classes that receive this fragment. Place-search and contact-picker results
 * come back through onActivityResult, which fills the text fields and the shared tripData.
 * createTrip sends a trip to the create endpoint and, depending on the reply status, shows the
 * consent popup and closes, or opens showClosePreviousTripDialog. Every method after
 * onCreateDialog relies on the context, views and tripData that it sets.
 */
package in.mivatix.app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import app.model.TripInfo;
import app.dialog.listeners.AddTripConfirmListener;
import app.dialog.listeners.AlertCancelClickListener;
import app.dialog.listeners.CitiesResponseListener;
import app.dialog.listeners.ConsentPopupClickListener;
import app.dialog.listeners.ContactPickClickListener;
import app.dialog.listeners.DismissClickListener;
import app.dialog.listeners.ResetTripClickListener;
import app.dialog.listeners.SettingsClickListener;
import app.dialog.listeners.SubmitTripClickListener;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTripDialog extends DialogFragment {

    // region Instance fields
    // region butterknife injected views
    @BindView(R.id.edit_vh_no)
    public AppCompatEditText etVhNum;
    @BindView(R.id.edit_mobile)
    public AppCompatEditText etMobile;
    @BindView(R.id.btnSelectNumber)
    public ImageView btnSelectNum;
    @BindView(R.id.et_from)
    public AutoCompleteTextView etFrom;
    @BindView(R.id.et_to)
    public AutoCompleteTextView etTo;
    @BindView(R.id.spnVhType)
    public Spinner spnVhType;
    @BindView(R.id.cb_auto_trip_end)
    public CheckBox cbAutoEnd;
    @BindView(R.id.btn_cancel)
    public TextView btnCancel;
    @BindView(R.id.btn_submit)
    public TextView btnSubmit;
    @BindView(R.id.ll_auto_end)
    public LinearLayout llAutoEnd;
    // endregion

    // region Fields
    public String[] vhTypes;
    /**
     * Appended to the consent message by showConsentPopup; nothing in this class assigns it.
     */
    public String phoneNumber;
    /**
     * Taken from the inflated view in onCreateDialog and used by the preference reads, toasts,
     * contact lookup and both popups, so none of those may run before onCreateDialog.
     */
    public Context context;
    /**
     * The consent popup last shown by showConsentPopup, kept on the fragment so code holding the
     * fragment can reach it.
     */
    public AlertDialog alertDialog;
    public ApiClient apiClient;
    /**
     * Scoped to the host activity, so the places posted in onActivityResult reach anything else
     * observing that activity's DashboardViewModel.
     */
    public DashboardViewModel viewModel;
    public View view;
    /**
     * The trip being entered: onCreateDialog creates it, and onActivityResult writes origin and
     * destination names and [latitude, longitude] coordinates into it.
     */
    public TripInfo tripData;
    public HashMap<String, String> extraParams = new HashMap<>();
    /**
     * The cities of the last cities reply, set by CitiesResponseListener; nothing in this class
     * reads or writes it.
     */
    public JSONArray cities = null;
    // endregion

    // endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog from the base call is discarded; the MaterialDialog built at the end of this
        // method is the one shown.
        super.onCreateDialog(savedInstanceState);


        // Inflated without a parent because it becomes the MaterialDialog's custom view rather
        // than being attached to a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_number_popup_new, null, false);
        // | - Contextual - |
        context = view.getContext();
        // Keyed on the activity rather than this fragment, so the instance outlives the dialog and
        // is shared with the activity.
        viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        // Fills the @BindView fields; every view field used below is null until this runs.
        ButterKnife.bind(this, view);

        context.getResources().getStringArray(R.array.arr_interval);

        // Initialize PlacesAPI
        if (!Places.isInitialized()) {
            // Only the first creation in the process initialises the Places client; later ones
            // find it already set up.
            Places.initialize(context.getApplicationContext(), getString(R.string.map_api_key));
        }
        apiClient = ApiClient.getInstance(context);
        ArrayList<String> res = new ArrayList<>();
        // The empty list and this fragment go to CitiesResponseListener, which handles the reply
        // and sets the cities field.
        CitiesResponseListener citiesListener = new CitiesResponseListener(this, res);
        HashMap<String, String> params = new HashMap<>();
        // The query value is the empty string, so it encodes as 'query=' with nothing after the
        // equals sign.
        String query = "";
        params.put("query", query);
        params.put("country", "IN");
        // The same two pairs travel both as this JSON body and, below, as the URL query string.
        JSONObject json = new JSONObject(params);

        // build the url-encoded query string from the params
        StringBuilder queryBuilder = new StringBuilder();
        // HashMap order is unspecified, so the result is either 'query=&country=IN' or
        // 'country=IN&query='; the '&' goes only between pairs.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (queryBuilder.length() > 0) {
                queryBuilder.append("&");
            }
            String key;
            try {
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // expected to run; it rethrows unchecked so the method needs no throws clause.
                key = URLEncoder.encode(entry.getKey(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedOperationException(e);
            }
            String value;
            try {
                value = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedOperationException(e);
            }
            queryBuilder.append(String.format("%s=%s", key, value));
        }
        String queryString = queryBuilder.toString();
        Log.e("myCustomTag", "autocomplete_cities: urlhttps://service.example/api/b/cities/" + queryString);
        Log.e("CITIES", json.toString());
        apiClient.sendRequest(json, "https://service.example/api/b/cities/" + queryString, citiesListener);

        // Must follow the bind and the context assignment, since it reads preferences through
        // context and sets cbAutoEnd; onResume calls it again.
        updateAutoEndCheckbox();

        // Clicks anywhere on the auto-end row go to SettingsClickListener; the checkbox is re-read
        // from the auto_trip_end preference in onResume.
        llAutoEnd.setOnClickListener(new SettingsClickListener(this));

        // When vh_types is missing the spinner gets no adapter; a stored 'A,B' splits into two
        // entries.
        if (PrefsUtil.getPrefString(context, "vh_types") != null) {
            vhTypes = PrefsUtil.getPrefString(context, "vh_types").split(",");

            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.style_spinner_list, vhTypes);
            spnVhType.setAdapter(spinnerArrayAdapter);
            Log.e("add_trip_dialog", "onCreateDialog: vh_types set" + vhTypes.toString());
        }

        // The picked contact comes back to onActivityResult under request code 1005.
        btnSelectNum.setOnClickListener(new ContactPickClickListener(this));

        // Created before the submit listener is attached, and filled by onActivityResult as places
        // are chosen.
        tripData = new TripInfo();

        btnSubmit.setOnClickListener(new SubmitTripClickListener(this, view));
        btnCancel.setOnClickListener(new ResetTripClickListener(this));

        // | - show dialog - |
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(view, false);
        // Back and outside taps cannot close it, and autoDismiss(false) stops button actions from
        // closing it, so it closes through an explicit dismiss such as the one in createTrip.
        builder.cancelable(false);
        builder.autoDismiss(false);
        return builder.build();
    }


    /**
     * Sends trip to the create endpoint behind a loading dialog, with tel, src, dest, origin,
     * destination, truck_number and token, plus is_close_previous_trip only when closePrevious is
     * true and vh_type only when vehicleType is non-empty; the callback acts on the reply's status
     * string.
     */
    public void createTrip(TripInfo trip, Boolean closePrevious, ApiClient apiClient, View view) {
        AppUtils.showLoadingDialog(getContext());
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                try {
                    // Exactly 'true' counts as success; a reply without status makes getString
                    // throw JSONException, which is only printed, and the broadcast and loading
                    // dismissal after the try still run.
                    if (responseObject.getString("status").equals("true")) {
                        Toast.makeText(context, getString(R.string.number_added_successfully), Toast.LENGTH_SHORT).show();
                        // The consent popup is a separate AlertDialog, shown before this
                        // fragment's dialog is dismissed on the next line.
                        showConsentPopup(AddTripDialog.this);
                        AddTripDialog.this.dismiss();

                        // After success the addresses and coordinates are emptied, so a later
                        // createTrip with this same trip would find no coordinates and send null
                        // src and dest.
                        trip.origin.address = "";
                        trip.destination.address = "";
                        trip.origin.coordinates.clear();
                        trip.destination.coordinates.clear();

                    } else if (responseObject.getString("status").contains("already")) {
                        showClosePreviousTripDialog(trip, apiClient, view);
                    } else {
                        Toast.makeText(context, responseObject.getString("status"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent after every successful reply, whatever the status and even after a JSON
                // failure, so refresh_data receivers reload even when no trip was created.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("refresh_data"));
                AppUtils.dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // The loading dialog is closed on both paths, so the error path must dismiss it
                // itself.
                AppUtils.dismissLoadingDialog();
                Toast.makeText(context, getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", trip.phoneNumber);
        try {
            // Coordinates are stored as [latitude, longitude], so [12.97, 77.59] yields
            // '12.97,77.59'; a null or short list throws, and the catch stores null instead.
            map.put("src", String.valueOf(trip.origin.coordinates.get(0)) + "," + String.valueOf(trip.origin.coordinates.get(1)));
        } catch (Exception e) {
            map.put("src", null);
        }
        try {
            map.put("dest", String.valueOf(trip.destination.coordinates.get(0)) + "," + String.valueOf(trip.destination.coordinates.get(1)));
        } catch (Exception e) {
            map.put("dest", null);
        }
        // When closePrevious is false the key is left out rather than set to false.
        if (closePrevious) {
            map.put("is_close_previous_trip", Boolean.TRUE);
        }
        map.put("origin", trip.origin.address);
        map.put("destination", trip.destination.address);
        map.put("truck_number", trip.truckNumber);
        if (!trip.vehicleType.equals("")) {
            map.put("vh_type", trip.vehicleType);
        }
        map.put("token", ApiClient.authToken);
        apiClient.sendRequest(new JSONObject(map), "https://service.example/api/b/trip/create/", responseCallback);
    }

    /**
     * Builds and shows the consent popup on dialog's context with the permission_sms_sent_to text
     * followed by dialog.phoneNumber, shows only the OK button, and stores the popup in
     * dialog.alertDialog.
     */
    public static AlertDialog showConsentPopup(AddTripDialog dialog) {
        Integer img = R.drawable.ic_info_outline_black_24dp;
        String message = dialog.getString(R.string.permission_sms_sent_to) + dialog.phoneNumber;
        View.OnClickListener yesClickListener = new ConsentPopupClickListener(dialog);
        String yesText = dialog.getString(R.string.ok);
        AlertDialog.Builder mBuilder;
        LayoutInflater li = LayoutInflater.from(dialog.context);
        View dialogView = li.inflate(R.layout.custom_popup_layout, null, false);

        // | - create dialog - |
        mBuilder = new AlertDialog.Builder(dialog.context);
        mBuilder.setView(dialogView);
        AlertDialog alertDialog = mBuilder.create();


        if (img != null) {
            ((ImageView) dialogView.findViewById(R.id.imgPopup)).setImageResource(img);
            ((TextView) dialogView.findViewById(R.id.tvPopupMessage)).setText(message);
        } else dialogView.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btnYes).setOnClickListener(yesClickListener);
        if (!TextUtils.isEmpty(yesText)) ((Button) dialogView.findViewById(R.id.btnYes)).setText(yesText);
        // The No button is hidden, yet still gets AlertCancelClickListener below.
        dialogView.findViewById(R.id.btnNo).setVisibility(View.GONE);

        dialogView.findViewById(R.id.btnNo).setOnClickListener(new AlertCancelClickListener(dialog, alertDialog));
        // With cancelling disabled, the OK button's listener is the way out of this popup.
        alertDialog.setCancelable(false);
        alertDialog.show();
        dialog.alertDialog = alertDialog;
        return alertDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog() exists here; the transparent window background
        // lets only the custom layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * An OK 1005 result fills etMobile from the picked contact; 964 and 963 store the chosen
     * place. A 1005 result that is not RESULT_OK falls into the second branch, where only
     * RESULT_ERROR does anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1005: contact picker, 964: origin place search, 963: destination place search
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(contactData, null, null, null, null);

            // Assumes a non-null cursor; both cursors are closed after use.
            if (cursor.moveToFirst()) {
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read as text; only the value '1' leads to the phone lookup.
                if (hasPhone.equalsIgnoreCase("1")) {
                    // Phone rows are matched by CONTACT_ID with the contact's _ID bound to the
                    // '?'; when several match, only the first is used.
                    Cursor phones = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    // A contact with no phone row leaves the mobile field as it is.
                    if (phones.moveToFirst()) {
                        String number = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Spaces are removed before '+91', so '+91 98765 43210' becomes
                        // '9876543210'.
                        number = number.replace(" ", "").replace("+91", "");

                        if (etMobile != null) {
                            etMobile.setText(number);
                        }
                    }
                    phones.close();
                }
            }
            cursor.close();
        } else if (requestCode == 963 || requestCode == 964 || requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
            /*
             * Receive result from place search activity and set the location name to etFrom or etTo,
             * and the coordinates and name in tripData for further use.
             */
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Only 964 and 963 arrive here with RESULT_OK, because an OK 1005 is handled
                // above; 964 fills the origin and the other code fills the destination.
                if (requestCode == 964) {
                    etFrom.setText(place.getName());
                    viewModel.place.postValue(place);
                    // Stored as [latitude, longitude], the index order createTrip reads when
                    // building src and dest.
                    tripData.origin.coordinates = new ArrayList<>(Arrays.asList(place.getLatLng().latitude, place.getLatLng().longitude));
                    tripData.origin.address = place.getName();
                } else {
                    etTo.setText(place.getName());
                    viewModel.destinationPlace.postValue(place);
                    tripData.destination.coordinates = new ArrayList<>(Arrays.asList(place.getLatLng().latitude, place.getLatLng().longitude));
                    tripData.destination.address = place.getName();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An error result carries a Status whose message is logged; a cancelled search
                // changes nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e("add_trip_dialog", status.getStatusMessage());

            }
        }
    }


    /**
     * Checks the box only when the auto_trip_end preference is exactly 'true'; any other value
     * unchecks it.
     */
    public void updateAutoEndCheckbox() {
        if (PrefsUtil.getPrefString(context, "auto_trip_end").equals("true")) {
            cbAutoEnd.setChecked(true);
        } else {
            cbAutoEnd.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume shows any preference change made while the fragment was not
        // resumed.
        updateAutoEndCheckbox();
    }

    /**
     * Shows a separate non-cancelable dialog: its yes view hands trip, apiClient, view and that
     * dialog to AddTripConfirmListener, and its cancel view goes to DismissClickListener.
     */
    public void showClosePreviousTripDialog(TripInfo trip, ApiClient apiClient, View view) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_close_previous_trip);
        // Called after setContentView so the window takes the full screen width with height
        // fitting its content.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView btnYes = dialog.findViewById(R.id.tvYes);
        TextView btnCancel = dialog.findViewById(R.id.tvCancel);

        btnYes.setOnClickListener(new AddTripConfirmListener(this, trip, apiClient, view, dialog));
        btnCancel.setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }
}
