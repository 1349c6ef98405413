/*
 * Fills a ViewPager with one inflated page per layout in slideLayouts, using an inner PagerAdapter
 * that keys each page by its own view. The Next and Skip listeners receive the activity and can
 * reach viewPager and slideLayouts through its public fields.
 */
package in.mivatix.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.listener2.TripDetailBaseActivity;
import app.ui.listener2.WelcomeNextClickListener;
import app.ui.listener2.WelcomeSkipClickListener;

import in.mivatix.app.R;

/**
 * Intro slides shown before sign-in. Next moves through the slides and, past the last one, opens
 * LoginIntoFirebaseActivity; Skip opens it at once.
 */
public class WelcomeActivity extends TripDetailBaseActivity {
    public ViewPager viewPager;
    /**
     * Array order is page order, and getCount reads its length, so it must be set before the
     * adapter is attached.
     */
    public int[] slideLayouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        slideLayouts = new int[]{R.layout.welcome_slide_1, R.layout.welcome_slide_2, R.layout.welcome_slide_3};
        viewPager = findViewById(R.id.view_pager);
        // The adapter reads slideLayouts on each call, so the array has to be filled before this
        // line, as it is.
        viewPager.setAdapter(new SlidesAdapter());
        findViewById(R.id.btn_next).setOnClickListener(new WelcomeNextClickListener(this));
        findViewById(R.id.btn_skip).setOnClickListener(new WelcomeSkipClickListener(this));
    }

    /**
     * One page per entry of slideLayouts.
     */
    public class SlidesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with attachToRoot false and then calling addView attaches the page exactly
            // once; the returned view doubles as the page key.
            View view = LayoutInflater.from(WelcomeActivity.this).inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because each page's key is its own view.
            return view == object;
        }
    }
}
