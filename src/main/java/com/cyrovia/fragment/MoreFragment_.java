/*
 * Extends MoreFragment to supply its layout, look up its views and attach click listeners. While
 * the superclass's onCreate runs, onCreate installs this instance's notifier in place of the
 * current one; initFields builds the AppPrefs and registers this fragment with that notifier.
 * onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged. That method fills the superclass's view fields, attaches a listener to each view
 * it finds and then calls initViews. onDestroyView clears the root and every bound field.
 */
package com.cyrovia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

@SuppressLint("NewApi")
public final class MoreFragment_ extends MoreFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    /**
     * Holds the listener registered in initFields; onViewCreated fires it so onViewChanged runs
     * once for each new view hierarchy.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initFields so that the static registerOnViewChangedListener
        // call registers with this instance's notifier; the previous notifier is put back
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousContextAwareClass = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextAwareClass);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so the lookups in
        // onViewChanged only succeed while rootView is set.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is used only when the superclass returns no view; attachToRoot is false
            // because the fragment manager adds the returned view to the container.
            rootView = inflater.inflate(R.layout.main_tab_04, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so every view reference is dropped here and
        // rebound by the next onViewChanged.
        rootView = null;
        layoutMessage = null;
        layoutGuide = null;
        layoutShare = null;
        layoutAbout = null;
        layoutFeedback = null;
        btnLogout = null;
        layoutUpdate = null;
        versionText = null;
        layoutDebug = null;
        envText = null;
    }

    private void initFields(Bundle savedInstanceState) {
        // getActivity is read during onCreate, when the fragment is already attached.
        prefs = new AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_back;
        View view_feedback;
        // Any lookup returns null if the id is not in the inflated layout, which is why each
        // listener below is attached only when its view is non-null.
        layoutMessage = (LinearLayout) hasViews.findViewById(R.id.xxzz);
        layoutGuide = (LinearLayout) hasViews.findViewById(R.id.bzzx);
        layoutShare = (LinearLayout) hasViews.findViewById(R.id.zfhy);
        layoutAbout = (LinearLayout) hasViews.findViewById(R.id.gywm);
        layoutFeedback = (LinearLayout) hasViews.findViewById(R.id.dqbb);
        btnLogout = (Button) hasViews.findViewById(R.id.btn_logOut);
        layoutUpdate = (LinearLayout) hasViews.findViewById(R.id.ly_main_weixin);
        versionText = (TextView) hasViews.findViewById(R.id.tv_version);
        layoutDebug = (LinearLayout) hasViews.findViewById(R.id.switch_work);
        envText = (TextView) hasViews.findViewById(R.id.switch_version);
        // These two views are only needed to attach listeners, so they stay local and are not kept
        // in fields.
        view_back = hasViews.findViewById(R.id.btn_back);
        view_feedback = hasViews.findViewById(R.id.Feedback);
        if (view_back != null) {
            view_back.setOnClickListener(new MoreFragmentClickC(this));
        }
        if (layoutDebug != null) {
            layoutDebug.setOnClickListener(new MoreFragmentClickD(this));
        }
        if (layoutMessage != null) {
            layoutMessage.setOnClickListener(new MoreFragmentClickE(this));
        }
        if (layoutGuide != null) {
            layoutGuide.setOnClickListener(new MoreFragmentClickF(this));
        }
        if (layoutShare != null) {
            layoutShare.setOnClickListener(new MoreFragmentClickG(this));
        }
        if (layoutAbout != null) {
            layoutAbout.setOnClickListener(new MoreFragmentClickH(this));
        }
        if (view_feedback != null) {
            view_feedback.setOnClickListener(new MoreFragmentClickI(this));
        }
        if (layoutFeedback != null) {
            layoutFeedback.setOnClickListener(new MoreFragmentClickJ(this));
        }
        if (btnLogout != null) {
            btnLogout.setOnClickListener(new MoreFragmentClickK(this));
        }
        // initViews runs last so it sees every field bound and every listener attached.
        initViews();
    }
}
