/*
 * Builds the refer-and-earn screen in onCreateView, filling fields of the concrete subclass it
 * casts itself to. It shows a referral number taken from the Firebase phone number, or from a
 * stored "true_profile" JSON. It builds a long Firebase Dynamic Link carrying ApiClient's phone
 * number and posts it, with the FCM and auth tokens, to the refer endpoint through
 * ReferUrlCallback. StringObserver is registered on the view model's referUrl.
 */
package app.ui.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;

import in.mivatix.app.R;

import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.TokenCacheListener;
import app.wallet.DashboardViewModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReferFragmentBase extends Fragment {
    public Context context;
    public DashboardViewModel viewModel;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context is set here only when an activity exists; onViewCreated sets it again from the
        // view.
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
            context = getContext();
        }
        // Every concrete subclass must be a BundleDebugActivity, or this cast throws
        // ClassCastException.
        BundleDebugActivity subThis = (BundleDebugActivity) this;
        View view = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);
        subThis.referCodeText = view.findViewById(R.id.tvReferCode);
        String phoneNumber;
        if (ApiClient.firebaseUser != null) {
            // Requests the ID token without forcing a refresh; the result goes to the shared
            // TokenCacheListener.
            ApiClient.firebaseUser.getIdToken(false).addOnCompleteListener(TokenCacheListener.INSTANCE);
        }
        // Shows the Firebase phone number with "+91" removed, so "+91" plus ten digits becomes the
        // ten digits alone. With no user or no phone the number is empty.
        phoneNumber = ApiClient.firebaseUser != null && ApiClient.firebaseUser.getPhoneNumber() != null ?
                ApiClient.firebaseUser.getPhoneNumber().replace("+91", "") : "";
        // A stored "true_profile" other than "0" is parsed and its phoneNumber replaces the
        // Firebase one. A parse failure or a missing key keeps the earlier value.
        if (PrefsUtil.getPrefString(context, "true_profile") != null) {
            String profileData = PrefsUtil.getPrefString(context, "true_profile");
            if (!profileData.equals("0")) {
                try {
                    JSONObject profile = new JSONObject(profileData);
                    phoneNumber = profile.getString("phoneNumber").replace("+91", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        subThis.referCodeText.setText(phoneNumber);
        subThis.shareButton = view.findViewById(R.id.btn_ref_share);
        subThis.shareButton.setOnClickListener(new ShareAppClickListener(subThis));
        subThis.smsShareButton = view.findViewById(R.id.btn_ref_share_sms);
        subThis.smsShareButton.setOnClickListener(new ShowShareDialogListener(subThis));
        // observeForever has no lifecycle owner, so this observer stays registered after the view
        // is gone.
        subThis.viewModel.referUrl.observeForever(new StringObserver(subThis));
        // The link target is the fixed prefix combined with ApiClient's phone number, not the
        // number shown in referCodeText.
        String DYNAMIC_LINK = "https://links.example/r/?u=" + ApiClient.getInstance(subThis.context).getPhoneNumber();
        // The loading dialog is shown before the dynamic link is built and the refer request is
        // sent.
        AppUtils.showLoadingDialog(subThis.context);

        // Build the long dynamic link for the referral
        DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Uri link = Uri.parse(DYNAMIC_LINK);
        linkBuilder.setLink(link);
        linkBuilder.setDomainUriPrefix("https://links.example");
        String packageName = subThis.context.getApplicationContext().getPackageName();
        // The Android package name and minimum version 125 become the "apn" and "amv" parameters
        // of the long dynamic link.
        linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName)
                .setMinimumVersion(125).build());
        // buildDynamicLink assembles the long link locally from the pieces set above, with no
        // network call.
        Uri longLink = linkBuilder.buildDynamicLink().getUri();
        String referUrl = longLink.toString();
        ApiClient apiClient = subThis.viewModel.apiClient;
        ReferUrlCallback callback = new ReferUrlCallback(subThis);
        // The request body carries the phone number, FCM token, long refer link and auth token,
        // and is posted to the refer endpoint with ReferUrlCallback as handler.
        HashMap map = new HashMap<>();
        map.put("phone_number", apiClient.getPhoneNumber());
        map.put("fcm_token", FirebaseInstanceId.getInstance().getToken());
        map.put("refer_url", referUrl);
        map.put("token", ApiClient.authToken);
        apiClient.sendRequest(new JSONObject(map), "https://dashboard.example/api/b_refer/", callback);
        // The inflated view is kept in rootView as well as being returned.
        rootView = view;
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
    }
}
