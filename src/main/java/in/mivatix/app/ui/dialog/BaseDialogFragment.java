package in.mivatix.app.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's configured dialogs (ShareAppDialog, RecentContactDialog, AddNumberDialog): the
 * caller gives the dialog a Config naming the fragment manager and the tag to show it under.
 */
public class BaseDialogFragment<C> extends DialogFragment {
    /**
     * C is the subclass's own Config type.
     */
    public C config;

    public static class Config {
        public FragmentManager fragmentManager;
        /** Set by each subclass's Config. */
        public String tag;

        /**
         * Only the fragment manager is set here, and tag stays null until a subclass sets it.
         */
        public Config(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }
}
