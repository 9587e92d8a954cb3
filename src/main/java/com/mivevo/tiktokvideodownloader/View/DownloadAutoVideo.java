package com.mivevo.tiktokvideodownloader.View;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.MyApplication;
import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.TikResponsePojo.AwemeDetail;
import com.mivevo.tiktokvideodownloader.TikResponsePojo.AwemeResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Asks the video API for a share link's video and hands its address to DownloadManager.
 */
public class DownloadAutoVideo {

    /**
     * The app's folder inside the public Downloads folder; My downloads lists it.
     */
    public static final String DOWNLOAD_FOLDER = "TikTokVideos";

    private static final Gson GSON = new Gson();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadAutoVideo(Context context) {
        this.context = context;
    }

    /**
     * Off the main thread, asks the API; back on it, enqueues the download or says what failed.
     */
    public void checkUrl(final String link) {
        // Network work runs off the main thread, where Android forbids it; Toasts and the enqueue
        // go back through mainHandler.
        new Thread(() -> {
            try {
                AwemeDetail detail = fetch(link);
                List<String> urls = null;
                // A missing level anywhere in the answer counts as no video.
                if (detail != null && detail.getVideo() != null && detail.getVideo().getPlayAddr() != null) {
                    urls = detail.getVideo().getPlayAddr().getUrlList();
                }
                if (urls == null || urls.isEmpty()) {
                    show(R.string.video_not_found);
                } else {
                    // Only the first address in the list is used.
                    String videoUrl = urls.get(0);
                    String id = detail.getAwemeId();
                    mainHandler.post(() -> download(videoUrl, id));
                }
            } catch (Exception e) {
                // Covers no network, HTTP error codes and unreadable JSON alike.
                show(R.string.download_failed);
            }
        }).start();
    }

    private AwemeDetail fetch(String link) throws Exception {
        URL url = new URL(context.getString(R.string.api_url) + URLEncoder.encode(link, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            AwemeResponse response = GSON.fromJson(reader, AwemeResponse.class);
            // Gson gives null for an empty body.
            return response == null ? null : response.getAwemeDetail();
        } finally {
            // Runs even when reading fails.
            connection.disconnect();
        }
    }

    private void download(String videoUrl, String id) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Saved as Downloads/TikTokVideos/<id>.mp4; id "7002" gives 7002.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOAD_FOLDER + "/" + id + ".mp4");
        // Keeps only the latest download's id; each enqueue replaces it.
        HomeFrag.enq = MyApplication.downloadManager.enqueue(request);
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_LONG).show();
    }

    private void show(final int message) {
        mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
