/*
 * Shows one pull-to-refresh list that combines in-transit orders with margin records. Loading runs
 * in two steps: loadUnconfirmedOrders replaces the orders list, and its callback then requests the
 * first margin page. The margin callback refreshes the adapter and the empty-text view. The
 * activity owns both lists and the paging fields pageIndex, totalPages and isLoadingMore, which
 * the callbacks and the refresh listener read and write directly. OrdersAdapter keeps references
 * to the same two lists, so changes made in place show up after notifyDataSetChanged.
 */
package com.cyrovia.index.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getMarginRecordsBean;
import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 历史明细
 */
@EActivity
public class UnconfirmedOrdersActivity extends BaseActivity {

    /**
     * Injected before initLists runs and passed to both ServerApi requests made here.
     */
    @Pref
    AppPrefs prefs;
    @ViewById(R.id.expand_list)
    PullToRefreshListView listView;
    @ViewById(R.id.no_recode)
    TextView noRecordText;

    OrdersAdapter adapter;
    /**
     * Shared by reference with the adapter and the callbacks, so these list objects are only
     * cleared and refilled; assigning a new list would detach it from the adapter.
     */
    List<getUnconfirmedOrdersBean.Result> orders;
    List<getMarginRecordsBean.Result.list> margins;
    /**
     * Current margin page. The pull-down listener sets it to 1, and each pull-up adds one while it
     * is below totalPages.
     */
    int pageIndex = 0;
    /**
     * Page count parsed from the last successful margin response. It stays 0 until then, so a
     * pull-up before any response requests nothing.
     */
    int totalPages;
    /**
     * Tells MarginRecordsCallback whether to append a page (true, set on pull-up) or replace the
     * list (false, set on pull-down).
     */
    boolean isLoadingMore = false;

    /**
     * Runs before the views are bound, so both lists exist when setupViews hands them to the
     * adapter.
     */
    @AfterInject
    void initLists() {
        orders = new ArrayList<getUnconfirmedOrdersBean.Result>();
        margins = new ArrayList<getMarginRecordsBean.Result.list>();
    }

