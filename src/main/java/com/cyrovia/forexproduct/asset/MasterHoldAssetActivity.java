/*
 * Shows a followed master's open positions and summary totals, reloading them on a WeakHandler
 * timer message and on pull-to-refresh. refreshAll starts two requests: loadHoldings, handled by
 * MasterHoldAssetCallback, and loadDetail, handled by MasterDetailCallback, whose completion feeds
 * onLoadFinished. The header panel stays hidden until a load finishes. HoldAdapter renders
 * holdings, and MasterItemClickListener toggles each row's expanded part. A StateEvent with
 * getVisible() true closes the screen.
 */
package com.cyrovia.forexproduct.asset;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getForexOrderForFollowByMasterBean;
import com.cyrovia.eventbus.StateEvent;
import com.cyrovia.forexproduct.trade.UnCopyMasterActivity_;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ListViewForScrollView;
import com.cyrovia.weakhandler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class MasterHoldAssetActivity extends BaseActivity implements Handler.Callback {
    @ViewById
    TextView tv_totalProfit;
    @ViewById
    TextView tv_totalCopyAmount;
    @ViewById
    TextView tv_totalProfitRate;
    @ViewById
    ListViewForScrollView detail_list;
    @Extra
    String masterCode;
    @Extra
    String masterName;
    @ViewById
    PullToRefreshScrollView scrollView;
    @ViewById
    View view_line;
    @ViewById
    LinearLayout ly_master_hold_asset;
    @ViewById
    TextView uncopyMaster;

    /**
     * Shared with HoldAdapter and MasterItemClickListener, which both index it by list position.
     */
    List<getForexOrderForFollowByMasterBean.Result.list> holdings;

    List<getForexOrderForFollowByMasterBean.Result.list> holdingsBackup;

    HoldAdapter adapter;
    private WeakHandler timer;
    /**
     * Total copy amount from the last detail response, forwarded when opening the un-copy screen.
     */
    double copyAmount;
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * listLoaded and detailLoading gate onLoadFinished, and showEmpty stays true until the first
     * call to onLoadFinished.
     */
    boolean listLoaded = false;
    boolean detailLoading = false;
    private boolean showEmpty = true;

    /**
     * Runs from the generated init_ before super.onCreate and before any view is bound, so it only
     * creates data and registers with EventBus, which onDestroy undoes.
     */
    @AfterInject
    void initData() {
        holdings = new ArrayList<getForexOrderForFollowByMasterBean.Result.list>();
        adapter = new HoldAdapter();
        EventBus.getDefault().register(this);
        holdingsBackup = new ArrayList<getForexOrderForFollowByMasterBean.Result.list>();

    }


    @Override
    public void onResume() {
        super.onResume();
        // timer is created in setupViews during onCreate, so it is non-null by the first onResume.
        timer.sendImmediately();
    }

    @Override
    public void onPause() {
        timer.cancelMessage();
        super.onPause();
    }

    /**
     * The generated subclass delays this by 300 ms; the base version only starts the scroll view's
     * refresh indicator.
     */
    @UiThread
    void showRefreshing() {
        scrollView.setRefreshing(true);
    }


    /**
     * true hides the header panel, divider line and un-copy button (INVISIBLE keeps their space),
     * and false shows them.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            ly_master_hold_asset.setVisibility(View.INVISIBLE);
            view_line.setVisibility(View.INVISIBLE);
            uncopyMaster.setVisibility(View.INVISIBLE);
        } else {
            ly_master_hold_asset.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            uncopyMaster.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from the generated onViewChanged once the fields are bound. It starts the refresh
     * indicator, hides the header, queues message 1002 five seconds out, and attaches the adapter
     * and listeners.
     */
    @AfterViews
    void setupViews() {
        showBackButton();
        showRefreshing();
        setTitleText(masterName);
        if (showEmpty) {
            setVisible(showEmpty);
        }

        timer = new WeakHandler(this, 5000);
        timer.sendDelayed(1002, 5000L);
        // The footer is added before setAdapter, which older ListView versions require. It also
        // makes detail_list.getCount() one more than holdings.size().
        detail_list.addFooterView(new View(this));
        View emptyView = createEmptyView("暂无持仓");
        ((ViewGroup) detail_list.getParent()).addView(emptyView);
        detail_list.setAdapter(adapter);
        showRecordButton("历史跟单");
        detail_list.setOnItemClickListener(new MasterItemClickListener(this));
        scrollView.setOnRefreshListener(new MasterRefreshListener(this));
    }

    /**
     * Starts both requests; each callback reports to onLoadFinished, whichever finishes first.
     */
    void refreshAll() {
        loadHoldings();
        loadDetail();
    }

    private void loadDetail() {
        ServerApi.getForexFollowMasterAssetDetail(sessionManager, masterCode, new MasterDetailCallback(this));
    }


    /**
     * Colours the amount by sign and adds "+" only when it is positive: -3 gets downTextColor with
     * no prefix, 0 gets text_red with no prefix, and 12.5 gets text_red with "+" before the
     * formatted value.
     */
    public void setProfitText(TextView tv, double amount) {
        if (amount < 0) {
            tv.setTextColor(getResources().getColor(R.color.downTextColor));
            tv.setText(MoneyFormatter.format(amount));
        } else if (amount == 0) {
            tv.setTextColor(getResources().getColor(R.color.text_red));
            tv.setText(MoneyFormatter.format(amount));
        } else {
            tv.setTextColor(getResources().getColor(R.color.text_red));
            tv.setText("+" + MoneyFormatter.format(amount));
        }

    }

    // 1002 is the periodic refresh message sent by the timer
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1002:
                refreshAll();
                break;
        }
        // Returning true marks every message as handled, including values other than 1002.
        return true;
    }

    void loadHoldings() {
        // pageIndex and pageSize are not changed anywhere in this class, so each refresh asks for
        // page 0 of 20 rows.
        ServerApi.getForexOrderForFollowByMaster(sessionManager, masterCode, pageIndex, pageSize, new MasterHoldAssetCallback(this));
    }

    @Click
    void openUncopyMaster() {
        Intent intent = new Intent(this, UnCopyMasterActivity_.class);
        intent.putExtra("masterCode", masterCode);
        intent.putExtra("copyAmout", copyAmount);
        intent.putExtra("masterName",masterName);
        startActivity(intent);
    }

    @Click
    void openHistory() {
        // ForcexHistoryOrderActivity_ reads the "masterCode" extra, so this key must match it.
        Intent intent = new Intent(this, ForcexHistoryOrderActivity_.class);
        intent.putExtra("masterCode", masterCode);
        startActivity(intent);
    }


    /**
     * Reads holdings directly, so any change to that list must be followed by
     * notifyDataSetChanged. Item ids are simply positions.
     */
    public class HoldAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return holdings.size();
        }

        @Override
        public Object getItem(int position) {
            return holdings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HoldViewHolder holder;
            // A row is inflated only when no recycled view is supplied, and its views are cached
            // in a HoldViewHolder tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(MasterHoldAssetActivity.this).inflate(R.layout.item_master_hold_detail, null);
                holder = new HoldViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (HoldViewHolder) convertView.getTag();
            }
            // Action 0 selects the mairu_icon drawable; every other action value selects
            // maichu_icon.
            if (holdings.get(position).getAction() == 0) {

                holder.imgAction.setImageResource(R.drawable.mairu_icon);
            } else {

                holder.imgAction.setImageResource(R.drawable.maichu_icon);
            }
            holder.productName.setText(holdings.get(position).getProductName());
            holder.date.setText(DateUtils2.formatCompactDateTime(holdings.get(position).getOpenTime()));
            holder.price.setText(holdings.get(position).getClosePrice());
            setProfitText(holder.profit, holdings.get(position).getProfit());
            holder.marginAmount.setText("保证金:$" + MoneyFormatter.format(holdings.get(position).getMarginAmount()));
            holder.openPrice.setText("开仓价:" + holdings.get(position).getOpenPrice());
            holder.tradeCount.setText("交易手数:" + MoneyFormatter.format(holdings.get(position).getTradeCount()));
            // Only a positive rate gets a "+" prefix, so 3.5 shows as +3.5%; zero and negative
            // rates print unchanged.
            if (holdings.get(position).getProfitRate() > 0)
                holder.profitRate.setText("收益率:+" + holdings.get(position).getProfitRate() + "%");
            else
                holder.profitRate.setText("收益率:" + holdings.get(position).getProfitRate() + "%");
            // The expanded state lives on the data item, so a recycled row always takes its
            // visibility from the item it now shows.
            if (holdings.get(position).isExpand()) {
                holder.childLayout.setVisibility(View.VISIBLE);
            } else {
                holder.childLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class HoldViewHolder {
            private final ImageView imgAction;
            private final TextView productName;
            private final TextView date;
            private final TextView price;
            private final TextView profit;
            private final TextView marginAmount;
            private final TextView openPrice;
            private final TextView tradeCount;
            private final TextView profitRate;
            private LinearLayout childLayout;

            public HoldViewHolder(View view) {
                imgAction = (ImageView) view.findViewById(R.id.img_action);
                productName = (TextView) view.findViewById(R.id.productName);
                date = (TextView) view.findViewById(R.id.date);
                price = (TextView) view.findViewById(R.id.price);
                profit = (TextView) view.findViewById(R.id.profit);
                openPrice = (TextView) view.findViewById(R.id.openPrice);
                tradeCount = (TextView) view.findViewById(R.id.tradeCount);
                profitRate = (TextView) view.findViewById(R.id.profitRate);
                marginAmount = (TextView) view.findViewById(R.id.marginAmount);
                childLayout = (LinearLayout) view.findViewById(R.id.ly_child_view);
            }
        }
    }

    @Subscribe
    public void onEvent(StateEvent event) {
        if (event.getVisible()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the timer and leaves EventBus before the base teardown, balancing setupViews
        // and initData.
        timer.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The refresh indicator stops only when both flags are true. The header is revealed and
     * showEmpty cleared on every call, so the first callback to finish already shows the panel.
     */
    void onLoadFinished() {
        if (detailLoading && listLoaded) {
            scrollView.onRefreshComplete();
        }
        setVisible(false);
        showEmpty = false;
    }
}
