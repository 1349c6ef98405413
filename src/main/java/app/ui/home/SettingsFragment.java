package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import in.mivatix.app.R;

import java.util.Objects;

/**
 * Shows the signed-in user's name and hosts the preference list below it.
 */
public class SettingsFragment extends Fragment {

    public TextView usernameView;

    public View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The inflated view is cached across calls, so going back to this fragment reuses the same
        // layout.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        usernameView = rootView.findViewById(R.id.username);
        // A signed-in user is required. Without one, requireNonNull throws before any text is set.
        d.h.d.p.r currentUser = FirebaseAuth.getInstance().f;
        Objects.requireNonNull(currentUser);
        usernameView.setText(currentUser.F());
        // A new preferences fragment is added into prefsContainer every time the view is created.
        SettingsFragment2 settingsFragment2 = new SettingsFragment2();

        b.m.a.r transaction = getActivity()
                .getSupportFragmentManager()
                .a();
        transaction.f(R.id.prefsContainer, settingsFragment2, null, 1);
        transaction.c();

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
