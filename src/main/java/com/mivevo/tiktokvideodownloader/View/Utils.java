/*
 * Holds static helpers for checking the network, launching another installed app by package name
 * and reading this app's ApplicationInfo, together with the shared rating-prompt counter.
 */
package com.mivevo.tiktokvideodownloader.View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /**
     * Back presses between two rating prompts, as BottomTabsActivity.ratingDialog counts them.
     */
    public static int rateCnt = 3;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Starts the installed app, or says that appName is not installed.
     */
    public static void openTiktok(Context context, String appName, String packageName) {
        // Returns null when the package is not installed or has no launcher activity; DownloadTest
        // adds a launcher filter for this reason.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(context, appName + " is not installed", Toast.LENGTH_LONG).show();
            return;
        }
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ApplicationInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null when the package manager cannot find this package.
            return null;
        }
    }
}
