package com.cyrovia.forexproduct.asset;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forcexAllssetforfollowBean;
import com.cyrovia.bean.getForxAssetDetailForFollowBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ListViewForScrollView;
import com.cyrovia.weakhandler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a follow-trading asset summary and a holdings list per master, refreshed by a timer and by
 * pull-to-refresh. Each refresh round sends two requests, one for the summary and one for the
 * details. checkLoadDone ends the refresh and resets the round only once both assetLoaded and
 * detailLoaded are true. Timer messages reach handleMessage, which calls refreshData. onPause
 * cancels the pending message, onResume sends one at once and onDestroy releases the handler. When
 * mt4Id is not positive, refreshData stops the timer instead of sending requests.
 */
@EActivity
public class ForcexAssetActivity extends BaseActivity implements Handler.Callback {

    /**
     * Message code that handleMessage turns into a refresh; any other code is only logged.
     */
    private static final int TIMER_START_REFRESH = 1000;
    private static final int REQUEST_INTERVAL = 3000;
    /**
     * checkLoadDone clears both flags after it completes a round, so each new round must set both
     * again before the refresh indicator stops.
     */
    boolean assetLoaded = false;
    boolean detailLoaded = false;

    /**
     * The same list object is given to AssetAdapter, so changes made here show after
     * notifyDataSetChanged.
     */
    List<getForxAssetDetailForFollowBean.Result> assets;
    AssetAdapter adapter;
    @ViewById
    TextView equityText;
    @ViewById
    TextView profitText;
    @ViewById
    TextView profitRateText;

    @ViewById
    ListViewForScrollView detailList;
    @ViewById
    PullToRefreshScrollView refreshLayout;

    @ViewById
    LinearLayout copyAssetLayout;

    /**
     * Stays true until the first complete round; until then the copy-asset panel is invisible.
     */
    private boolean firstLoad = true;
    private WeakHandler refreshTimer;

