/*
 * Checks the My downloads and Settings tabs of the main screen. Before each test, Robolectric's
 * external storage is pointed at the public directory root, and the app's download folder is
 * created under Downloads, so the downloads list reads the files a test puts there. tab() opens
 * the main screen, taps a bottom bar position and idles, so the fragment is in place before its
 * views are looked up. The file's tests then check the list order and playback, the empty case and
 * the settings rows.
 */
package com.mivevo.tiktokvideodownloader;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.View.DownloadAutoVideo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTestBase {

    private File folder;

    @Before
    public void downloadFolder() {
        // The external storage directory is set to the path that
        // getExternalStoragePublicDirectory(null) gives, so the folder made below and the app's
        // own lookups resolve under one root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DownloadAutoVideo.DOWNLOAD_FOLDER);
        // The folder exists even when a test adds no files, so the empty-list test runs against an
        // existing but empty folder.
        folder.mkdirs();
    }

    /**
     * Position 1 is My downloads and 2 is Settings; idling lets the tab's fragment commit before
     * the caller reads its views.
     */
    private static BottomTabsActivity tab(int position) {
        BottomTabsActivity main = mainScreen().get();
        main.bottomNavigationBar.getChildAt(position).performClick();
        idle();
        return main;
    }

    @Test
    public void myDownloadsListsVideosNewestFirstAndPlaysOne() throws Exception {
        File older = new File(folder, "1.mp4");
        File newer = new File(folder, "2.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // 2.mp4 gets the later time, 2,000,000 ms against 1,000,000 ms, so newest-first puts it in
        // row 0.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        ListView list = tab(1).findViewById(R.id.listVideos);
        // populateItems lays out the rows, so getChildAt returns them under Robolectric.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertEquals("2.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("1.mp4", ((TextView) list.getChildAt(1).findViewById(R.id.txtName)).getText().toString());

        // Tapping row 0 must play 2.mp4 through a content URI of the app's provider authority with
        // read permission granted, not a file path.
        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertTrue(play.getDataString().startsWith("content://com.mivevo.tiktokvideodownloader.provider/"));
        assertTrue(play.getDataString().endsWith("/2.mp4"));
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void myDownloadsSaysWhenThereAreNone() {
        BottomTabsActivity main = tab(1);
        // With no files, the empty label is visible and the list has no rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(0, ((ListView) main.findViewById(R.id.listVideos)).getCount());
    }

    @Test
    public void settingsRowsRateShareAndShowMoreApps() {
        BottomTabsActivity main = tab(2);
        main.findViewById(R.id.loutRate).performClick();
        assertEquals("market://details?id=com.aryatechapps.videodownloaderfortiktok", shadowOf(app()).getNextStartedActivity().getDataString());
        main.findViewById(R.id.loutShare).performClick();
        // Share wraps its text intent in a chooser, so the text is read from EXTRA_INTENT.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.aryatechapps.videodownloaderfortiktok"));
        main.findViewById(R.id.loutMoreApps).performClick();
        assertEquals("market://search?q=pub:" + app().getString(R.string.dev_name), shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
