/*
 * Extends HomeFragment to inject its preferences, bind its views and call initViews once the view
 * exists. onCreate registers this fragment with its own notifier while init_ runs. onViewCreated
 * then fires that notifier, and onViewChanged looks up the web view and progress bar before
 * initViews uses them.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
        extends HomeFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to onViewChangedNotifier_; the previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before the view is created and after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment_home layout when the base returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        refreshWebView = null;
        // Bound views are released with the view; the next onViewChanged binds them again.
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences are built from the activity in onCreate, before any view callback can read
        // prefs.
        prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshWebView = ((PullToRefreshWebView) hasViews.findViewById(R.id.pull_refresh_webview));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.myProgressBar));
        // Called with no null check on the bound views, and initViews dereferences refreshWebView,
        // so the fragment_home layout must hold that id.
        initViews();
    }

}
