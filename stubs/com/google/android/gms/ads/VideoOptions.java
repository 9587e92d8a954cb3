package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: how video ads would play; nothing plays here.
 */
public class VideoOptions {

    public static class Builder {
        /**
         * The value is dropped here, while the SDK's builder keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
