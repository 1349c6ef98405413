/*
 * Handles the profile form's submit button. It copies the name, email and company fields into the
 * fragment's profile and checks the email. A bad email marks the field with an error. A good one
 * marks the field valid, shows the loading dialog and registers the user, with
 * ProfileUpdateCallback receiving the result.
 */
package app.ui.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.R;

public final class SubmitClickListener implements View.OnClickListener {
    public final UpdateProfileFragment form;

    public SubmitClickListener(UpdateProfileFragment form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        // The fields are copied into the profile before validation, so they hold the typed text
        // even when the email check fails and nothing is sent.
        form.profile.name = form.nameEditText.getText().toString();
        form.profile.email = form.emailEditText.getText().toString();
        form.profile.compName = form.companyEditText.getText().toString();

        if (TextUtils.isEmpty(form.profile.email) || !Patterns.EMAIL_ADDRESS.matcher(form.profile.email).matches()) {
            form.emailLayout.setError("Enter valid email");
            form.emailLayout.setErrorIconDrawable(R.drawable.ic_cancel_red_24dp);
        } else {
            form.emailLayout.setError("");
            form.emailLayout.setErrorIconDrawable(R.drawable.ic_check_circle_green);
            form.emailLayout.setBoxStrokeColor(Color.GREEN);

            AppUtils.showLoadingDialog(form.getContext());
            // Passing "" makes registerUser keep getPhoneNumber's value, since it replaces that
            // value only with a number longer than five characters.
            form.apiClient.registerUser(form.profile, new ProfileUpdateCallback(form), "");
        }
    }
}
