package in.mivatix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.standin.SignInActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import app.model.UserProfile;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.ui.listener2.GoogleSignInClickListener;
import app.ui.listener2.LoginRegisterResponseListener;
import app.ui.listener2.PrivacyPolicyClickListener;
import app.ui.listener2.TermsCheckClickListener;
import app.ui.listener2.TripDetailBaseActivity;

import in.mivatix.app.R;

/**
 * Sign-in screen. The terms box must be ticked before either sign-in (phone, or Google with
 * request code 125). A signed-in user is registered with the backend (/api/b_reg/), and
 * LoginRegisterResponseListener opens MainActivity on success.
 */
public class LoginIntoFirebaseActivity extends TripDetailBaseActivity {
    public static final int RC_SIGN_IN = 123;
    public static final int RC_GOOGLE_SIGN_IN = 125;

    public CheckBox termsCheckBox;
    /**
     * Anchor of the Snackbar messages.
     */
    public View contentView;
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_into_firebase);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        contentView = coordinatorLayout;
        termsCheckBox = findViewById(R.id.cb_terms);
        findViewById(R.id.btn_phone_sign_in).setOnClickListener(new TermsCheckClickListener(this));
        findViewById(R.id.btn_google_sign_in).setOnClickListener(new GoogleSignInClickListener(this));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * Opens the phone sign-in screen; its result arrives with request code RC_SIGN_IN.
     */
    public void startFirebaseUi() {
        startActivityForResult(new Intent(this, SignInActivity.class), RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK && user != null) {
                AppUtils.showLoadingDialog(context);
                registerUser(user.getDisplayName(), user.getEmail());
            } else {
                showMessage("Sign in cancelled");
            }
        } else if (requestCode == RC_GOOGLE_SIGN_IN) {
            // GoogleSignInClickListener showed the loading dialog before opening the picker; it
            // stays up during registration.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful() && user != null) {
                GoogleSignInAccount account = task.getResult();
                registerUser(account.getDisplayName(), account.getEmail());
            } else {
                AppUtils.dismissLoadingDialog();
                showMessage("Sign in cancelled");
            }
        }
    }

    /**
     * Registers the signed-in user with a fresh token; the reply goes to
     * LoginRegisterResponseListener, which dismisses the loading dialog shown before.
     */
    public void registerUser(String name, String email) {
        UserProfile userProfile = new UserProfile();
        userProfile.name = name;
        userProfile.email = email;
        userProfile.fcmToken = FirebaseInstanceId.getInstance().getToken();
        ApiClient.getInstance(this).registerUser(userProfile, new LoginRegisterResponseListener(this), null);
    }
}
