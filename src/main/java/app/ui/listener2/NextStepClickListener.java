/*
 * Drives the next button of the profile pager. On the first page it checks the email and company
 * fields and fills the activity's UserProfile with name, email, company, the signed-in Firebase
 * user's phone and an FCM token. It then sends a registration request answered by
 * RegisterResponseListener. Invalid input returns before the pager moves; otherwise, and on later
 * pages, it advances one page and updates the step label.
 */
package app.ui.listener2;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.GetUserActivity;

import app.model.UserProfile;
import app.remote.AppUtils;

// View.OnClickListener for the next step button for the UserProfile view.
public final class NextStepClickListener implements View.OnClickListener {
    public final GetUserActivity activity;

    public NextStepClickListener(GetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // current is the one-based number of the page being left, which is also the zero-based
        // index of the page to show next.
        final int current = activity.viewPager.getCurrentItem() + 1;
        Log.e("btnNext", String.valueOf(current - 1));

        // Only page 0 has checks; other pages go straight on to advancing.
        switch (current - 1) {
            case 0:

                activity.companyField = this.activity.findViewById(R.id.et_company_name);

                activity.backButton.setVisibility(View.VISIBLE);
                activity.emailField = this.activity.findViewById(R.id.et_email);
                // userDetails is dereferenced here, so it must already be non-null when next is
                // pressed on the first page.
                activity.userDetails.email = activity.emailField.getText().toString().trim();
                final TextInputLayout emailLayout = this.activity.findViewById(R.id.edit_email);

                // An empty or malformed email marks the field with an error and returns, so the
                // page stays put and no request is sent.
                if (TextUtils.isEmpty(activity.userDetails.email) || !Patterns.EMAIL_ADDRESS.matcher(activity.userDetails.email).matches()) {
                    emailLayout.setError("Enter valid email");
                    emailLayout.setErrorIconDrawable(R.drawable.ic_cancel_red_24dp);
                    return;
                } else {
                    emailLayout.setError("");
                    emailLayout.setErrorIconDrawable(R.drawable.ic_check_circle_green);
                    emailLayout.setBoxStrokeColor(Color.GREEN);
                }
                // A missing or blank company name shows a toast and returns without advancing.
                if (activity.companyField.getText() != null && activity.companyField.getText().toString().trim().length() > 0) {
                    if (activity.userDetails == null) {
                        activity.userDetails = new UserProfile();
                    }
                    activity.userDetails.phoneNumber = activity.firebaseUser.getPhoneNumber();
                    final EditText phn = this.activity.findViewById(R.id.et_phone);
                    phn.setText(activity.firebaseUser.getPhoneNumber());

                    activity.userDetails.name = activity.nameField.getText().toString().trim();
                    activity.userDetails.email = activity.emailField.getText().toString().trim();
                    activity.userDetails.compName = activity.companyField.getText().toString().trim();

                    // Shown just before the registration call, which also receives the activity's
                    // phoneNumber alongside the profile.
                    AppUtils.showLoadingDialog(activity);
                    activity.userDetails.fcmToken = FirebaseInstanceId.getInstance().getToken();
                    activity.apiHelper.registerUser(activity.userDetails, new RegisterResponseListener(activity), activity.phoneNumber);
                } else {
                    Toast.makeText(activity.context, "Please enter name first", Toast.LENGTH_LONG).show();
                    return;
                }
                break;

        }
        final TextView textView;
        Log.e("btnNext", "Updated current" + current);

        // Advances only within the page count. For example, current 1 with 3 pages shows "Step
        // 2 of 3".
        if (current < activity.pageLayouts.length) {
            activity.viewPager.setCurrentItem(current);
            textView = this.activity.findViewById(R.id.tvStepInfo);
            textView.setText("Step " + (current + 1) + " of " + activity.pageLayouts.length);
            Log.e("btnNext", " current is " + current);
            // When page 1 is shown, its phone field is filled from the Firebase user's number.
            if (current == 1) {
                final EditText phone = this.activity.findViewById(R.id.et_phone);
                phone.setText(activity.firebaseUser.getPhoneNumber());
            }
        }
    }
}
