/*
 * Shows the splash layout, then after SPLASH_TIME opens BottomTabsActivity and finishes itself, so
 * pressing back never returns here.
 */
package com.mivevo.tiktokvideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.mivevo.tiktokvideodownloader.R;

/**
 * Launcher screen: shows the app's name for a moment, then opens the main screen.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Two seconds, in milliseconds, as postDelayed takes it.
     */
    public static final long SPLASH_TIME = 2000;

    /**
     * Bound to the main looper so the delayed start runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        handler.postDelayed(() -> {
            startActivity(new Intent(SplashScreen.this, BottomTabsActivity.class));
            finish();
        }, SPLASH_TIME);
    }
}
