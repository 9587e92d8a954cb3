package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK: a loaded native ad. Every asset is missing (null) unless
 * the ad that a test hands to AdLoader overrides its getter.
 */
public abstract class UnifiedNativeAd {

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
