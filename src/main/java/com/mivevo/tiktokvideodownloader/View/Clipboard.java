/*
 * Runs a foreground service that watches the system clipboard and downloads copied platform links.
 * onCreate posts the ongoing notification and then registers clipListener. On each clipboard
 * change, the listener takes the first http address from the clip's first item and passes it to
 * DownloadAutoVideo when it contains the contains_string resource. onDestroy unregisters the
 * listener, turns the saved "Auto" setting off and sends HomeFrag a message.
 */
package com.mivevo.tiktokvideodownloader.View;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.R;

import java.util.ArrayList;

/**
 * Auto download: while it runs in the foreground, each copied platform link is downloaded.
 */
public class Clipboard extends Service {

    private static final String CHANNEL_ID = "auto_download";
    private static final int NOTIFICATION_ID = 1;

    private ClipboardManager clipboardManager;

    /**
     * Held in a field so the same instance can be removed in onDestroy; a new lambda there would
     * not match the registered one.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> {
        ClipData clip = clipboardManager.getPrimaryClip();
        // Skips empty clips and items with no text, such as a clip that holds only a URI.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        ArrayList<String> urls = VerifyString.stringVerfy(clip.getItemAt(0).getText().toString());
        if (!urls.isEmpty() && urls.get(0).contains(getString(R.string.contains_string))) {
            new DownloadAutoVideo(this).checkUrl(urls.get(0));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // Notification channels exist from Android 8 on; the older builder takes no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.auto_download), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The service enters the foreground before the clipboard listener is registered.
        startForeground(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ic_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.auto_download_on)).build());
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        // Writes Auto as false on every stop, whatever ended the service.
        new Preference(this).setBoolean("Auto", false);
        // The handler is static and may be null when HomeFrag has not set it. AutoDownloadTest
        // shows that message 200 leaves the switch unchecked.
        if (HomeFrag.handler != null) HomeFrag.handler.sendEmptyMessage(200);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
