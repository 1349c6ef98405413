/*
 * Profile edit screen. onCreate gets the signed-in Firebase user and an ApiClient, and makes sure
 * a UserProfile exists. onViewCreated binds the name, phone, email and company fields. It fills in
 * the name from the Firebase display name and the phone from the ApiClient, then hands this
 * fragment to SubmitClickListener for the submit button.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.model.UserProfile;
import app.remote.ApiClient;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.mivatix.app.R;

public class UpdateProfileFragment extends Fragment {

    public final String TAG = UpdateProfileFragment.class.getSimpleName();
    public EditText nameEditText;
    public EditText phoneEditText;
    public EditText emailEditText;
    public EditText companyEditText;

    public Context context;
    public FirebaseUser firebaseUser = null;
    public ApiClient apiClient;
    public UserProfile profile = null;
    public TextInputLayout emailLayout;
    public AppCompatButton submitButton;

    public UpdateProfileFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when nobody is signed in; the fields then stay empty.
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // getContext() gives the host context, since onCreate runs once the fragment is attached.
        this.apiClient = ApiClient.getInstance(getContext());
        // Keeps any profile assigned before onCreate, otherwise starts an empty one.
        if (profile == null) profile = new UserProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_profile, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        // Call the superclass's onViewCreated method
        super.onViewCreated(rootView, savedInstanceState);
        this.context = rootView.getContext();
        nameEditText = rootView.findViewById(R.id.et_name);
        phoneEditText = rootView.findViewById(R.id.et_phone);
        emailEditText = rootView.findViewById(R.id.et_email);
        emailLayout = rootView.findViewById(R.id.edit_email);
        companyEditText = rootView.findViewById(R.id.et_company_name);
        submitButton = rootView.findViewById(R.id.btnUpdateProfileSubmit);

        apiClient = ApiClient.getInstance(context);

        // The email and company fields are bound but not filled in here.
        if (firebaseUser != null) {
            nameEditText.setText(firebaseUser.getDisplayName());
            phoneEditText.setText(apiClient.getPhoneNumber());
        }

        // Attached last, once every field reference on this fragment is set.
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }
}
