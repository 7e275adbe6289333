/*
 * Binds FixedProductFragement to the activity_product_list layout. onCreate runs initData through
 * initBindings before the base onCreate, with this instance's notifier swapped in while it
 * registers. After onViewCreated, onViewChanged looks up the list by id, attaches the item click
 * listener when the list is found, then calls initViews. rootView backs findViewById, which
 * returns null before onCreateView and after onDestroyView; onDestroyView also drops the list
 * reference.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FixedProductFragement_ extends FixedProductFragement
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated only when the base class returns no view.
            rootView = inflater.inflate(R.layout.activity_product_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        this.listView = null;
    }

    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before super.onCreate, so products, productApi and the adapter exist before any
        // view callback.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (PullToRefreshListView) hasViews.findViewById(R.id.expand_list);
        {
            if (listView != null) {
                listView.setOnItemClickListener(new FixedProductItemClickListener(this));
            }
        }
        // Called after the list is bound, because initViews sets its adapter, mode and refresh
        // listener.
        initViews();
    }
}
