/*
 * Binding for the search bar activity: the parent binds the toolbar and title, and
 * search_bar_container is looked up only so that a layout without it throws at bind time.
 */
package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class AbsSearchBarActivity_ViewBinding extends AbsAppBarActivity_ViewBinding {

    public AbsSearchBarActivity_ViewBinding(AbsSearchBarActivity target, View source) {
        super(target, source);


        FrameLayout searchBarContainer = Utils.findRequiredViewAsType(source, R.id.search_bar_container, "field 'mSearchBarContainer'", FrameLayout.class);
    }
}
