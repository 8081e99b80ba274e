/*
 * Opens the app as a launcher would, inside a Robolectric sandbox with the test backend running.
 * It sets up the launcher activity, lets the splash delay pass, then builds whatever activity the
 * splash started. After letting replies settle, it prints that screen's class and saves a PNG of
 * its window.
 */
package com.elrazo.hz.hm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): with the backend stand-in running, Android's launcher intent opens the app
 * (App, then its launcher activity); after the splash delay the screen reached is printed and
 * drawn to target/start.png. Kept out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        // Asks the package manager for the app's launcher intent, so the test does not name the
        // first activity itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start and resume, so the splash schedules its delayed step here.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper's clock forward three seconds and runs whatever falls due, which
        // covers the splash's posted delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the intent the splash started. If the splash started nothing, this is null and the
        // next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Twenty rounds of 50 ms of real sleep plus 50 ms of looper time, one second in total.
        // This gives background network replies time to arrive and run on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("|> screen reached: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        // The decor view size comes from the screen qualifiers: 360 by 640 dp at xhdpi's 2x is 720
        // by 1280 pixels for a full-screen window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; the write fails if there is no target
        // folder there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("|> screenshot: target/start.png");
    }
}
