// Stand-in sign-in screen, in place of the hosted sign-in screens of Firebase Authentication
// (FirebaseUI phone sign-in) and of Google Sign-In, which cannot run here. The user types a
// phone number (10 digits; +91 is added) and, when it is opened for Google Sign-In (see
// GoogleSignInClient.getSignInIntent()), an email and a name. "Sign in" signs the user in through
// the FirebaseAuth stand-in and returns RESULT_OK (for Google Sign-In the result carries the
// account that GoogleSignIn.getSignedInAccountFromIntent reads); Back returns RESULT_CANCELED.
// The views carry tags (TAG_*) so a test can find them.
package com.google.firebase.auth.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SignInActivity extends Activity {
    /** Boolean extra: opened for Google Sign-In (asks for email and name too). */
    public static final String EXTRA_GOOGLE = "com.google.firebase.auth.standin.GOOGLE";
    /** Result extras of a Google sign-in. */
    public static final String EXTRA_ACCOUNT_ID = "com.google.firebase.auth.standin.ACCOUNT_ID";
    public static final String EXTRA_EMAIL = "com.google.firebase.auth.standin.EMAIL";
    public static final String EXTRA_NAME = "com.google.firebase.auth.standin.NAME";
    public static final String EXTRA_ID_TOKEN = "com.google.firebase.auth.standin.ID_TOKEN";

    public static final String TAG_PHONE = "phone";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_NAME = "name";
    public static final String TAG_SIGN_IN = "sign_in";

    private boolean google;
    private EditText phoneField;
    private EditText emailField;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        google = getIntent().getBooleanExtra(EXTRA_GOOGLE, false);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(google ? "Sign in with Google" : "Sign in with phone");
        title.setTextSize(20);
        root.addView(title);

        phoneField = field(root, TAG_PHONE, "Phone number (10 digits)", InputType.TYPE_CLASS_PHONE);
        if (google) {
            emailField = field(root, TAG_EMAIL, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            nameField = field(root, TAG_NAME, "Name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }

        Button signIn = new Button(this);
        signIn.setTag(TAG_SIGN_IN);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        root.addView(signIn);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String tag, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setTag(tag);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        root.addView(editText);
        return editText;
    }

    private void signIn() {
        String digits = phoneField.getText().toString().replaceAll("[\\s-]", "");
        if (digits.startsWith("+91")) {
            digits = digits.substring(3);
        }
        if (!digits.matches("[0-9]{10}")) {
            phoneField.setError("Enter a 10-digit phone number");
            return;
        }
        String email = null;
        String name = null;
        if (google) {
            email = emailField.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError("Enter a valid email");
                return;
            }
            name = nameField.getText().toString().trim();
            if (name.isEmpty()) {
                name = email.substring(0, email.indexOf('@'));
            }
        }
        FirebaseUser user = FirebaseAuth.getInstance().signIn("+91" + digits, email, name);
        Intent result = new Intent();
        if (google) {
            result.putExtra(EXTRA_ACCOUNT_ID, user.getUid());
            result.putExtra(EXTRA_EMAIL, email);
            result.putExtra(EXTRA_NAME, name);
            result.putExtra(EXTRA_ID_TOKEN, "google-idtoken-" + user.getUid());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
