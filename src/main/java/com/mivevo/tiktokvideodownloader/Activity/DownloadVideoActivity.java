/*
 * Takes a video link from the user, typed or pasted from the clipboard, and passes it to
 * DownloadAutoVideo.checkUrl once a network is present and the link contains the expected marker
 * string. Each onResume schedules a clipboard paste 500 ms later through PasteRun, which calls
 * pasteClipCall. A download-complete receiver is registered in onCreate and unregistered in
 * onDestroy, so the two calls must stay paired. The screen also shows a native ad and has buttons
 * for going back and opening the external video app.
 */
package com.mivevo.tiktokvideodownloader.Activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivevo.tiktokvideodownloader.MyApplication;
import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.View.DownloadAutoVideo;
import com.mivevo.tiktokvideodownloader.View.Utils;
import com.mivevo.tiktokvideodownloader.View.VerifyString;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdView;

import java.util.ArrayList;

public class DownloadVideoActivity extends AppCompatActivity {
    public ImageView pasteImage;
    public LinearLayout downloadLayout;
    public EditText linkEditText;
    public RelativeLayout backButton;
    public LinearLayout openTiktokLayout;
    public GoogleNativeAdView nativeAdView;

    /**
     * Read from the "enq" intent extra in onCreate; it is 0 when the extra is absent.
     */
    public long downloadId;
    /**
     * Starts as the DownloadManager that MyApplication obtained at startup; the receiver later
     * reassigns it from getSystemService.
     */
    public DownloadManager downloadManager;

    private CoordinatorLayout coordinatorLayout;
    private ClipboardManager clipboardManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);


// Native Ad

        nativeAdView = findViewById(R.id.adView);
        nativeAdView.setNativeAdLoader(GoogleNativeAdManager.getInstance().getNativeAd2(), false);
        nativeAdView.show();

        downloadManager = MyApplication.downloadManager;
        // ACTION_DOWNLOAD_COMPLETE is broadcast by the system when a download enqueued with
        // DownloadManager finishes.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        downloadId = getIntent().getLongExtra("enq", 0);


        backButton = findViewById(R.id.btn_bck);
        downloadLayout = findViewById(R.id.ll_download);
        pasteImage = findViewById(R.id.pasteimg);
        linkEditText = findViewById(R.id.edittext);
        openTiktokLayout = findViewById(R.id.ll_opentiktok);
        //Back Click
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        //Open Tiktok App
        openTiktokLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the external app named by the open_app_name and open_app_package_name
                // strings.
                Utils.openTiktok(getApplicationContext(),getString(R.string.open_app_name),getString(R.string.open_app_package_name));
            }
        });
        pasteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteClipCall(false);
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: network, then an empty field, then the marker string; only
                // a link passing all three reaches DownloadAutoVideo.
                if (!Utils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.internet_warning), Toast.LENGTH_LONG).show();
                } else if (linkEditText.getText() == null || linkEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.link_warning), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DownloadVideoActivity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String str_url = linkEditText.getText().toString();

                    if (str_url != null && !str_url.equals("")) {

                        // Links lacking the contains_string text get a warning toast instead of a
                        // download attempt.
                        if (str_url.contains(getString(R.string.contains_string))) {
                            DownloadAutoVideo downloadAutoVideo = new DownloadAutoVideo(DownloadVideoActivity.this);
                            downloadAutoVideo.checkUrl(str_url);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.link_validwarning), Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        });

    }



    /**
     * Its activity field is never assigned, so onClick would throw a NullPointerException.
     */
    public class PasteClick implements View.OnClickListener {
        public DownloadVideoActivity activity;
        public PasteClick() {
        }

        @Override
        public void onClick(View v) {
            activity.pasteClipCall(false);
        }
    }


      /**
       * As an inner class, run calls pasteClipCall on the enclosing activity; onResume posts it
       * with a delay.
       */
      public class PasteRun implements Runnable {
         public PasteRun() {
        }

        @Override
        public void run() {
            pasteClipCall(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Posting with a 500 ms delay runs the paste after resume has completed; if posting
            // throws, the link field is cleared instead.
            coordinatorLayout.postDelayed(new PasteRun(), 500);
        } catch (Exception e) {
            linkEditText.setText("");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver call in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);

    }


    //Download Receiver
   public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // The completion toast appears for every broadcast delivered here, before the action
            // is checked.
            Toast.makeText(DownloadVideoActivity.this, getString(R.string.downloading_completed), Toast.LENGTH_LONG).show();


            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                // EXTRA_DOWNLOAD_ID defaults to 0 when missing, and the query then filters on that
                // id.
                long finishedId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(finishedId);
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = downloadManager.query(query);

                // moveToFirst is false when no row matches the id, so the status is read only for
                // a known download; the cursor is closed in both cases.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c
                            .getInt(columnIndex)) {
                        c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                    }
                }
                c.close();
            }
        }
    };


    /**
     * Copies the first clip item into the link field if it starts with "http". The fromResume flag
     * is not read. VerifyString's first match is preferred over the raw clip text.
     */
    public void pasteClipCall(boolean fromResume) {
        // Any exception while reading the clipboard clears the link field.
        try {
            if (this.clipboardManager != null) {
                ClipData clipData = this.clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                    String s = "" + clipData.getItemAt(0).getText().toString();
                    // Clip text with no URL found stays raw, so text such as "hello" fails the
                    // http check and leaves the field unchanged, while raw text already starting
                    // with "http" is pasted whole.
                    ArrayList<String> urls = VerifyString.stringVerfy(s);
                    if (urls.size() > 0) {
                        s = urls.get(0);
                    }
                    if (!s.startsWith("http")) {
                        return;
                    }
                    this.linkEditText.setText(s);
                }
            }
        } catch (Exception e) {
            this.linkEditText.setText("");
        }
    }

}