    @AfterViews
    void setupViews() {
        showBackButton();
        setTitleText("历史明细");
        adapter = new OrdersAdapter(orders, margins);
        listView.setAdapter(adapter);
        // Mode BOTH enables pull-down (reload orders and the first margin page) and pull-up (next
        // margin page) through the listener set below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().addFooterView(new View(this));
        // Without a network the first load is skipped, and the list stays empty until a later
        // pull-down.
        if (NetworkUtil.isNetworkAvailable()) {
            loadUnconfirmedOrders();
        } else {
            showMessage("网络不可以，请重试！");
        }

        // Set a listener to be invoked when the list should be refreshed.
        listView.setOnRefreshListener(new UnconfirmedOrdersRefreshListener(this));
    }

    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }

    /**
     * Every return to the screen puts the list into its refreshing state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showRefreshing();
    }

    /**
     * Starts the two-step load; margin records are requested only after this request returns a
     * "success" code.
     */
    public void loadUnconfirmedOrders() {
        ServerApi.getUnconfirmedOrders(prefs, new UnconfirmedOrdersCallback(this));
    }

    /**
     * Sends a fixed "0" as the first filter value and the page values as strings; for example,
     * page 2 with size 20 sends "2" and "20".
     */
    void loadMarginRecords(int page, int pageSize) {
        ServerApi.getMarginRecords(prefs, "0", String.valueOf(page), String.valueOf(pageSize), new MarginRecordsCallback(this));
    }

    /**
     * Presents orders first and margins after them, both through one row layout.
     */
    class OrdersAdapter extends BaseAdapter {

        /**
         * Four row types; the "First" types mark the first row of each section, and only
         * typeOrderFirst shows layoutRow.
         */
        final int typeOrderFirst = 0;
        final int typeOrderRest = 1;
        final int typeMarginFirst = 2;
        final int typeMarginRest = 3;

        List<getUnconfirmedOrdersBean.Result> orders;
        private List<getMarginRecordsBean.Result.list> margins;

        public OrdersAdapter(List<getUnconfirmedOrdersBean.Result> orders,
                             List<getMarginRecordsBean.Result.list> margins) {
            this.orders = orders;
            this.margins = margins;
        }

        /**
         * Orders come first, then margins. With 2 orders and 3 margins, position 0 gives
         * typeOrderFirst, 1 gives typeOrderRest, 2 gives typeMarginFirst, and 3 and 4 give
         * typeMarginRest. With no orders, position 0 is typeMarginFirst.
         */
        @Override
        public int getItemViewType(int position) {
            if (orders.size() > 0) {
                if (position == 0) {
                    return typeOrderFirst;
                } else if (position < orders.size()) {
                    return typeOrderRest;
                } else if (position == orders.size()) {
                    return typeMarginFirst;
                } else {
                    return typeMarginRest;
                }
            } else {
                if (position == 0) {
                    return typeMarginFirst;
                } else {
                    return typeMarginRest;
                }
            }
        }

        /**
         * The sum of both lists; with both empty the count is 0 and the callback shows the empty
         * text.
         */
        @Override
        public int getCount() {
            return orders.size() + margins.size();
        }

        /**
         * Uses the same split as getItemViewType. Positions below orders.size() map into orders,
         * and the rest map into margins at position - orders.size(); with 2 orders, position 3
         * returns margins.get(1).
         */
        @Override
        public Object getItem(int position) {
            if (orders.size() > 0) {
                if (position == 0) {
                    return orders.get(0);
                } else if (position < orders.size()) {
                    return orders.get(position);
                } else if (position == orders.size()) {
                    return margins.get(position - orders.size());
                } else {
                    return margins.get(position - orders.size());
                }
            } else {
                if (position == 0) {
                    return margins.get(position);
                } else {
                    return margins.get(position);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its tagged OrderItemHolder when convertView is given.
         * Otherwise it inflates item_history_detail and tags it with a new holder. It then fills
         * the views according to the row type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UnconfirmedOrdersActivity.this)
                        .inflate(R.layout.item_history_detail, null);
                holder = new OrderItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderItemHolder) convertView.getTag();
            }

            getUnconfirmedOrdersBean.Result result;
            getMarginRecordsBean.Result.list margin;
            switch (getItemViewType(position)) {
                case typeOrderFirst:
                    result = orders.get(position);
                    holder.layoutRow.setVisibility(View.VISIBLE);
                    holder.typeView.setText("在途交易");
                    holder.productNameView.setText(result.getProductName());
                    holder.confirmTimeLabel.setText("预计确认时间");
                    // Business type 8 shows the amount followed by 元 and type 9 followed by 份. For
                    // any other type, businessTypeView and amountView keep whatever text a
                    // recycled row already held.
                    if (result.getBusinessType() == 8) {
                        holder.businessTypeView.setText("申购");
                        holder.amountView.setText(MoneyFormatter.formatMoney(result.getAmount()) + "元");
                    } else if (result.getBusinessType() == 9) {
                        holder.businessTypeView.setText("赎回");
                        holder.amountView.setText(MoneyFormatter.formatMoney(result.getAmount()) + "份");
                    }
                    holder.confirmDateView.setText(DateUtils2.formatDateOnly(result.getConfirmDate()));
                    break;
                case typeOrderRest:
                    result = orders.get(position);
                    // Later order rows hide layoutRow, which only the first order row shows.
                    holder.layoutRow.setVisibility(View.GONE);
                    holder.typeView.setText("在途交易");
                    holder.productNameView.setText(result.getProductName());
                    holder.confirmTimeLabel.setText("预计确认时间");
                    if (result.getBusinessType() == 8) {
                        holder.businessTypeView.setText("申购");
                        holder.amountView.setText(MoneyFormatter.formatMoney(result.getAmount()) + "元");
                    } else if (result.getBusinessType() == 9) {
                        holder.businessTypeView.setText("赎回");
                        holder.amountView.setText(MoneyFormatter.formatMoney(result.getAmount()) + "份");
                    }
                    holder.confirmDateView.setText(DateUtils2.formatDateOnly(result.getConfirmDate()));
                    break;
                case typeMarginFirst:
                    // The margin index is offset by the order count; with no orders it equals the
                    // position.
                    margin = margins.get(position - orders.size());
                    holder.layoutRow.setVisibility(View.GONE);
                    holder.typeView.setText("保证金明细");
                    holder.productNameView.setText(margin.getProductName());
                    // Only positive changes get an explicit "+"; zero and negative amounts show
                    // MoneyFormatter's output unchanged.
                    if (margin.getChangeAmount() > 0) {
                        holder.amountView.setText("+" + MoneyFormatter.formatMoney(margin.getChangeAmount()) + "元");
                    } else {
                        holder.amountView.setText(MoneyFormatter.formatMoney(margin.getChangeAmount()) + "元");
                    }
                    holder.businessTypeView.setText(margin.getMarginTypeName());
                    // In margin rows the confirm-time label holds the remaining balance instead of
                    // a label.
                    holder.confirmTimeLabel.setText("余额: " + MoneyFormatter.formatMoney(margin.getRemainAmount()));
                    holder.confirmDateView.setText(DateUtils2.formatDateOnly(margin.getCreateTime()));
                    break;
                case typeMarginRest:
                    margin = margins.get(position - orders.size());
                    holder.layoutRow.setVisibility(View.GONE);
                    holder.typeView.setText("保证金明细");
                    holder.productNameView.setText(margin.getProductName());
                    if (margin.getChangeAmount() > 0) {
                        holder.amountView.setText("+" + MoneyFormatter.formatMoney(margin.getChangeAmount()) + "元");
                    } else {
                        holder.amountView.setText(MoneyFormatter.formatMoney(margin.getChangeAmount()) + "元");
                    }
                    holder.businessTypeView.setText(margin.getMarginTypeName());
                    holder.confirmTimeLabel.setText("余额: " + MoneyFormatter.formatMoney(margin.getRemainAmount()));
                    holder.confirmDateView.setText(DateUtils2.formatDateOnly(margin.getCreateTime()));
                    break;
            }
            return convertView;
        }

        /**
         * Holds the seven row views, looked up once per inflated row, so recycled rows skip
         * findViewById.
         */
        public class OrderItemHolder {
            public final TextView typeView;
            public final LinearLayout layoutRow;
            public final TextView productNameView;
            public final TextView amountView;
            public final TextView confirmDateView;
            public final TextView businessTypeView;
            public final TextView confirmTimeLabel;

            public OrderItemHolder(View convertView) {
                typeView = (TextView) convertView.findViewById(R.id.productType);
                layoutRow = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
                productNameView = (TextView) convertView.findViewById(R.id.productName);
                amountView = (TextView) convertView.findViewById(R.id.amount);
                confirmDateView = (TextView) convertView.findViewById(R.id.confirmDate);
                businessTypeView = (TextView) convertView.findViewById(R.id.businessType);
                confirmTimeLabel = (TextView) convertView.findViewById(R.id.amout_confirmTime);
            }
        }
    }
}
