/*
 * Wires the product fragment's view to its logic. a(Bundle) registers this class on
 * annotationHelper and runs initData; a(LayoutInflater, ViewGroup, Bundle) keeps the root view,
 * inflating the product layout when the superclass returns none. a(View, Bundle) fires the
 * notifier, so onViewChanged finds the list, routes item clicks to openProductDetail and calls
 * initView, which relies on what initData created.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFragment_ extends ProductFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Bound to the main looper so the delayed showRefresh body runs on the UI thread whatever
     * thread calls it.
     */
    private Handler mainHandler;

    public ProductFragment_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void bindAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initData();
    }

    @Override
    public void showRefresh()
    {
        // Shows the refresh indicator 300 ms later instead of at once; offline, refreshDelayed
        // closes it at about one second.
        mainHandler.postDelayed(new Runnable() {

            public void run()
            {
                ProductFragment_.super.showRefresh();
            }
        }, 300L);
    }

    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.a(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(com.cyrovia.R.layout.fragment_product, viewgroup, false);
        return rootView;
    }

    public void a(Bundle bundle)
    {
        // Registration happens on annotationHelper only while it is swapped in; the previous
        // notifier is restored after super.a.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(bundle);
        super.a(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void a(View view, Bundle bundle)
    {
        super.a(view, bundle);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        listView = (PullToRefreshListView)hasViews.findViewById(com.cyrovia.R.id.expand_list);
        if(listView != null)
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView adapterview, View view, int i, long l)
                {
                    openProductDetail(i);
                }
            });
        initView();
    }

    /**
     * Clearing rootView makes findViewById return null from here on.
     */
    public void e()
    {
        rootView = null;
        super.e();
    }

    public View findViewById(int i)
    {
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(i);
    }
}
