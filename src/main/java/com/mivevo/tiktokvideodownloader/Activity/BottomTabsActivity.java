/*
 * Hosts the app's three tabs (home, downloads, settings) in one fragment container and handles
 * leaving the app. onCreate may hand off to a permission screen first; otherwise it builds the
 * bottom bar, adds the home fragment once, and swaps fragments on tab selection while setting the
 * toolbar title. Back presses never reach the fragment stack: they call ratingDialog, which reads
 * the stored ratingGiven flag and ratingCnt counter in Preference to choose between the rate
 * dialog and the exit dialog. Both dialogs can finish the activity, and onDestroy then removes the
 * task unless the activity is only being rebuilt for a configuration change.
 */
package com.mivevo.tiktokvideodownloader.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mivevo.tiktokvideodownloader.Fragment.DownloadedFrag;
import com.mivevo.tiktokvideodownloader.Fragment.HomeFrag;
import com.mivevo.tiktokvideodownloader.Fragment.SettingsFrag;
import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.View.Preference;
import com.mivevo.tiktokvideodownloader.View.Utils;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdView;
import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;

public class BottomTabsActivity extends AppCompatActivity {

    public BottomNavigationBar bottomNavigationBar;
    public FrameLayout fragmentContainer;
    /**
     * Persistent store for the "ratingGiven" flag and the "ratingCnt" counter that ratingDialog
     * and the rate dialog read and write; it is assigned in onCreate only after the permission
     * check lets setup continue.
     */
    public Preference preferences;
    public TextView toolbarTitle;
    public ImageView moreMenuImage;
    /**
     * Reassigned each time showExitDialog builds a dialog, so it points at that dialog's ad view
     * rather than at a view in the activity layout.
     */
    public GoogleNativeAdView nativeAdView;
    /**
     * Builds and shows a fresh exit dialog on each call: No only dismisses it, Yes dismisses it
     * and finishes the activity, and the more-apps row opens a store search for the developer
     * name. Any exception while building it is swallowed, in which case no dialog appears and the
     * back press has no visible effect.
     */
    public void showExitDialog() {
        try {
            final Dialog exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit_dialog);
            try {
                // getWindow can return null, and the catch lets the dialog still show with its
                // default background.
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
            Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
            TextView textNo = exitDialog.findViewById(R.id.txtNo);
            TextView textYes = exitDialog.findViewById(R.id.txtYes);
            TextView textMore = exitDialog.findViewById(R.id.txtMore);
            LinearLayout moreLout = exitDialog.findViewById(R.id.loutMoreApp);
            textNo.setTypeface(boldTypeface);
            textYes.setTypeface(boldTypeface);
            textMore.setTypeface(boldTypeface);

            // native ad shown inside the exit dialog
                nativeAdView = exitDialog.findViewById(R.id.adView);
                // Takes the ad from the shared GoogleNativeAdManager singleton through
                // getNativeAd4.
                nativeAdView.setNativeAdLoader(GoogleNativeAdManager.getInstance().getNativeAd4(),false);
                nativeAdView.show();




            textNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            });
            textYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    BottomTabsActivity.this.finish();
                }
            });
            moreLout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The market: scheme needs an installed store app; when none handles it,
                        // ActivityNotFoundException sends the same developer search to the store's
                        // web page instead.
                        BottomTabsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + BottomTabsActivity.this.getString(R.string.dev_name))));
                    } catch (ActivityNotFoundException e2) {
                        BottomTabsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + BottomTabsActivity.this.getString(R.string.dev_name))));
                    }
                }
            });
            exitDialog.show();
        } catch (Exception e2) {
        }
    }

    /**
     * Rate prompt shown by ratingDialog. The close row only dismisses it and leaves the activity
     * open, while the rate button and cancel both dismiss it and finish the activity, so the back
     * press that opened it still ends up leaving the screen.
     */
    public void dialogBox() {
        try {
            final Dialog enterBox = new Dialog(this);
            enterBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
            enterBox.setContentView(R.layout.rate_d);

            try {
                enterBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            Button submit = enterBox.findViewById(R.id.okay);
            TextView cancel = enterBox.findViewById(R.id.cancel);
            LinearLayout loutClose = enterBox.findViewById(R.id.loutClose);
            loutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterBox.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ratingGiven is saved only when a network is available, so a rating attempt
                    // made offline leaves the prompt eligible to show again on later back presses.
                    if (Utils.isNetworkAvailable(getApplicationContext())) {
                        preferences.setBoolean("ratingGiven", true);
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.aryatechapps.videodownloaderfortiktok")));
                    } catch (ActivityNotFoundException anfe) {
                        // Fallback when no app handles market: links; the web prefix comes from
                        // the menu_share_link string.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.menu_share_link) + "com.aryatechapps.videodownloaderfortiktok")));
                    }
                    enterBox.dismiss();
                    finish();
                }

            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterBox.dismiss();
                    finish();
                }
            });
            enterBox.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely, so back never pops the tab fragments
        // recorded on the back stack and always goes through the rating or exit dialog.
        ratingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Marshmallow on, the permission helper decides whether to launch its own screen;
            // when it returns true, onCreate stops before setContentView, so no views, listeners
            // or preferences are set up in this instance.
            if (RequestPermissionsActivity.startPermissionActivity(this)) {
                return;
            }
        }
        setContentView(R.layout.activity_bottom_tabs);

        preferences = new Preference(this);
        bottomNavigationBar = findViewById(R.id.bottom_bar);
        fragmentContainer = findViewById(R.id.frag_container);
        moreMenuImage = findViewById(R.id.imgMoreMenu);
        toolbarTitle = findViewById(R.id.toolbar_title);

        //creating bottom navigation bar items
        BottomBarItem home = new BottomBarItem(R.drawable.ic_video_save, R.string.home);
        BottomBarItem downloaded = new BottomBarItem(R.drawable.ic_download, R.string.mydownloads);
        BottomBarItem setting = new BottomBarItem(R.drawable.ic_setting, R.string.settings);

        // Tab order here fixes the positions the select listener receives: 0 is home, 1 is
        // downloads, 2 is settings.
        bottomNavigationBar
                .addTab(home)
                .addTab(downloaded)
                .addTab(setting);

        //setting up fragment by default
        // Adds the home fragment without a back stack entry, so it is the base the tab
        // replacements stack on. After a rotation the fragment manager restores the shown one.
        if (savedInstanceState == null) {
            HomeFrag homeFrag = new HomeFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, homeFrag).commit();
        }
        toolbarTitle.setText(getResources().getString(R.string.app_name));
        //onSelect click listener
        bottomNavigationBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Each case builds a new fragment, replaces whatever is in the container, records
                // the replacement on the back stack and updates the toolbar title to match;
                // positions outside 0 to 2 do nothing.
                switch (position) {
                    case 0:
                        HomeFrag homeFrag = new HomeFrag();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frag_container, homeFrag);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        toolbarTitle.setText(getResources().getString(R.string.app_name));
                        break;
                    case 1:
                        DownloadedFrag downloadedFrag = new DownloadedFrag();

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frag_container, downloadedFrag);
                        ft.addToBackStack(null);
                        ft.commit();
                        toolbarTitle.setText(getResources().getString(R.string.mydownloads));
                        break;
                    case 2:
                        SettingsFrag settingsFrag = new SettingsFrag();
                        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                        ft1.replace(R.id.frag_container, settingsFrag);
                        ft1.addToBackStack(null);
                        ft1.commit();
                        toolbarTitle.setText(getResources().getString(R.string.settings));
                        break;
                }
            }
        });

        // popup menu for rate and share
        moreMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PopupMenu popup;
                    // The constructor that takes a gravity exists only from KitKat on, so older
                    // versions use the anchor-only form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popup = new PopupMenu(view.getContext(), view, Gravity.RIGHT);
                    } else {
                        popup = new PopupMenu(view.getContext(), view);
                    }
                    popup.getMenuInflater().inflate(R.menu.menu_report, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int id = menuItem.getItemId();
                            // Rate opens the app's store listing, falling back to the web link
                            // when no store app handles the market: URI.
                            if (id == R.id.menuRate) {
                                try {
                                    BottomTabsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.aryatechapps.videodownloaderfortiktok")));
                                } catch (ActivityNotFoundException e) {
                                    BottomTabsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BottomTabsActivity.this.getResources().getString(R.string.menu_share_link) + "com.aryatechapps.videodownloaderfortiktok")));
                                }
                            }
                            if (id == R.id.menuShare) {
                                try {
                                    // Share sends the store link as plain text, with the app name
                                    // as subject, through a chooser; any failure here is ignored.
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, BottomTabsActivity.this.getResources().getString(R.string.app_name));
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.aryatechapps.videodownloaderfortiktok\n\n");
                                    BottomTabsActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share"));
                                } catch (Exception e2) {
                                }
                            }
                            // Returns true for every item, marking the click handled whether or
                            // not it matched rate or share.
                            return true;
                        }
                    });
                    popup.show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A rotation's rebuild keeps the task.
        if (isChangingConfigurations()) return;
        // finishAndRemoveTask, available from Lollipop, also clears the task from the recents
        // list; older versions can only finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }


    /**
     * Decides which dialog a back press shows. Once ratingGiven is true the exit dialog always
     * shows. Otherwise a stored count of 0 or one equal to Utils.rateCnt resets the count to 1 and
     * shows the rate dialog, and any other count is incremented and the exit dialog shows. For
     * example, if Utils.rateCnt were 3, a count of 0 gives rate (count 1), then exit (2), exit
     * (3), then rate again with the count back at 1.
     */
    public void ratingDialog() {
        if (!preferences.getBoolean("ratingGiven", false)) {
            if (preferences.getInteger("ratingCnt") == Utils.rateCnt || preferences.getInteger("ratingCnt") == 0) {
                preferences.setInteger("ratingCnt", 1);
                dialogBox();
                return;
            }
            preferences.setInteger("ratingCnt", preferences.getInteger("ratingCnt") + 1);
            showExitDialog();
            return;
        }
        showExitDialog();
    }
}
