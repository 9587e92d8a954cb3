/*
 * Builds the home screen: a native ad, a row that opens another app through Utils.openTiktok, a
 * row that starts DownloadVideoActivity and, below API 29, a switch that starts or stops the
 * Clipboard service. The switch state is kept under the preference key "Auto". It is read when the
 * view is built and again whenever message 200 reaches the static handler, so a sender of that
 * message makes the switch follow the stored value. The static fields are shared across instances.
 * onDestroy clears "Auto", stops the service and drops the handler.
 */
package com.mivevo.tiktokvideodownloader.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.mivevo.tiktokvideodownloader.Activity.DownloadVideoActivity;
import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.View.Clipboard;
import com.mivevo.tiktokvideodownloader.View.Preference;
import com.mivevo.tiktokvideodownloader.View.Utils;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdManager;
import com.mivevo.tiktokvideodownloader.googlead.GoogleNativeAdView;

public class HomeFrag extends Fragment {

    /**
     * Sent unchanged as the "enq" extra to DownloadVideoActivity. This class only reads it, and it
     * starts at 0.
     */
    public static long enq = 0;
    /**
     * Static so MessageCallback can reach the switch; each onCreateView overwrites it with the
     * newest view's switch.
     */
    public static SwitchCompat switchauto;
    /**
     * Replaced by each onCreateView and set to null in onDestroy, so a sender must check it for
     * null before posting.
     */
    public static Handler handler;
    public LinearLayout openTiktokLayout,openDownloadLayout,autoDownloadLayout;
    public GoogleNativeAdView adView;
    /**
     * Created in onCreateView and used later by the switch listener and by onDestroy, so both
     * depend on onCreateView having run first.
     */
    public Preference preference;


    public HomeFrag() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_home, container, false);
        preference = new Preference(getActivity());

        adView = view.findViewById(R.id.adView);
        // Binds the ad returned by getNativeAd1() from the GoogleNativeAdManager singleton; show()
        // then displays it.
        adView.setNativeAdLoader(GoogleNativeAdManager.getInstance().getNativeAd1(),false);
        adView.show();

        // Uses the looper of the thread running onCreateView, the UI thread, so handleMessage runs
        // where the switch may be changed.
        handler = new Handler(new MessageCallback());

        openTiktokLayout = view.findViewById(R.id.ll_opentiktok);
        openDownloadLayout = view.findViewById(R.id.ll_openDownload);
        autoDownloadLayout = view.findViewById(R.id.loutAutoDownload);
        switchauto = view.findViewById(R.id.switchauto);

        // From API 29 on, the auto-download row is hidden and the stored flag is not read here, so
        // the switch keeps its layout default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            autoDownloadLayout.setVisibility(View.GONE);
        }
        else{
            // A key that was never written reads as false, so a first launch shows the switch off
            // and calls Utils.getAppInfo.
            if (new Preference(getContext()).getBoolean("Auto", false)) {
                switchauto.setChecked(true);
            } else {
                switchauto.setChecked(false);
                Utils.getAppInfo(getContext());
            }
        }


        // Attached after the initial setChecked calls, so restoring the saved state starts or
        // stops nothing. A later setChecked that changes the state does fire it: if message 200
        // arrives while "Auto" is true and the switch is off, the service starts and the toast
        // shows.
        switchauto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                if (b) {
                    // From API 26 on, a service started this way must promote itself with
                    // startForeground soon after starting; below 26, startService is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getContext().startForegroundService(new Intent(getActivity(), Clipboard.class));
                    } else {
                        getContext().startService(new Intent(getActivity(), Clipboard.class));
                    }


                    // Saved so the next onCreateView or message 200 shows the switch on.
                    preference.setBoolean("Auto", true);
                    System.out.println("Service is started in togglr button");
                    Toast.makeText(getActivity(), "Download Tiktok video Automatically!", Toast.LENGTH_LONG).show();

                } else {
                    // Turning off clears the flag and stops the service. It then calls
                    // Utils.getAppInfo, the same call made whenever the switch is restored as off.
                    preference.setBoolean("Auto", false);
                    getContext().stopService(new Intent(getActivity(), Clipboard.class));
                    Utils.getAppInfo(getContext());
                    System.out.println("Service is stopped in togglr button");
                    Toast.makeText(getActivity(), "Automatically video downloading stoped!", Toast.LENGTH_LONG).show();
                }
            }
        });


        openTiktokLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openTiktok(getContext(), getString(R.string.open_app_name), getString(R.string.open_app_package_name));
            }
        });


        openDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), DownloadVideoActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a DownloadVideoActivity already in the task,
                // removing activities above it and delivering the intent to its onNewIntent
                // instead of creating a second copy.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("enq", enq);
                startActivity(it);
            }
        });


        return view;
    }

    // Syncs the switch with the saved auto-download state on message 200
    public class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 200 is handled; any other message is ignored.
            if (msg.what == 200) {
                if (new Preference(getContext()).getBoolean("Auto", false)) {
                    switchauto.setChecked(true);
                } else {
                    switchauto.setChecked(false);
                    Utils.getAppInfo(getContext());
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroying the fragment always turns auto-download off: the flag is cleared and the
        // service stopped, so the next view shows the switch off.
        preference.setBoolean("Auto", false);
        getContext().stopService(new Intent(getContext(), Clipboard.class));
        if (handler != null) {
            // Removes a pending message 200 so it cannot reach this fragment after destruction.
            // Nulling the static field tells checking senders there is no receiver.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detach and reattach to rebuild the view
        if (getFragmentManager() != null) {
            // Detaching and reattaching tears down and rebuilds the view without calling
            // onDestroy. onCreateView then runs again, making a new handler and re-reading "Auto".
            // This happens on every hint change, whether the fragment becomes visible or hidden.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
}
