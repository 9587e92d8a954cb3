package com.mivevo.tiktokvideodownloader;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the app as Robolectric runs it, the next screen that it starts, the video API
 * stand-in on a temporary folder, and the visible texts of a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected VideoApiServer api;

    @After
    public void stopApi() {
        // Stopped after each test so the next one can bind the same port.
        if (api != null) api.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Builds the screen that the app started last, as Android would. */
    public static <T extends Activity> ActivityController<T> follow(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the started intent itself, so its extras reach the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    public static ActivityController<BottomTabsActivity> mainScreen() {
        // Granted first so that the main screen opens with storage permission in place.
        grantStorage();
        ActivityController<BottomTabsActivity> controller = Robolectric.buildActivity(BottomTabsActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until the condition holds, for work that comes back from a thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, before the assert below fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The video API stand-in on the port of api_url, serving a folder with these video ids. */
    protected void startApi(String... ids) throws Exception {
        File folder = Files.createTempDirectory("videos").toFile();
        // Registered before its files; deleteOnExit works in reverse order, so the files go first
        // and the folder is empty when its turn comes.
        folder.deleteOnExit();
        for (String id : ids) {
            File video = new File(folder, id + ".mp4");
            Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
            video.deleteOnExit();
        }
        // Port 8089 must match the one in api_url; downloads are expected at localhost:8089.
        api = new VideoApiServer(folder, 8089);
        api.start();
    }

    public static UnifiedNativeAd ad(final String headline) {
        // Gives a headline, an advertiser and a call to action, the three texts that the ad tests
        // check.
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public String getAdvertiser() {
                return "Advertiser";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }
        };
    }

    /** The texts that a person sees on the view and its children. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its children too, so the whole branch is skipped.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are left out; the order is depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
