/*
 * Fetches one native ad with muted video, asking the first ad unit and, if that fails, the second,
 * then caches the ad and passes it to the attached callback. loading sets the state to LOADING,
 * releases any cached ad and starts the first request. The SDK listeners later move the state to
 * SUCCESS or, once both units fail, FAILURE. AdShow either replays the cached ad to the callback
 * or starts a load when nothing is cached and no load is in progress. The callback can be swapped
 * or cleared at any time, and an ad that arrives goes to whichever callback is set at that moment.
 */
package com.mivevo.tiktokvideodownloader.googlead;

import android.util.Log;

import com.mivevo.tiktokvideodownloader.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one native ad, trying ad unit adUnitId1 first and falling back to adUnitId2, and hands the
 * result to whichever I_ad callback is attached at that moment.
 */
public class GoogleNativeAdLoader {
    /**
     * Cached ad. It is null until the first delivery and null again after destroy, and that null
     * is what lets the next delivery be kept rather than released.
     */
    public UnifiedNativeAd unified;
    public I_ad callback;
    /**
     * Starts at DEFAULT. It stays LOADING through the fallback to the second unit, because the
     * first unit's failure handler leaves it unchanged.
     */
    public GoogleConstants.LoadState state = GoogleConstants.LoadState.DEFAULT;
    private String adUnitId1, adUnitId2;

    public GoogleNativeAdLoader(String adUnitId1, String adUnitId2) {
        this.adUnitId1 = adUnitId1;
        this.adUnitId2 = adUnitId2;
    }

    /**
     * First attempt, on ad unit adUnitId1; failure falls through to againRefresh on adUnitId2.
     */
    private void refresh() {
        AdLoader.Builder builder = new AdLoader.Builder(MyApplication.getContext(), adUnitId1);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(nativeAdOptions);
        // Only the first ad delivered is kept; any later one is released until destroy clears
        // unified.
        builder.forUnifiedNativeAd(nativeAd -> {
            if (unified == null) {
                unified = nativeAd;
                try {
                    if (callback != null) callback.init(nativeAd);
                } catch (Exception e) {
                    // A callback that throws is only logged here; the ad stays cached, so a later
                    // AdShow can try to render it again.
                    e.printStackTrace();
                }
            } else {
                nativeAd.destroy();
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int ecode) {
                // fall back to the second ad unit
                againRefresh();
            }

            @Override
            public void onAdLoaded() {
                state = GoogleConstants.LoadState.SUCCESS;
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing when no callback is attached, so no request starts. Example: with state FAILURE
     * and nothing cached it starts a fresh load, while with state LOADING it waits for the pending
     * delivery to reach the callback.
     */
    public void AdShow() {
        try {
            if (callback == null) return;
            if (unified != null) {
                callback.init(unified);
            } else {
                if (GoogleConstants.LoadState.LOADING != state) loading();
            }
        } catch (Exception e) {
            Log.i("eeeeeeeee", e.toString());
        }
    }

    /**
     * Second attempt on ad unit adUnitId2; a failure here ends in FAILURE with no further retry.
     */
    public void againRefresh() {
        AdLoader.Builder builder = new AdLoader.Builder(MyApplication.getContext(), adUnitId2);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(nativeAdOptions);
        builder.forUnifiedNativeAd(nativeAd -> {
            if (unified == null) {
                unified = nativeAd;
                // On this second attempt, an exception from the callback is dropped without
                // logging.
                try {
                    if (callback != null) callback.init(nativeAd);
                } catch (Exception ignored) {
                }
            } else {
                nativeAd.destroy();
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int ecode) {
                state = GoogleConstants.LoadState.FAILURE;
            }

            @Override
            public void onAdLoaded() {
                state = GoogleConstants.LoadState.SUCCESS;
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing when no ad is cached; after it runs, the next delivered ad is kept instead of
     * destroyed.
     */
    public void destroy() {
        if (unified != null) {
            unified.destroy();
            unified = null;
        }
    }

    public void setCallback(I_ad callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * destroy runs before refresh so a stale ad is not replayed and the new delivery passes the
     * unified == null check.
     */
    public void loading() {
        state = GoogleConstants.LoadState.LOADING;
        destroy();
        refresh();
    }

    /**
     * Called for each delivered ad and again for each replay by AdShow, so it can receive the same
     * ad more than once.
     */
    public interface I_ad {
        public void init(UnifiedNativeAd nativeAd);
    }

}
