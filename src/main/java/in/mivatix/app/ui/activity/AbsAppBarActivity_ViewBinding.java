package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import in.mivatix.app.R;

public class AbsAppBarActivity_ViewBinding implements Unbinder {
    private AbsAppBarActivity target;

    /**
     * Each lookup fails immediately if its view id is missing from the layout, naming the field in
     * the error.
     */
    public AbsAppBarActivity_ViewBinding(AbsAppBarActivity target, View source) {
        this.target = target;

        // The app bar is only looked up so that a missing view fails early.
        AppBarLayout appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextTitle'", TextView.class);
    }

    /**
     * Clears the bound fields; a second call throws, because target is nulled first.
     */
    @Override
    public void unbind() {
        AbsAppBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTextTitle = null;
    }
}
