/*
 * Tests the path from the main screen through DownloadVideoActivity to the download manager. It
 * covers opening the platform app or reporting it missing, filling the link field from the
 * clipboard, the checks made before a download, and a full download from the local API server that
 * startApi runs. It also covers the error toasts for an unknown video or a stopped server, Gson
 * reading a response with nested music images, the completion toast and VerifyString's address
 * search. Cases that reach the server use waitFor, because the answer arrives from another thread.
 */
package com.mivevo.tiktokvideodownloader;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Activity.DownloadVideoActivity;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.TikResponsePojo.AwemeResponse;
import com.mivevo.tiktokvideodownloader.View.VerifyString;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTestBase {

    /**
     * A link in the platform's format with id 7001; other tests make new ids with replace.
     */
    static final String LINK = "https://www.tiktok.com/@someone/video/7001";

    /**
     * Builds the screen with no intent extras, and idle runs pending start-up work before the link
     * is typed in.
     */
    private static DownloadVideoActivity downloadScreen(String link) {
        DownloadVideoActivity screen = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        idle();
        screen.linkEditText.setText(link);
        return screen;
    }

    /**
     * Resolves a string resource so it can be compared with toast text.
     */
    private static String toast(int message) {
        return app().getString(message);
    }

    @Test
    public void homeOpensTiktokOrSaysItIsMissingAndOpensTheDownloadScreen() {
        BottomTabsActivity main = mainScreen().get();
        main.findViewById(R.id.ll_opentiktok).performClick();
        // No launcher is registered for the package yet, so openTiktok shows a toast instead of
        // starting anything.
        assertEquals("TikTok is not installed", ShadowToast.getTextOfLatestToast());

        // Registers a launcher activity under open_app_package_name so getLaunchIntentForPackage
        // can find it.
        ComponentName tiktok = new ComponentName(toast(R.string.open_app_package_name), "com.zhiliaoapp.musically.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(tiktok);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(tiktok, launcher);
        main.findViewById(R.id.ll_opentiktok).performClick();
        assertEquals(tiktok, shadowOf(app()).getNextStartedActivity().getComponent());

        main.findViewById(R.id.ll_openDownload).performClick();
        // The main screen opens the download screen with an "enq" extra.
        assertTrue(follow(DownloadVideoActivity.class).getIntent().hasExtra("enq"));
    }

    @Test
    public void clipboardLinkFillsTheFieldOnResumeAndOnPaste() {
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "look at " + LINK + " now"));
        DownloadVideoActivity screen = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        // Advances the main looper clock by 500 ms so that work posted with a delay up to then
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LINK, screen.linkEditText.getText().toString());

        // Pasting text with no address leaves the field unchanged.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "no link here"));
        screen.pasteImage.performClick();
        assertEquals(LINK, screen.linkEditText.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("", LINK + "2"));
        screen.pasteImage.performClick();
        assertEquals(LINK + "2", screen.linkEditText.getText().toString());

        // The back button finishes the screen.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadChecksTheFieldThePlatformAndTheNetwork() {
        // The checks run in order: empty field, then a non-platform link, then no network. Each
        // assertion reads the latest toast.
        DownloadVideoActivity screen = downloadScreen("");
        screen.downloadLayout.performClick();
        assertEquals(toast(R.string.link_warning), ShadowToast.getTextOfLatestToast());
        screen.linkEditText.setText("https://example.com/video/7001");
        screen.downloadLayout.performClick();
        assertEquals(toast(R.string.link_validwarning), ShadowToast.getTextOfLatestToast());
        // With a null active network, Utils.isNetworkAvailable returns false.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.downloadLayout.performClick();
        assertEquals(toast(R.string.internet_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadEnqueuesTheVideoThatTheApiGives() throws Exception {
        startApi("7001");
        HomeFrag.enq = -1;
        downloadScreen(LINK).downloadLayout.performClick();
        // waitFor polls up to 250 times, 20 ms apart, which is about five seconds.
        waitFor(() -> HomeFrag.enq != -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(MyApplication.downloadManager).getRequest(HomeFrag.enq));
        assertEquals("http://localhost:8089/video/7001.mp4", request.getUri().toString());
        // The file is saved under the public Download/TikTokVideos folder, named by the video id.
        assertTrue(request.getDestination().getPath().endsWith("/Download/TikTokVideos/7001.mp4"));
        assertEquals(toast(R.string.download_started), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownVideoOrNoApiIsReported() throws Exception {
        startApi("7001");
        // No file exists for id 999, so the server has no such video.
        downloadScreen(LINK.replace("7001", "999")).downloadLayout.performClick();
        waitFor(() -> toast(R.string.video_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // Setting api to null stops stopApi from stopping the server a second time after the test.
        api.stop();
        api = null;
        downloadScreen(LINK).downloadLayout.performClick();
        // With nothing listening on the port, the download fails.
        waitFor(() -> toast(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void apiAnswerWithMusicAvatarsIsRead() {
        // The same image object is used for both music avatars; the test passes when Gson reads
        // them without error and the play URL is still reached through the nested getters.
        String image = "{\"uri\":\"img\",\"url_list\":[\"http://a/img.jpg\"],\"width\":720,\"height\":720}";
        AwemeResponse response = new Gson().fromJson("{\"aweme_detail\":{\"music\":{\"avatar_thumb\":" + image
                + ",\"avatar_medium\":" + image + "},\"video\":{\"play_addr\":{\"url_list\":[\"http://a/v.mp4\"]}}}}", AwemeResponse.class);
        assertEquals(Arrays.asList("http://a/v.mp4"), response.getAwemeDetail().getVideo().getPlayAddr().getUrlList());
    }

    @Test
    public void finishedDownloadBroadcastIsShown() {
        // The screen must exist so that its receiver hears the completion broadcast.
        downloadScreen("");
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(toast(R.string.downloading_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stringVerfyFindsEveryAddressInOrder() {
        assertEquals(Arrays.asList("https://a.com/x", "http://b.org/y?z=1"),
                VerifyString.stringVerfy("see https://a.com/x and http://b.org/y?z=1 now"));
        assertTrue(VerifyString.stringVerfy("no address, just www.a.com").isEmpty());
    }
}
