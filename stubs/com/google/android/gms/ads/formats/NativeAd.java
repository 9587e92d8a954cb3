package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK: the parts that native ads share.
 */
public abstract class NativeAd {

    /** An image asset of an ad, such as its icon. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
