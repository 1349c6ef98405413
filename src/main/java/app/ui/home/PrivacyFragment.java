/*
 * Shows the static privacy layout and wires no views. The public no-argument constructor lets the
 * framework recreate the fragment.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.mivatix.app.R;

public class
PrivacyFragment extends Fragment {

    public
    PrivacyFragment() {}

    @
            Override
    public
    View onCreateView(
            LayoutInflater
            inflater,
            ViewGroup
            container,
            Bundle
            savedInstanceState)
    {
        return  inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
