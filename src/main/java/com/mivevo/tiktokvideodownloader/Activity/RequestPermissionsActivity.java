/*
 * Sends a screen through a storage permission request and then back to it. A screen calls
 * startPermissionActivity early. When read or write external storage is missing, the caller's own
 * launch intent is packed as an extra, the caller finishes, and this screen asks for only the
 * missing permissions. When the answer arrives, the stored intent is started again if both
 * permissions are now held; otherwise a toast explains the need. In both cases this screen then
 * finishes, so the caller is rebuilt only after a full grant.
 */
package com.mivevo.tiktokvideodownloader.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivevo.tiktokvideodownloader.R;

import java.util.ArrayList;

/**
 * Asks for the storage permission that saving videos needs, then goes back to the screen that
 * sent it here.
 */
public class RequestPermissionsActivity extends AppCompatActivity {

    /**
     * Extra key under which the caller's launch intent travels here and is read back in
     * onRequestPermissionsResult.
     */
    private static final String PREVIOUS_INTENT = "previous_intent";
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * False when storage permission is granted; else starts this screen with the caller's intent,
     * finishes the caller and returns true.
     */
    public static boolean startPermissionActivity(Activity activity) {
        if (missingPermissions(activity).length == 0) {
            return false;
        }
        Intent intent = new Intent(activity, RequestPermissionsActivity.class);
        // Keeps the caller's own intent, with its extras, so the same screen can be started again
        // once permission is granted.
        intent.putExtra(PREVIOUS_INTENT, activity.getIntent());
        activity.startActivity(intent);
        // A true result means the caller is already finishing and will be rebuilt later with
        // permission in place.
        activity.finish();
        return true;
    }

    /**
     * Checks each entry of PERMISSIONS and returns the ones not granted, in that order. For
     * example, with read granted and write denied the result is just WRITE_EXTERNAL_STORAGE. An
     * empty array means both are held.
     */
    private static String[] missingPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permissions);
        // Asks only on first creation; after a recreate such as a rotation, savedInstanceState is
        // non-null and the request already showing is not sent again.
        if (savedInstanceState == null) {
            // Request code 1 is never read back, because the result handler checks the live
            // permission state instead.
            ActivityCompat.requestPermissions(this, missingPermissions(this), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the real state rather than reading grantResults, so a partial grant counts as a
        // failure.
        if (missingPermissions(this).length == 0) {
            startActivity(getIntent().getParcelableExtra(PREVIOUS_INTENT));
        } else {
            Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_LONG).show();
        }
        // Runs after both branches, so this screen never stays on the back stack.
        finish();
    }
}
