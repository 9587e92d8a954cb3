package com.mivevo.tiktokvideodownloader;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Activity.RequestPermissionsActivity;
import com.mivevo.tiktokvideodownloader.Activity.SplashScreen;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsAtSplashAndReachesMainScreenThroughPermission() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Video Downloader for TikTok"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        assertTrue(splash.isFinishing());

        BottomTabsActivity first = follow(BottomTabsActivity.class).get();
        assertTrue(first.isFinishing());
        RequestPermissionsActivity permissions = follow(RequestPermissionsActivity.class).get();
        grantStorage();
        permissions.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});

        BottomTabsActivity main = follow(BottomTabsActivity.class).get();
        assertEquals("Video Downloader for TikTok", main.toolbarTitle.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof HomeFrag);
    }
}
