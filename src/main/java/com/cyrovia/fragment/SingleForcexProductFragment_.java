/*
 * Subclass that wires the fragment at runtime through AndroidAnnotations. During onCreate it swaps
 * in its own notifier, so init_ can register as a view listener and create the collections. After
 * onViewCreated it binds listView, sets the item click handler and calls initViews. updatePrices
 * and updateEditMode are queued to the UI thread and the two subscription calls to
 * BackgroundExecutor. Each goes through a task object that later reaches the parent's code via the
 * static access helpers.
 */
package com.cyrovia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.eventbus.EditModeEvent;
import com.cyrovia.eventbus.MessageEvent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleForcexProductFragment_
    extends SingleForcexProductFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Static entry points that let the task objects call the private super-call methods below.
     */
    static void access$1800(SingleForcexProductFragment_ fragment_) {
        fragment_.superSubscribeSymbols();
    }

    static void access$1900(SingleForcexProductFragment_ fragment_, EditModeEvent event) {
        fragment_.superUpdateEditMode(event);
    }

    static void access$2000(SingleForcexProductFragment_ fragment_, MessageEvent event) {
        fragment_.superUpdatePrices(event);
    }

    static void access$2100(SingleForcexProductFragment_ fragment_) {
        fragment_.superUnsubscribeSymbols();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap lasts only for this
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root view, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment_single_forcex_product layout when the parent supplies no
        // view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_single_forcex_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // From here until the view is rebuilt, findViewById returns null and listView is null.
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is taken from the id pullScrollView; the click handler is set only if that view
        // is found, but initViews runs either way.
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.pullScrollView));
        if (listView!= null) {
            listView.setOnItemClickListener(new SingleForexItemClick(this));
        }
        initViews();
    }

    @Override
    void updatePrices(MessageEvent event) {
        // Runs the parent's updatePrices on the UI thread through SingleForexProductEventRunnable,
        // with no delay.
        UiThreadExecutor.runTask("", new SingleForexProductEventRunnable(this, event), 0L);
    }

    @Override
    public void updateEditMode(EditModeEvent event) {
        UiThreadExecutor.runTask("", new SingleForexListEventRunnable(this, event), 0L);
    }

    @Override
    protected void subscribeSymbols() {
        // Each call queues a new SingleForexLoadTask on BackgroundExecutor with an empty id and
        // serial and no delay.
        BackgroundExecutor.execute(new SingleForexLoadTask(this, "", 0L, ""));
    }

    @Override
    protected void unsubscribeSymbols() {
        // Queues a new SingleForexReloadTask the same way, which later runs the parent's
        // unsubscribeSymbols.
        BackgroundExecutor.execute(new SingleForexReloadTask(this, "", 0L, ""));
    }

    private void superSubscribeSymbols() {
        super.subscribeSymbols();
    }

    private void superUpdateEditMode(EditModeEvent event) {
        super.updateEditMode(event);
    }

    private void superUpdatePrices(MessageEvent event) {
        super.updatePrices(event);
    }

    private void superUnsubscribeSymbols() {
        super.unsubscribeSymbols();
    }

}
