/*
 * Copies each new refer URL into the activity's referUrl field, which ShareAppClickListener
 * appends to the share text.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

public final class
StringObserver implements Observer<String> {

    public final BundleDebugActivity fragment;

    public StringObserver(
            BundleDebugActivity
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onChanged(
            String
            referUrl) {

        fragment.referUrl = referUrl;
    }
}
