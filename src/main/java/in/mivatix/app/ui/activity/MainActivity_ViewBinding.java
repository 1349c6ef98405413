package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import in.mivatix.app.R;

public class MainActivity_ViewBinding extends AbsSearchBarActivity_ViewBinding {
    private MainActivity target;

    /**
     * Binds the app bar and search bar container through the parent bindings, then the tour
     * placeholders, tabs and pager. Every view is required; a missing id fails at bind time.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.dummyScreenList = Utils.findRequiredViewAsType(source, R.id.dummyScreenList, "field 'dummyScreenList'", RelativeLayout.class);
        target.dummyScreenBottom = Utils.findRequiredViewAsType(source, R.id.dummyScreenBottom, "field 'dummyScreenBottom'", RelativeLayout.class);
        target.dummyFabAdd = Utils.findRequiredViewAsType(source, R.id.dummyFabAdd, "field 'dummyFabAdd'", FloatingActionButton.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dummyScreenList = null;
        target.dummyScreenBottom = null;
        target.dummyFabAdd = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
