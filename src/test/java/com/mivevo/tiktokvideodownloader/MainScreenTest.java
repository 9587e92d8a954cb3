/*
 * Drives the main screen under Robolectric: launch through the splash screen and the storage
 * permission, tab switching, recreation, the overflow menu's rate and share actions, and the
 * back-press, rating and exit dialogs. Each test builds its activities with Robolectric and reads
 * what the app asked to open from the shadow application's started intents. Dialogs are reached
 * through ShadowDialog.getLatestDialog, so each check reads the dialog opened just before it.
 * Values written to main.preferences decide which dialog a back press shows.
 */
package com.mivevo.tiktokvideodownloader;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Activity.RequestPermissionsActivity;
import com.mivevo.tiktokvideodownloader.Activity.SplashScreen;
import com.mivevo.tiktokvideodownloader.Fragment.DownloadedFrag;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.Fragment.SettingsFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * The market URI that the rate actions are expected to open when starting it succeeds; the web
     * fallback in the menu test uses the same package id.
     */
    private static final String STORE = "market://details?id=com.aryatechapps.videodownloaderfortiktok";

    @Test
    public void startsAtSplashAndReachesMainScreenThroughPermission() {
        // The manifest's launcher intent must name SplashScreen, so the test starts where Android
        // would.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertTrue(texts(splash.getWindow().getDecorView()).contains(app().getString(R.string.app_name)));
        // Advancing the main looper by SPLASH_TIME runs the splash screen's delayed step, after
        // which it must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        assertTrue(splash.isFinishing());

        // Without the storage permission, the first main screen is expected to finish at once and
        // hand over to RequestPermissionsActivity.
        BottomTabsActivity first = follow(BottomTabsActivity.class).get();
        assertTrue(first.isFinishing());
        RequestPermissionsActivity permissions = follow(RequestPermissionsActivity.class).get();
        // The permission is granted before the callback runs, so the app finds it granted whether
        // it reads the result array or asks for the permission state again.
        grantStorage();
        permissions.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});

        BottomTabsActivity main = follow(BottomTabsActivity.class).get();
        assertEquals(app().getString(R.string.app_name), main.toolbarTitle.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof HomeFrag);
        // Both memory callbacks are called only to run them; nothing is asserted afterwards, so
        // this part passes as long as neither throws.
        app().onLowMemory();
        app().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
    }

    @Test
    public void refusedPermissionSaysWhyAndOpensNothing() {
        Robolectric.buildActivity(BottomTabsActivity.class).setup();
        RequestPermissionsActivity permissions = follow(RequestPermissionsActivity.class).get();
        permissions.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());
        assertTrue(permissions.isFinishing());
        // The intent read here has no component, so no screen of the app was opened after the
        // refusal.
        assertNull(shadowOf(app()).getNextStartedActivity().getComponent());
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        BottomTabsActivity main = mainScreen().get();
        Class<?>[] fragments = {HomeFrag.class, DownloadedFrag.class, SettingsFrag.class};
        int[] titles = {R.string.app_name, R.string.mydownloads, R.string.settings};
        // Positions are visited as 1, 2, 0, so Home is reached by a tap from another tab and not
        // only as the start tab; the arrays are indexed by position, e.g. 1 gives DownloadedFrag
        // with R.string.mydownloads.
        for (int tab : new int[]{1, 2, 0}) {
            main.bottomNavigationBar.getChildAt(tab).performClick();
            // Idling lets the fragment transaction commit before the container is read.
            idle();
            assertEquals(fragments[tab], main.getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass());
            assertEquals(app().getString(titles[tab]), main.toolbarTitle.getText().toString());
        }
    }

    @Test
    public void rotationRebuildsTheMainScreenWithOneHome() {
        ActivityController<BottomTabsActivity> main = mainScreen();
        BottomTabsActivity before = main.get();
        main.recreate();
        idle();
        assertFalse(before.isFinishing());
        // Exactly one child in the container means the rebuilt activity did not add a second Home
        // on top of the one restored after recreation.
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.frag_container)).getChildCount());
    }

    @Test
    public void menuRatesInStoreOrOnWebAndSharesTheLink() {
        BottomTabsActivity main = mainScreen().get();
        // With activity checking off, the market intent is recorded as started, so the store URI
        // is expected.
        clickMenu(main, R.id.menuRate);
        assertEquals(STORE, shadowOf(app()).getNextStartedActivity().getDataString());

        // A made-up browser that takes ACTION_VIEW on https with the default category is
        // registered, and activity checking is turned on, so an intent no activity resolves fails
        // to start; the market intent then fails and the web link, menu_share_link plus the
        // package id, is expected instead.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app()).checkActivities(true);
        clickMenu(main, R.id.menuRate);
        assertEquals(app().getString(R.string.menu_share_link) + "com.aryatechapps.videodownloaderfortiktok",
                shadowOf(app()).getNextStartedActivity().getDataString());
        // Checking is turned off again so the share chooser below is recorded without needing a
        // resolving activity.
        shadowOf(app()).checkActivities(false);

        clickMenu(main, R.id.menuShare);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is carried inside the chooser as EXTRA_INTENT, and its text must hold
        // the store details path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.aryatechapps.videodownloaderfortiktok"));
    }

    /**
     * Opens the overflow popup by tapping moreMenuImage, then calls the popup's listener directly
     * with the item found by id; an id not in the menu hands the listener null.
     */
    private static void clickMenu(BottomTabsActivity main, int item) {
        main.moreMenuImage.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void backShowsRatingByTheCountUntilRatingIsGiven() {
        BottomTabsActivity main = mainScreen().get();
        // Five presses trace the count: the rating dialog, the one with R.id.okay, comes on
        // presses 1 and 4, and the dialog without it on presses 2, 3 and 5.
        for (boolean rating : new boolean[]{true, false, false, true, false}) {
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(rating, dialog.findViewById(R.id.okay) != null);
            dialog.dismiss();
        }
        // Once ratingGiven is true, the press with ratingCnt at 3 must still show the dialog
        // without the okay button.
        main.preferences.setBoolean("ratingGiven", true);
        main.preferences.setInteger("ratingCnt", 3);
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.okay));
    }

    @Test
    public void ratingDialogButtons() {
        BottomTabsActivity main = mainScreen().get();
        main.dialogBox();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());

        // With no active network, okay still opens the store and finishes the screen but leaves
        // ratingGiven false; ratingSubmittedOnlineIsRecorded covers the case with a network.
        shadowOf((ConnectivityManager) app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.dialogBox();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        assertFalse(main.preferences.getBoolean("ratingGiven", false));
        assertEquals(STORE, shadowOf(app()).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // A fresh main screen is built because the previous one is finishing.
        main = mainScreen().get();
        main.dialogBox();
        // Cancel also finishes the screen and records no rating.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(main.preferences.getBoolean("ratingGiven", false));
    }

    @Test
    public void ratingSubmittedOnlineIsRecorded() {
        BottomTabsActivity main = mainScreen().get();
        main.dialogBox();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        assertTrue(main.preferences.getBoolean("ratingGiven", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogButtons() {
        BottomTabsActivity main = mainScreen().get();
        main.showExitDialog();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.loutMoreApp).performClick();
        // More apps opens the store search for the developer name from R.string.dev_name.
        assertEquals("market://search?q=pub:" + app().getString(R.string.dev_name), shadowOf(app()).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.txtNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // A second exit dialog is opened, since No dismissed the first.
        main.showExitDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertTrue(main.isFinishing());
    }
}
