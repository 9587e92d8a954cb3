/*
 * Checks native ad behaviour under Robolectric, with test ads injected per ad unit through
 * AdLoader.setTestAd. The cases cover falling back from an empty unit to a second unit, reloading
 * on resume and releasing on destroy on the main screen, the exit loader's fallback, keeping an ad
 * that loaded before any view attached, and sending only one request while a load is running.
 * noMoreAds clears every unit after each test so ads never carry over between cases.
 */
package com.mivevo.tiktokvideodownloader;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Activity.DownloadVideoActivity;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdLoader;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestBase {

    /**
     * The six ad units, held as string resources; each one is cleared after every test.
     */
    private static final List<Integer> UNITS = Arrays.asList(R.string.main_native_1, R.string.d_native_1,
            R.string.d_native_2, R.string.setting_native_1, R.string.exit_native_1, R.string.exit_native_2);

    @After
    public void noMoreAds() {
        // A null test ad makes that unit return no ad.
        for (int unit : UNITS) AdLoader.setTestAd(app().getString(unit), null);
        AdLoader.setTestAd("unit", null);
    }

    @Test
    public void screenShowsTheSecondUnitsAdWhenTheFirstHasNone() {
        // Only d_native_2 has an ad, so d_native_1 yields nothing and the screen must fall back to
        // the second unit.
        AdLoader.setTestAd(app().getString(R.string.d_native_2), ad("Second unit ad"));
        DownloadVideoActivity screen = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        idle();
        // This ad has no icon and no rating, so only the headline, advertiser and call to action
        // are visible. The icon is GONE, while the stars are INVISIBLE and keep their space.
        assertEquals(Arrays.asList("Second unit ad", "Advertiser", "Install"), texts(screen.nativeAdView));
        assertEquals(View.GONE, screen.nativeAdView.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, screen.nativeAdView.findViewById(R.id.ad_stars).getVisibility());
    }

    @Test
    public void mainScreenReloadsOnResumeAndReleasesOnEnd() {
        final AtomicInteger destroyed = new AtomicInteger();
        for (int unit : UNITS) {
            // Every unit gets an ad whose destroy increments the counter, so each release is
            // counted.
            AdLoader.setTestAd(app().getString(unit), new UnifiedNativeAd() {
                @Override
                public String getHeadline() {
                    return "Ad";
                }

                @Override
                public void destroy() {
                    destroyed.incrementAndGet();
                }
            });
        }
        ActivityController<BottomTabsActivity> main = mainScreen();
        assertTrue(texts(main.get().findViewById(R.id.adView)).contains("Ad"));
        main.pause().resume();
        idle();
        // Pausing and resuming releases three ads as they are reloaded, and ending the screen
        // releases four more, for 3 + 4 = 7.
        assertEquals(3, destroyed.get());
        main.pause().stop().destroy();
        assertEquals(7, destroyed.get());
    }

    @Test
    public void exitLoaderFallsBackToTheSecondExitUnit() {
        UnifiedNativeAd ad = ad("Exit ad");
        AdLoader.setTestAd(app().getString(R.string.exit_native_2), ad);
        GoogleNativeAdLoader exit = GoogleNativeAdManager.getInstance().getNativeAd4();
        exit.loading();
        idle();
        // assertSame proves the loader holds the very object served by the second exit unit.
        assertSame(ad, exit.unified);
    }

    @Test
    public void adLoadedWithNoViewIsKeptAndShownWhenOneAttaches() {
        UnifiedNativeAd ad = ad("Kept ad");
        AdLoader.setTestAd("unit", ad);
        // "unit" is the only unit with an ad, and "other" has none.
        GoogleNativeAdLoader loader = new GoogleNativeAdLoader("unit", "other");
        loader.loading();
        idle();
        assertSame(ad, loader.unified);
        GoogleNativeAdView view = new GoogleNativeAdView(app());
        // The loader finished before the view attached, so show() must draw the kept ad.
        view.setNativeAdLoader(loader, false);
        view.show();
        assertEquals("Kept ad", texts(view).get(0));
    }

    @Test
    public void noSecondRequestWhileOneIsLoading() {
        AdLoader.setTestAd("unit", ad("Ad"));
        GoogleNativeAdView view = new GoogleNativeAdView(app());
        view.setNativeAdLoader(new GoogleNativeAdLoader("unit", "other"), false);
        // Runs any pending work from attaching before the two show() calls.
        idle();
        view.show();
        view.show();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int requests = 0;
        // Counts every task still queued after the two show() calls; a second request would make
        // the count two.
        while (!looper.isIdle()) {
            looper.runOneTask();
            requests++;
        }
        assertEquals(1, requests);
    }
}
