package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: told how an ad request ended.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
