/*
 * Shows the static FAQ screen: the fragment only inflates fragment_faq without attaching it,
 * leaving that to the fragment manager, and adds no behaviour of its own.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.mivatix.app.R;

/**
 * FAQ screen.
 * Layout: fragment_faq.xml
 */
public class FaqFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }
}
