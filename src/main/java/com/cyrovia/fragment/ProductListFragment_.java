/*
 * Extends ProductListFragment to supply the fragment_product layout and bind the tab text views,
 * the pager and the indicator. It attaches a listener to each tab and then calls setupViews. The
 * notifier setup follows the same order as the other fragments: onCreate swaps in this instance's
 * notifier around initFields, and onViewCreated fires it. postRefreshEvent and updateScanScroll
 * are overridden to queue tasks on BackgroundExecutor. The static callSuper helpers reach the
 * parent bodies through the private superX methods.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.eventbus.EnabledEventB;
import com.cyrovia.view.CustomViewPager;
import com.cyrovia.view.UnderlinePageIndicator;

import org.androidannotations.api.BackgroundExecutor;

public final class ProductListFragment_ extends ProductListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    /**
     * Receives this fragment's registration in initFields and calls onViewChanged when
     * onViewCreated fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    // 供后台任务调用父类实现
    static void callSuperPostRefreshEvent(ProductListFragment_ fragment) {
        fragment.superPostRefreshEvent();
    }

    static void callSuperUpdateScanScroll(ProductListFragment_ fragment, EnabledEventB message) {
        fragment.superUpdateScanScroll(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initFields only reaches annotationsHelper while it is the installed
        // notifier, so the swap and restore must bracket that call.
        org.androidannotations.api.view.OnViewChangedNotifier previousContextAwareClass = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextAwareClass);
    }

    @Override
    public View findViewById(int id) {
        // Yields null whenever no root view is held.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The fragment_product layout is used only when the superclass supplies no view.
            rootView = inflater.inflate(R.layout.fragment_product, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound view so none outlive the view hierarchy; onViewChanged
        // binds them again.
        rootView = null;
        indexTab = null;
        fixedTab = null;
        forexTab = null;
        singleForexTab = null;
        viewPager = null;
        indicator = null;
    }

    private void initFields(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Ids are looked up through findViewById above, so the root view must already be stored.
        indexTab = (TextView) hasViews.findViewById(R.id.tv_indexProduct);
        fixedTab = (TextView) hasViews.findViewById(R.id.tv_fixedProduct);
        forexTab = (TextView) hasViews.findViewById(R.id.tv_forcexProduct);
        singleForexTab = (TextView) hasViews.findViewById(R.id.tv_SingleForcexProduct);
        viewPager = (CustomViewPager) hasViews.findViewById(R.id.viewPager);
        indicator = (UnderlinePageIndicator) hasViews.findViewById(R.id.indicator);
        if (indexTab != null) {
            indexTab.setOnClickListener(new ProductListClickC(this));
        }
        if (singleForexTab != null) {
            singleForexTab.setOnClickListener(new ProductListClickD(this));
        }
        if (forexTab != null) {
            forexTab.setOnClickListener(new ProductListClickE(this));
        }
        if (fixedTab != null) {
            fixedTab.setOnClickListener(new ProductListClickF(this));
        }
        // setupViews runs only after all six fields are assigned, since it uses each of them.
        setupViews();
    }

    @Override
    protected void postRefreshEvent() {
        // The work is queued on BackgroundExecutor, so the call returns at once and the event is
        // posted off the calling thread.
        BackgroundExecutor.execute(new ProductListLoadTask(this, "", 0L, ""));
    }

    @Override
    public void updateScanScroll(EnabledEventB message) {
        // The received message is handed to the queued task instead of being handled on the
        // calling thread.
        BackgroundExecutor.execute(new ProductListEventTask(this, "", 0L, "", message));
    }

    private void superPostRefreshEvent() {
        // The super call skips the override above, which would only queue another task.
        super.postRefreshEvent();
    }

    private void superUpdateScanScroll(EnabledEventB message) {
        super.updateScanScroll(message);
    }

}
