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
 * Loads one native ad, trying ad unit nid1 first and falling back to nid2, and hands the result to
 * whichever I_ad callback is attached at that moment.
 */
public class GoogleNativeAdLoader {
    public UnifiedNativeAd unified;
    public I_ad uid;
    /**
     * Read by AdShow to avoid starting a second request while one is still LOADING.
     */
    public GoogleConstants.eConst dconst = GoogleConstants.eConst.DEFAULT;
    private String nid1, nid2;

    public GoogleNativeAdLoader(String nid1, String nid2) {
        this.nid1 = nid1;
        this.nid2 = nid2;
    }

    /**
     * First attempt, on ad unit nid1; failure falls through to againRefresh on nid2.
     */
    private void refresh() {
        AdLoader.Builder builder = new AdLoader.Builder(MyApplication.getContext(), nid1);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(nativeAdOptions);
        // Only the first ad delivered is kept; any later one is released until destroy clears
        // unified.
        builder.forUnifiedNativeAd(nativeAd1 -> {
            if (unified == null) {
                unified = nativeAd1;
                try {
                    // With no view attached the ad is still stored, so AdShow can bind it later.
                    if (uid != null) uid.init(nativeAd1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                nativeAd1.destroy();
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
                // SUCCESS is set here, while unified is set by the forUnifiedNativeAd callback
                // above.
                dconst = GoogleConstants.eConst.SUCCESS;
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the cached ad to the attached callback, or starts a load if none is cached and none is
     * in flight; with no callback it does nothing.
     */
    public void AdShow() {
        try {
            if (uid == null) return;
            if (unified != null) {
                uid.init(unified);
            } else {
                if (GoogleConstants.eConst.LOADING != dconst) loading();
            }
        } catch (Exception e) {
            Log.i("eeeeeeeee", e.toString());
        }
    }

    /**
     * Second attempt on ad unit nid2; a failure here ends in FAILURE with no further retry.
     */
    public void againRefresh() {
        AdLoader.Builder builder = new AdLoader.Builder(MyApplication.getContext(), nid2);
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
                try {
                    if (uid != null) uid.init(nativeAd);
                } catch (Exception ignored) {
                }
            } else {
                nativeAd.destroy();
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int ecode) {
                dconst = GoogleConstants.eConst.FAILURE;
            }

            @Override
            public void onAdLoaded() {
                dconst = GoogleConstants.eConst.SUCCESS;
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Releases the held ad and clears it, so the next delivered ad is accepted again.
     */
    public void destroy() {
        if (unified != null) {
            unified.destroy();
            unified = null;
        }
    }

    /**
     * The callback only reaches a view while it is attached; a loaded ad arriving with none set is
     * just stored.
     */
    public void iadinstance(I_ad uid) {
        this.uid = uid;
    }

    public void iadinstnull() {
        uid = null;
    }

    /**
     * State is set to LOADING before the old ad is released and a new request starts, so AdShow in
     * between will not start a second one.
     */
    public void loading() {
        dconst = GoogleConstants.eConst.LOADING;
        destroy();
        refresh();
    }

    public interface I_ad {
        public void init(UnifiedNativeAd nativeAd);
    }

}
