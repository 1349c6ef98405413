package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.material.appbar.AppBarLayout;

import in.mivatix.app.R;

public class AbsAppBarActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup fails immediately if its view id is missing from the layout, naming the field in
     * the error.
     */
    public AbsAppBarActivity_ViewBinding(AbsAppBarActivity target, View source) {
        // The app bar is only looked up so that a missing view fails early.
        AppBarLayout appBarLayout = a_2.a(a_2.b(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = a_2.a(a_2.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTitle = a_2.a(a_2.b(source, R.id.toolbar_title, "field 'mTextTitle'"), R.id.toolbar_title, "field 'mTextTitle'", TextView.class);
    }
}
