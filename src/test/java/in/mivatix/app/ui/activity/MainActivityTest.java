package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import in.mivatix.app.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void start() {
        Backend.start();
    }

    @Test
    public void signedOutLaunchOpensTheLanguageScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInLaunchShowsTheMainScreen() {
        Backend.signIn("9876500101");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Backend.waitUntil(() -> activity.viewModel.balance.getValue() != null);
    }
}
