package in.mivatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.remote.ApiClient;
import in.mivatix.app.ui.activity.MainActivity;

/**
 * The start command (README): starts the backend replacement, points the app at it and launches
 * the launcher activity under Robolectric, following the screens it opens; prints each screen's
 * texts and writes a PNG of the last one under target/. With -Dphone=<10 digits> the user signs in
 * first through the sign-in stand-in and is registered; with -Ddriver=<10 digits> too, a trip for
 * that driver is created as the add-trip dialog does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        // An empty value skips sign-in, registration and the trip.
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            ApiClient client = Backend.register(phone);
            String driver = System.getProperty("driver", "");
            if (!driver.isEmpty()) {
                Backend.createTrip(client, driver, "MH12AB1234", "Open Truck");
            }
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds at once, so this only drains the main looper.
        Backend.waitUntil(() -> true);
        // Real time for background threads to post their results, which the next call then runs.
        Thread.sleep(1500);
        Backend.waitUntil(() -> true);
        Intent next;
        // Follows a start only when the current activity finished itself, as a handoff does. A
        // start from an activity that stays open ends the walk.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing()) {
            print(activity);
            // Builds the started activity with the intent that started it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Backend.waitUntil(() -> true);
        }
        print(activity);
        View root = activity.getWindow().getDecorView();
        // Lays the window out at exactly 1080 by 1920 off-screen, the size of the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist; FileOutputStream creates no directories.
        File png = new File(System.getProperty("user.dir"), "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "");
    }

    private static void printTexts(View view, String indent) {
        // A view that is not visible hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
