/*
 * Boots the app's launcher activity under Robolectric next to a FlightServer on port 18080. It
 * then draws the decor view into a bitmap, saves it as a PNG, and walks the view tree printing the
 * visible texts. The package manager's launch intent decides which activity starts, so the
 * manifest chooses it, not this code. The server is stopped in finally, so a failed start or a
 * failed draw still shuts it down.
 */
package com.melrinor.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import flightserver.FlightServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (its host here): the stand-in backend, then the launcher
 * activity named in the manifest; saves a picture of the first screen to target/screen.png and
 * prints its visible texts. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 18080 matches the local address the app's cabin-map URLs use in the other tests.
        FlightServer server = FlightServer.start(18080);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns the manifest's launcher intent. Its component
            // names the activity class, which is loaded by reflection, and asSubclass throws
            // unless it is an Activity.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing launch gives the activity the same intent that a launcher start would carry.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idling runs the posted work, including the first layout, so the decor view has a
            // non-zero size. Bitmap.createBitmap throws on a zero width or height.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Under GraphicsMode NATIVE the canvas draws real pixels. The size follows the screen
            // set by the qualifiers in @Config.
            root.draw(new Canvas(bitmap));
            File picture = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getName() + "; screen saved to " + picture.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * A depth-first walk that stops at any view that is not VISIBLE, so the children of hidden or
     * gone groups are skipped too. Empty TextViews print nothing, and subclasses such as buttons
     * and edit fields print their text.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
