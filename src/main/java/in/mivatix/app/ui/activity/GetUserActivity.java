package in.mivatix.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import app.model.UserProfile;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.ui.listener2.ChangeMobileClickListener;
import app.ui.listener2.NextStepClickListener;
import app.ui.listener2.PreviousPageClickListener;
import app.ui.listener2.ResetCounterRunnable;
import app.ui.listener2.TripDetailBaseActivity;
import app.ui.listener2.UserEditorActionListener;
import app.ui.listener2.UserFetchResponseListener;

import in.mivatix.app.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Profile wizard for a signed-in user. It first asks the backend for an existing profile
 * (/api/b_get_user/); a known user is stored and sent on to MainActivity by
 * UserFetchResponseListener. Otherwise page 0 takes name, email and company and registers the
 * user (NextStepClickListener), and page 1 shows the signed-in phone number with a way to change
 * it (sign out and sign in again).
 */
public class GetUserActivity extends TripDetailBaseActivity {
    public String tag = "GetUserActivity";
    public ViewPager viewPager;
    public int[] pageLayouts;
    public Button nextButton;
    public Button backButton;
    public EditText nameField;
    public EditText emailField;
    /**
     * Bound to et_company_name by NextStepClickListener; stored as the profile's compName.
     */
    public EditText companyField;
    public UserProfile userDetails;
    public FirebaseUser firebaseUser;
    public ApiClient apiHelper;
    /**
     * The signed-in phone number without +91, sent with the registration.
     */
    public String phoneNumber;
    public int backPressCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user);
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        apiHelper = ApiClient.getInstance(this);
        phoneNumber = apiHelper.getPhoneNumber();
        userDetails = new UserProfile();
        pageLayouts = new int[]{R.layout.user_details_page, R.layout.user_phone_page};
        viewPager = findViewById(R.id.view_pager);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
        viewPager.setAdapter(new ProfilePagerAdapter(this));
        nextButton.setOnClickListener(new NextStepClickListener(this));
        backButton.setOnClickListener(new PreviousPageClickListener(this));

        // An existing profile skips the wizard.
        AppUtils.showLoadingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        apiHelper.sendRequest(new JSONObject(params), "https://dashboard.example/api/b_get_user/", new UserFetchResponseListener(this));
    }

    /**
     * The first Back only warns; a second Back within two seconds leaves.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount >= 1) {
            super.onBackPressed();
            return;
        }
        backPressCount++;
        showMessage("Press back again to exit");
        new Handler(Looper.getMainLooper()).postDelayed(new ResetCounterRunnable(this), 2000);
    }

    /**
     * Sets the Firebase user's display name and email from userDetails; null values are left
     * unchanged.
     */
    public static void updateFirebaseNameEmail(GetUserActivity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || activity.userDetails == null) {
            return;
        }
        if (activity.userDetails.name != null) {
            user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(activity.userDetails.name).build());
        }
        if (activity.userDetails.email != null) {
            user.updateEmail(activity.userDetails.email);
        }
    }

    /**
     * One page per entry of pageLayouts: page 0 binds the name field and sends the keyboard's done
     * action to the next button; page 1 shows the phone number and the change-mobile button.
     */
    public static class ProfilePagerAdapter extends PagerAdapter {
        public final GetUserActivity activity;

        public ProfilePagerAdapter(GetUserActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.pageLayouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(activity).inflate(activity.pageLayouts[position], container, false);
            if (position == 0) {
                activity.nameField = view.findViewById(R.id.et_name);
                ((EditText) view.findViewById(R.id.et_company_name)).setOnEditorActionListener(new UserEditorActionListener(this));
            } else if (position == 1) {
                if (activity.firebaseUser != null) {
                    ((EditText) view.findViewById(R.id.et_phone)).setText(activity.firebaseUser.getPhoneNumber());
                }
                view.findViewById(R.id.btn_change_mobile).setOnClickListener(new ChangeMobileClickListener(this));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
