package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK. No ad network is here: a request answers on the main
 * looper with no fill (error 3), unless a test has handed an ad for that ad unit id to setTestAd;
 * then that ad goes to the native ad listener and onAdLoaded is called.
 */
public class AdLoader {

    private static final Map<String, UnifiedNativeAd> testAds = new HashMap<>();

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /** Only a test calls this: the ad that the ad unit serves from now on, or none with null. */
    public static void setTestAd(String adUnitId, UnifiedNativeAd ad) {
        testAds.put(adUnitId, ad);
    }

    public void loadAd(AdRequest adRequest) {
        // Answers from testAds alone on the main looper; the SDK requests the ad from the ad
        // network.
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifiedNativeAd ad = testAds.get(adUnitId);
            if (ad == null) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            if (nativeAdListener != null) nativeAdListener.onUnifiedNativeAdLoaded(ad);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
