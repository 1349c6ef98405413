/*
 * Shows the signed-in Firebase user's phone number and places a new preferences fragment into the
 * prefsContainer view. The layout is inflated only the first time and the same root view is
 * returned on later calls.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.mivatix.app.R;

import java.util.Objects;

public class SettingsFragment extends Fragment {

    public TextView usernameView;

    public View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The cached root view is reused when the view is created again, so the layout is inflated
        // once for each fragment instance.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        usernameView = rootView.findViewById(R.id.username);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Throws NullPointerException when no user is signed in, so this screen needs an active
        // sign-in.
        Objects.requireNonNull(currentUser);
        usernameView.setText(currentUser.getPhoneNumber());
        // A new preferences fragment replaces the one in prefsContainer every time the view is created.
        SettingsFragment2 settingsFragment2 = new SettingsFragment2();

        // The transaction runs on the activity's fragment manager, not the child manager. commit
        // schedules it, so the preferences appear after this method returns.
        FragmentTransaction transaction = getActivity()
                .getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.prefsContainer, settingsFragment2, null);
        transaction.commit();

        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

}
