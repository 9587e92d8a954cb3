/*
 * Tests the auto download switch in HomeFrag and the Clipboard service it drives. HomeFrag offers
 * the switch only below Android 10, so tests set SDK_INT to 28 by reflection, and restoreSdk puts
 * the real value back after each test. The cases check that the switch starts and stops the
 * service and saves "Auto", that the service downloads only a copied platform link, and that
 * ending the service unchecks the switch.
 */
package com.mivevo.tiktokvideodownloader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.View.Clipboard;
import com.mivevo.tiktokvideodownloader.View.Preference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutoDownloadTest extends AppTestBase {

    /**
     * Captured when the class loads, before any test changes SDK_INT.
     */
    private static final int SDK = Build.VERSION.SDK_INT;

    /** HomeFrag offers auto download below Android 10 only. */
    private static void belowAndroid10() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    private static boolean auto() {
        return new Preference(app()).getBoolean("Auto", false);
    }

    private static ServiceController<Clipboard> startedService() {
        // Robolectric only records the start, so building the service with the same intent is what
        // runs its onCreate.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(Clipboard.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(Clipboard.class, started).create();
    }

    @Test
    public void switchStartsAndStopsTheServiceAndKeepsItsState() {
        BottomTabsActivity main = mainScreen().get();
        // At the real SDK level the auto download row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.loutAutoDownload).getVisibility());
        belowAndroid10();
        // Rebuilds the main screen so HomeFrag reads the lowered SDK level.
        main = mainScreen().get();
        HomeFrag.switchauto.setChecked(true);
        assertNotNull(shadowOf(startedService().get()).getLastForegroundNotification());
        assertTrue(auto());
        assertEquals("Download Tiktok video Automatically!", ShadowToast.getTextOfLatestToast());

        HomeFrag.switchauto.setChecked(false);
        // Unchecking stops the same service class that checking started.
        assertEquals(Clipboard.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(auto());

        // Writes the setting directly; switching tabs away and back rebuilds HomeFrag, which must
        // load the setting into the switch.
        new Preference(app()).setBoolean("Auto", true);
        main.bottomNavigationBar.getChildAt(1).performClick();
        main.bottomNavigationBar.getChildAt(0).performClick();
        idle();
        assertTrue(HomeFrag.switchauto.isChecked());
    }

    @Test
    public void copiedPlatformLinkIsDownloadedAndOtherTextLeftAlone() throws Exception {
        startApi("7001", "7002");
        belowAndroid10();
        ServiceController<Clipboard> service = Robolectric.buildService(Clipboard.class).create();
        // -1 means no download has been queued yet; waitFor polls until a download id replaces it.
        HomeFrag.enq = -1;
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        // The example.com link is not a platform link and must be ignored; the second clip swaps
        // id 7001 for 7002.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see https://example.com/video/7001"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see " + DownloadTest.LINK.replace("7001", "7002")));
        waitFor(() -> HomeFrag.enq != -1);
        ShadowDownloadManager downloads = shadowOf(MyApplication.downloadManager);
        // Exactly one request proves the first clip was skipped.
        assertEquals(1, downloads.getRequestCount());
        // The API server on port 8089 serves each id as /video/<id>.mp4.
        assertEquals("http://localhost:8089/video/7002.mp4", shadowOf(downloads.getRequest(HomeFrag.enq)).getUri().toString());
        service.destroy();
    }

    @Test
    public void switchFollowsTheServiceEnd() {
        belowAndroid10();
        mainScreen();
        HomeFrag.switchauto.setChecked(true);
        // Destroying the service, not touching the switch, must uncheck it.
        startedService().destroy();
        idle();
        assertFalse(HomeFrag.switchauto.isChecked());
        assertFalse(auto());
    }
}
