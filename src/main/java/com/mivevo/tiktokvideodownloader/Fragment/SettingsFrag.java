/*
 * Builds the settings tab. It binds the native ad view to GoogleNativeAdManager's third loader and
 * wires three rows to intents. Rate and More apps go through openStore, which tries a market: link
 * first and falls back to a web address when no app takes it. Share sends a plain-text store
 * address through the system chooser.
 */
package com.mivevo.tiktokvideodownloader.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdView;

/**
 * Settings tab: its native ad and the Rate, Share and More apps rows, with the links that the main
 * screen's menu and exit dialog use.
 */
public class SettingsFrag extends Fragment {

    /**
     * Null until onCreateView runs.
     */
    public GoogleNativeAdView adView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);

        adView = view.findViewById(R.id.adView);
        // The view takes the shared loader from getNativeAd3, and show() draws whatever ad that
        // loader holds.
        adView.setNativeAdLoader(GoogleNativeAdManager.getInstance().getNativeAd3(), false);
        adView.show();

        // The web fallback is built from menu_share_link followed by the same package id as the
        // market link.
        view.findViewById(R.id.loutRate).setOnClickListener(v -> openStore(
                "market://details?id=com.aryatechapps.videodownloaderfortiktok",
                getString(R.string.menu_share_link) + "com.aryatechapps.videodownloaderfortiktok"));
        view.findViewById(R.id.loutShare).setOnClickListener(v -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.aryatechapps.videodownloaderfortiktok\n\n");
            // The chooser lets the person pick the receiving app each time.
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        });
        // dev_name is used both as the market search term and as the developer id in the web
        // address.
        view.findViewById(R.id.loutMoreApps).setOnClickListener(v -> openStore(
                "market://search?q=pub:" + getString(R.string.dev_name),
                "http://play.google.com/store/apps/developer?id=" + getString(R.string.dev_name)));
        return view;
    }

    /**
     * The store app's link, or the web link when no store app takes it.
     */
    private void openStore(String storeLink, String webLink) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } catch (ActivityNotFoundException e) {
            // Runs only when no app handles market: links, for example on a device without a store
            // app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
