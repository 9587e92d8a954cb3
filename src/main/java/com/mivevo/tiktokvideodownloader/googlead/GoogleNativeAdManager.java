/*
 * Keeps one process-wide set of four native ad loaders, each built from its own pair of primary
 * and fallback ad unit strings. loadAd must run first: it creates the loaders and registers
 * activity lifecycle hooks, and until then the getters return null. Resuming SplashScreen reloads
 * the first loader, and resuming BottomTabsActivity reloads the other three. Destroying
 * BottomTabsActivity releases the cached ads of all four loaders.
 */
package com.mivevo.tiktokvideodownloader.googlead;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivevo.tiktokvideodownloader.Activity.BottomTabsActivity;
import com.mivevo.tiktokvideodownloader.Activity.SplashScreen;
import com.mivevo.tiktokvideodownloader.R;

public class GoogleNativeAdManager {

    private static GoogleNativeAdManager googlenativeadmanager;
    private GoogleNativeAdLoader googlenativeadloader1, googlenativeadloader2, googlenativeadloader3, googlenativeadloader4;

    private GoogleNativeAdManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static GoogleNativeAdManager getInstance() {
        if (googlenativeadmanager == null) {
            synchronized (GoogleNativeAdManager.class) {
                if (googlenativeadmanager == null) {
                    googlenativeadmanager = new GoogleNativeAdManager();
                }
            }
        }
        return googlenativeadmanager;
    }

    /**
     * Releases only the cached ads; callbacks and states stay as they were. It dereferences all
     * four loaders, so it depends on loadAd having run.
     */
    public void a_destroy(Activity activity) {
        if (activity instanceof BottomTabsActivity) {
            googlenativeadloader1.destroy();
            googlenativeadloader2.destroy();
            googlenativeadloader3.destroy();
            googlenativeadloader4.destroy();
        }
    }

    /**
     * Each resume calls loading, which discards the ad cached on the previous visit and requests a
     * new one, so returning to one of these activities always fetches fresh ads.
     */
    public void a_resume(Activity activity) {
        if (activity instanceof SplashScreen) {
            googlenativeadloader1.loading();
        } else if (activity instanceof BottomTabsActivity) {
            googlenativeadloader2.loading();
            googlenativeadloader3.loading();
            googlenativeadloader4.loading();
        }
    }

    public GoogleNativeAdLoader getNativeAd1() {
        return googlenativeadloader1;
    }

    public GoogleNativeAdLoader getNativeAd2() {
        return googlenativeadloader2;
    }

    public GoogleNativeAdLoader getNativeAd3() {
        return googlenativeadloader3;
    }

    public GoogleNativeAdLoader getNativeAd4() {
        return googlenativeadloader4;
    }

    /**
     * Call once per process. A second call replaces the loaders and adds another set of hooks,
     * after which each resume reloads the new loaders twice.
     */
    public void loadAd(Application application) {

        // splash
        googlenativeadloader1 = new GoogleNativeAdLoader(
                application.getString(R.string.main_native_1),
                application.getString(R.string.main_native_2));

        googlenativeadloader2 = new GoogleNativeAdLoader(
                application.getString(R.string.d_native_1),
                application.getString(R.string.d_native_2));

        googlenativeadloader3 = new GoogleNativeAdLoader(
                application.getString(R.string.setting_native_1),
                application.getString(R.string.setting_native_2));

        googlenativeadloader4 = new GoogleNativeAdLoader(
                application.getString(R.string.exit_native_1),
                application.getString(R.string.exit_native_2));

        // Only resume and destroy events are acted on; the other callbacks are empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                a_resume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                a_destroy(activity);
            }
        });
    }

}