    @AfterInject
    void initList() {
        assets = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case TIMER_START_REFRESH:
                refreshData();
                break;
        }
        Logger.log(msg.what);
        // Returns true for every message, so all of them count as handled, including codes other
        // than TIMER_START_REFRESH.
        return true;
    }


    @AfterViews
    void initViews() {
        setupHeader();
        refreshTimer = new WeakHandler(this, REQUEST_INTERVAL);
        // The first timed refresh is set for ten seconds later; onResume also asks for one at
        // once.
        refreshTimer.sendDelayed(TIMER_START_REFRESH, 10000L);
        adapter = new AssetAdapter(assets);
        // The empty view is then added to the list's parent, because setEmptyView only switches
        // its visibility and does not place it in the layout.
        View emptyView = createEmptyView("暂无持仓");
        ((ViewGroup) detailList.getParent()).addView(emptyView);
        detailList.setEmptyView(emptyView);
        detailList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new ForcexAssetRefreshListener(this));
    }

    @Override
    @NonNull
    public View createEmptyView(String text) {
        // Inflated with no parent, so the caller must attach the returned view itself, as
        // initViews does.
        View  emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView textView =(TextView)emptyView.findViewById(R.id.title);
        textView.setText(text);
        return emptyView;
    }

    @UiThread
    void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    final void refreshData() {
        // Only a positive mt4Id sends the two requests. Zero or less cancels and releases the
        // timer and ends any running refresh.
        if ((Integer) sessionManager.mt4Id().get() > 0) {
            loadAssets();
            loadDetails();
        } else {
            refreshTimer.cancelMessage();
            refreshTimer.release();
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen shows the refresh indicator and asks the timer handler to send
        // at once.
        showRefreshing();
        refreshTimer.sendImmediately();
    }

    @Override
    public void onPause() {
        // The pending timer message is cancelled before the activity pauses; onResume sends a new
        // one.
        refreshTimer.cancelMessage();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        refreshTimer.release();
        super.onDestroy();
    }

    void setupHeader() {
        showBackButton();
        setTitleText("跟单资产");

        detailList.addFooterView(new View(this));
        if (firstLoad) {
            // INVISIBLE rather than GONE keeps the panel's space in the layout until the first
            // complete round shows it.
            copyAssetLayout.setVisibility(View.INVISIBLE);
        }
    }

    void bindSummary(forcexAllssetforfollowBean assetBean) {
        showAmount(profitText, assetBean.getResult().getProfit());
        // The value shown is balance plus profit minus the total copy amount. Balance 1000, profit
        // 50 and copy amount 900 give 150, shown with a plus sign in text_red.
        double profitRate = ((assetBean.getResult().getBalance() + assetBean.getResult().getProfit()) - assetBean.getResult().getTotalCopyAmount());
        showAmount(profitRateText, profitRate);

        // Equity is formatted without the sign and colour rules of showAmount.
        equityText.setText(MoneyFormatter.formatMoney(assetBean.getResult().getEquity()));
    }

    /**
     * Negative amounts use downTextColor. Zero and positive amounts use text_red, and only
     * positive amounts get a leading plus, so 0 shows unsigned and 12.5 shows as a plus sign
     * followed by the formatted amount.
     */
    public void showAmount(TextView view, double amount) {
        if (amount < 0) {
            view.setTextColor(getResources().getColor(R.color.downTextColor));
            view.setText(MoneyFormatter.formatMoney(amount));
        } else if (amount == 0.0) {
            view.setTextColor(getResources().getColor(R.color.text_red));
            view.setText(MoneyFormatter.formatMoney(amount));
        } else {
            view.setTextColor(getResources().getColor(R.color.text_red));
            view.setText("+" + MoneyFormatter.formatMoney(amount));
        }
    }

    @ItemClick
    void onMasterClick(int position) {
        Intent intent = new Intent(this, MasterHoldAssetActivity_.class);
        // The clicked row's masterCode and masterName go to the holdings screen as extras.
        intent.putExtra("masterCode", assets.get(position).getMasterCode());
        intent.putExtra("masterName", assets.get(position).getMasterName());
        startActivity(intent);
    }

    void loadAssets() {
        ServerApi.getForexAllAssetForFollow(sessionManager, new ForcexAssetCallback(this));
    }

    void loadDetails() {
        ServerApi.getForexAssetDetailForFollow(sessionManager, new ForcexDetailCallback(this));
    }

    /**
     * Acts only after both responses of the round are recorded, in whichever order they arrived.
     */
    void checkLoadDone() {
        if (assetLoaded && detailLoaded) {
            refreshLayout.onRefreshComplete();
            if (firstLoad) {
                copyAssetLayout.setVisibility(View.VISIBLE);
                firstLoad = false;
            }
            assetLoaded = false;
            detailLoaded = false;
        }
    }

    /**
     * Reads the list it was given on every call, so it always shows the current content of assets.
     */
    public class AssetAdapter extends BaseAdapter {

        private List<getForxAssetDetailForFollowBean.Result> items;

        public AssetAdapter(List<getForxAssetDetailForFollowBean.Result> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int positon) {
            return items.get(positon);
        }

        @Override
        public long getItemId(int positon) {
            return positon;
        }

        @Override
        public View getView(int positon, View convertView, ViewGroup parent) {

            AssetViewHolder holder;
            getForxAssetDetailForFollowBean.Result bean = items.get(positon);
            // Rows are inflated once and reused; the holder keeps the four text views in the
            // view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ForcexAssetActivity.this).inflate(R.layout.item_forex_asset, null);
                holder = new AssetViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AssetViewHolder) convertView.getTag();
            }
            holder.masterName.setText(bean.getMasterName());
            holder.idNum.setText("ID:" + bean.getMasterCode());
            // Both profit and profitRate take their sign and colour from profit alone. A profit of
            // -3 with a rate of 2 shows the rate without a plus and in the down colour.
            if (bean.getProfit() < 0) {
                holder.profit.setText(MoneyFormatter.formatMoney(bean.getProfit()));
                holder.profitRate.setText(MoneyFormatter.formatMoney(bean.getProfitRate()) + "%");
                holder.profit.setTextColor(getResources().getColor(R.color.downTextColor));
                holder.profitRate.setTextColor(getResources().getColor(R.color.downTextColor));

            } else if (bean.getProfit() == 0.0) {
                holder.profit.setText(MoneyFormatter.formatMoney(bean.getProfit()));
                holder.profitRate.setText(MoneyFormatter.formatMoney(bean.getProfitRate()) + "%");
                holder.profit.setTextColor(getResources().getColor(R.color.text_red));
                holder.profitRate.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                holder.profit.setText("+" + MoneyFormatter.formatMoney(bean.getProfit()));
                holder.profitRate.setText("+" + MoneyFormatter.formatMoney(bean.getProfitRate()) + "%");
                holder.profit.setTextColor(getResources().getColor(R.color.text_red));
                holder.profitRate.setTextColor(getResources().getColor(R.color.text_red));
            }
            return convertView;
        }

        public class AssetViewHolder {
            public final View rootView;
            public final TextView masterName;
            public final TextView idNum;
            public final TextView profit;
            public final TextView profitRate;

            public AssetViewHolder(View rootView) {

                this.masterName = (TextView) rootView.findViewById(R.id.masterName);
                this.idNum = (TextView) rootView.findViewById(R.id.idNum);
                this.profit = (TextView) rootView.findViewById(R.id.profit);
                this.profitRate = (TextView) rootView.findViewById(R.id.profitRate);
                this.rootView = rootView;
            }

        }
    }


}
