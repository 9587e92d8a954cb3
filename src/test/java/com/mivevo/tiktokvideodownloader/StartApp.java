package com.mivevo.tiktokvideodownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mivevo.tiktokvideodownloader.Activity.RequestPermissionsActivity;
import com.mivevo.tiktokvideodownloader.Activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app under Robolectric as Android does, from the manifest's launcher, lets
 * the splash time pass, taps Allow on the permission request and prints each screen it reaches.
 * mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Each pass builds the screen that the previous one started; the loop ends when a screen
        // starts nothing, because getNextStartedActivity then gives null.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            if (screen instanceof SplashScreen) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
            } else if (screen instanceof RequestPermissionsActivity) {
                // This takes the permission request intent out of the queue. That intent names no
                // screen class, so left there it would reach Class.forName on the next pass.
                System.out.println("== system dialog " + shadowOf(app()).getNextStartedActivity().getAction() + ": Allow");
                grantStorage();
                screen.onRequestPermissionsResult(1, new String[0], new int[0]);
            }
            intent = shadowOf(app()).getNextStartedActivity();
        }
    }
}
