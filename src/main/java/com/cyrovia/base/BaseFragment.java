/*
 * Base fragment that keeps the Context from onAttach and creates AppPrefs in onCreate. It forces
 * portrait once its view exists and reports resume and pause to MobclickAgent. It also drives a
 * lock screen: onStop may record a timestamp and clear MainApplication_'s lock flag, and a later
 * onResume, when the lock preference is on, launches LockPasswordLoginActivity_ if the timeout has
 * passed. onActivityResult routes results to nested fragments using the upper bits of the request
 * code.
 */
package com.cyrovia.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainApplication_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseFragment extends Fragment {
    public AppPrefs sessionManager;
    /**
     * Set in onAttach; showToast checks it for null before use.
     */
    protected Context context;
    public final String tag = getClass().getSimpleName();
    private Toast toast;
    private Dialog loadingDialog = null;
    /**
     * Zero means no stop has been recorded; it is reset after each lock check.
     */
    private long backgroundTimeMillis = 0;
    private long resumeTimeMillis;

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new AppPrefs(getActivity());
    }

    public void showToast(CharSequence message) {
        // Messages are dropped silently before attach, and when empty or null.
        if (context != null && !TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);

        resumeTimeMillis = System.currentTimeMillis();
        // The lock flag lives on the app-wide MainApplication_ instance and is set true before the
        // timeout check, so other fragments resuming in the same pass skip this block.
        if (!MainApplication_.getInstance().isLockEnabled() && (Boolean) sessionManager.LockState().get()) {
            MainApplication_.getInstance().setLockEnabled(true);
            Logger.log(tag, "onResume() called with " + "currentmill" + resumeTimeMillis + ">>backmill" + backgroundTimeMillis);
            if (backgroundTimeMillis > 0) {
                // Example: stopped at 1,000,000 ms and resumed at 1,400,000 ms gives 400,000 ms
                // elapsed, so the lock screen opens only if getLockTimeoutMs() is below 400,000.
                if (resumeTimeMillis - backgroundTimeMillis > MainApplication_.getInstance().getLockTimeoutMs()) {
                    Logger.log(tag, "onResume()   startActivity(mintent);");
                    Intent mintent = new Intent(getActivity(), LockPasswordLoginActivity_.class);
                    mintent.putExtra("Type", 1003);
                    startActivity(mintent);
                }
                // Reset whether or not the lock screen opened, so the same stop is never counted
                // twice.
                backgroundTimeMillis = 0;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);

    }


    @Override
    public void onStop() {
        super.onStop();

        // Runs when isAppInBackground() returns false, that is, when no process named after this
        // package reports IMPORTANCE_FOREGROUND or the process list is null.
        if (!isAppInBackground()) {
            Logger.log(tag, "/app 进入后台");
            MainApplication_.getInstance().setLockEnabled(false);
            backgroundTimeMillis = System.currentTimeMillis();
            Logger.log(tag, "onStop() called with " + "backmill" );
        }

    }


    public void showMessage(String message) {
        DialogUtils.showDialog(message, context);
    }

    // true while the app's own process runs in the foreground
    public boolean isAppInBackground() {
        // Requires context to be set by onAttach. Only a process whose name equals the package
        // name counts.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            // A null process list and a list with no match both give false.
            return false;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment manager this fragment belongs to; the decoded index selects one of its
        // fragments.
        FragmentManager fragmentManager = getFragmentManager();
        // the upper 16 bits carry the index of the nested fragment plus one
        int index = requestCode >> 16;
        if (index != 0) {
            // Example: requestCode 0x20005 gives index 2, which becomes 1, and the fragment at
            // position 1 receives request code 5; an index of 0 dispatches nothing.
            index--;
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                Log.w(tag, "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                Log.w(tag, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                dispatchActivityResult(frag, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Depth-first walk that delivers the low 16 bits of the request code to the fragment and to
     * every non-null descendant in its child manager.
     */
    private void dispatchActivityResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> fs = frag.getChildFragmentManager().getFragments();
        if (fs != null) {
            for (Fragment f : fs) {
                if (f != null)
                    dispatchActivityResult(f, requestCode, resultCode, data);
            }
        }
    }


}
