/*
 * Base activity that, in onCreate, fixes portrait orientation, installs a custom action-bar title
 * bar and creates the AppPrefs session. It also registers a weak reference to itself with
 * MainApplication_, and onDestroy removes that same reference. Subclasses share its title-bar
 * views, a single reused Toast, a loading dialog and message dialogs. Because onCreate calls the
 * overridable initActionBar, subclasses can swap the title bar layout. The loading dialog is
 * dismissed both in finish and in onDestroy.
 */
package com.cyrovia.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovia.MainApplication_;
import com.cyrovia.R;
import com.cyrovia.util.ActionCallback;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate, so it is null until super.onCreate has run.
     */
    public AppPrefs sessionManager;
    protected TextView titleView;
    public TextView editButton;

    public TextView recordButton;

    /**
     * The custom action-bar view from initActionBar; it stays null when getSupportActionBar
     * returns null.
     */
    protected View titleBarView;


    protected TextView backButton;

    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing another
     * toast.
     */
    private Toast toast;

    /**
     * Holds the last dialog returned by showLoading; hideLoading does not clear it.
     */
    private Dialog loadingDialog;
    /**
     * The same reference object is passed to addActivity and removeActivity, so MainApplication_
     * can match the two calls.
     */
    private WeakReference<Activity> activityRef = null;
    public final String simpleName = getClass().getSimpleName();

    /**
     * Static, so it is shared by all instances; finishAll finishes each entry.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<Activity>();

    public View getTitleBarView() {
        return titleBarView;
    }

    @Override
    public Resources getResources()
    {
        // Every call pushes a freshly constructed Configuration into the resources before
        // returning them.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @NonNull
    public View createEmptyView(String message) {
        // Inflated with no parent, so the caller must attach the view, and the root's layout
        // attributes apply only once it is attached.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView title = (TextView) emptyView.findViewById(R.id.title);
        title.setText(message);
        return emptyView;
    }

    public TextView getBackButton() {
        return backButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title-bar fields stay null until this runs, and stay null if there is no support
        // action bar.
        initActionBar();
        PushAgent.getInstance(this).onAppStart();

        sessionManager = new AppPrefs(getApplicationContext());
        activityRef = new WeakReference<Activity>(this);
        MainApplication_.getInstance().addActivity(activityRef);
        View rootView = findViewById(android.R.id.content);
        // This is the layout set by setContentView; it is null when no layout has been set yet,
        // and then fitsSystemWindows is skipped.
        View contentView = ((ViewGroup) rootView).getChildAt(0);
        if (contentView != null) {
            // setFitsSystemWindows is applied only on KitKat and later.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentView.setFitsSystemWindows(true);
            }
        }
        setStatusBarColor(R.color.white);

    }

    public void setStatusBarColor(@NonNull int key) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(-1, -1);
            View mActionBarView = ((LayoutInflater) this.getSystemService("layout_inflater")).inflate(R.layout.layout_title_bar, null);
            actionBar.setDisplayOptions(16);
            actionBar.setCustomView(mActionBarView, params);
            ((Toolbar) mActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
            titleBarView = actionBar.getCustomView();
            titleView = (TextView) titleBarView.findViewById(R.id.action_bar_title);
            backButton = (TextView) titleBarView.findViewById(R.id.btn_back);
            recordButton = (TextView) titleBarView.findViewById(R.id.list_reacord);
            // Looked up in the activity layout rather than the title bar, so it is null if that
            // layout lacks tv_edit or is not set yet.
            editButton = (TextView) findViewById(R.id.tv_edit);

            getSupportActionBar().setElevation(0.0F);
            titleBarView = getSupportActionBar().getCustomView();

        }
    }

    @Override
    public void finish() {
        // Dismisses the dialog before finishing so it does not outlive the window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.finish();
    }

    public void setTitleText(String titleText){
        if(titleView != null){
            titleView.setText(titleText);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Requires initActionBar to have found btn_back; the listener finishes this activity.
     */
    protected void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BaseBackClickListener(this));
    }

    protected void setBackListener(View.OnClickListener listener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void showNetworkError() {
        showToast("联网失败,请检查您的网络");
    }

    public void showToast(CharSequence message) {
        // Messages are dropped while finishing, and when empty or null.
        if (!isFinishing() && !TextUtils.isEmpty(message)) {

            if (toast == null) {
                // The application context is used so the cached Toast does not hold this activity.
                toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
            } else {
                toast.setText(message);
            }

            toast.show();
        }
    }

    public void showLoading() {
        // Overwrites any earlier dialog reference.
        loadingDialog = LoadingDialog.showLoading(this);
    }

    public void hideLoading() {
        // Dismisses through LoadingDialog's static method, not the field, which stays set until
        // finish or onDestroy.
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the window still exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Removes the same weak reference that onCreate added.
        MainApplication_.getInstance().removeActivity(activityRef);
        super.onDestroy();
    }

    public void showMessage(String message) {
        DialogUtils.showDialog(message, this);
    }

    public void showMessageWithCallback(String message, ActionCallback callback) {
        DialogUtils.showDialogWithCallback(message, this, callback);
    }

    public void finishAll() {
        // Finishes each activity in the shared static list; the list itself is not changed here.
        if (activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finish();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void showRecordButton(String text){
            // Requires recordButton from initActionBar; unlike showRecordButtonWithListener, no
            // click listener is set.
            recordButton.setText(text);
            recordButton.setTextColor(getResources().getColor(R.color.content_color));
            recordButton.setVisibility(View.VISIBLE);
    }

    public void showRecordButtonWithListener(String text,View.OnClickListener param) {
        recordButton.setText(text);
        recordButton.setTextColor(getResources().getColor(R.color.content_color));
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setOnClickListener(param);
    }
}
