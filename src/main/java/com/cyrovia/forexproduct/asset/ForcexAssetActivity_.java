package com.cyrovia.forexproduct.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.view.ListViewForScrollView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the parent's annotated wiring. onCreate runs initList and registers
 * this activity for view changes. Each setContentView overload then fires onViewChanged, which
 * binds the fields by id, attaches the item click listener and calls initViews. showRefreshing is
 * replaced by a UI task posted with a 300 ms delay.
 */
public final class ForcexAssetActivity_ extends ForcexAssetActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is the active one while super.onCreate runs, and the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // initList runs before any view is bound, so assets already exists when initViews builds
        // the adapter.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_forcex_asset);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the fields are bound whichever form of setContentView is
        // used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from field names; tv_equity, for example, fills equityText. Renaming
        // an id means changing it here too.
        equityText = ((TextView) hasViews.findViewById(R.id.tv_equity));
        profitText = ((TextView) hasViews.findViewById(R.id.tv_profit));
        profitRateText = ((TextView) hasViews.findViewById(R.id.tv_profitRate));
        detailList = ((ListViewForScrollView) hasViews.findViewById(R.id.detail_list));
        refreshLayout = ((PullToRefreshScrollView) hasViews.findViewById(R.id.expand_list));
        copyAssetLayout = ((LinearLayout) hasViews.findViewById(R.id.ly_copy_asset));
        // The item click listener is attached only if the layout contains the detail list.
        if (detailList != null) {
            detailList.setOnItemClickListener(new ForcexItemClickListener(this));
        }
        // initViews uses every field assigned above, so it runs last.
        initViews();
    }

    @Override
    void showRefreshing() {
        UiThreadExecutor.runTask("", new ForcexAssetInitTask(this), 300L);
    }

    // Runs the base implementation once the delayed UI task fires.
    void superShowRefreshing() {
        super.showRefreshing();
    }

}
