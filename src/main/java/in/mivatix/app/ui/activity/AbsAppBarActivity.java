/*
 * Base activity that wires a toolbar into the app bar: on each start it binds the toolbar views,
 * copies the activity title into the custom title view and blanks the action bar's own title, so
 * the title shows only once.
 */
package in.mivatix.app.ui.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listener2.ThemedActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.mivatix.app.R;

public abstract class AbsAppBarActivity extends ThemedActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mTextTitle;

    @Override
    public void onStart() {
        super.onStart();
        ButterKnife.bind(this, getWindow().getDecorView());
        mTextTitle.setText(getTitle());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
    }

}
