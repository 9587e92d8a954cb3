/*
 * Sets up shared state before any activity runs. attachBaseContext installs MultiDex, saves the
 * instance for getContext and caches the DownloadManager that DownloadVideoActivity reads;
 * onCreate then starts Mobile Ads and native ad loading. Low-memory callbacks are forwarded to
 * Glide's memory cache.
 */
package com.mivevo.tiktokvideodownloader;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {




    public static DownloadManager downloadManager;

    private static MyApplication app;
    /**
     * Works only after attachBaseContext has set app; an earlier call throws NullPointerException.
     */
    public static Context getContext() {
        return app.getApplicationContext();
    }



    private void loadAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Starts ad loading right after initialize, without waiting for its completion callback.
        GoogleNativeAdManager.getInstance().loadAd(this);


    }




    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        app = this;
        downloadManager = (DownloadManager) MyApplication.this.getSystemService(Context.DOWNLOAD_SERVICE);
    }



    @Override
    public void onCreate() {
        super.onCreate();

        loadAd();



    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(getContext()).trimMemory(level);


    }





}
