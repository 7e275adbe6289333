/*
 * Extends ForexFragment to carry out what its annotations ask. It runs initList during onCreate,
 * and once the view exists it binds refreshList and its item clicks, then calls initViews.
 * startRefreshing is replaced so the base version runs on the UI thread after a 300 ms delay, and
 * view references are cleared when the view is destroyed.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForexFragment_
        extends ForexFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Static bridge that lets ForexFragmentRunnable reach the base startRefreshing.
     */
    static void access$1800(ForexFragment_ fragment_) {
        fragment_.superStartRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the span of init_ and super.onCreate, then
        // restores the previous one, so the registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups then find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the fragment_forcx layout is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forcx, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the bound list with the view; it is bound again on the next onViewChanged.
        refreshList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in init_, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshList = ((PullToRefreshListView) hasViews.findViewById(R.id.expand_list));
        if (refreshList!= null) {
            refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Passes the raw row position; openDetail subtracts one from it.
                    openDetail(i);
                }

            }
            );
        }
        // Runs after binding so initViews finds refreshList set.
        initViews();
    }

    @Override
    void startRefreshing() {
        // Posts the base startRefreshing to the UI thread with a 300 ms delay, so the spinner
        // appears shortly after initViews starts the load.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForexFragment_.super.startRefreshing();
            }

        }
        , 300);
    }

    private void superStartRefreshing() {
        super.startRefreshing();
    }

}
