/*
 * Shows trade records as a paged pull-to-refresh list. init asks ServerApi for page 1 of 20 rows,
 * and TradeRecordCallback puts each response into the orders list, which the adapter holds by
 * reference. When the last row shows and the server's totalCount exceeds the rows held,
 * TradeRecordLoadMoreListener asks for the next page. Pull-down goes through
 * TradeRecordRefreshListener to reload, which starts again at page 1. The loadingMore flag decides
 * whether a response replaces or appends to the list.
 */
package com.cyrovia.activity.asset;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getOrderListBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class TradeRecordActivity extends BaseActivity {

    @ViewById
    PullToRefreshListView listView;

    @ViewById
    TextView emptyView;

    @Pref
    AppPrefs prefs;

    TradeRecordAdapter adapter;
    /**
     * The adapter shares this list, so callbacks must clear and fill this same object in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<getOrderListBean.Result.ListItem> orders;
    /**
     * When true, the next response appends. The load-more listener sets it, and the refresh
     * listener and reload clear it.
     */
    boolean loadingMore = false;

    int pageNo; //获取的第几页数据

    int pageSize;

    /**
     * Set from each response and compared with orders.size(): with 45 in all and 20 per page, 40
     * held rows still allow page 3, while 45 stop further loads.
     */
    int totalCount;// 总数

    // Lets the load-more listener reach the private page loader
    static void requestPage(TradeRecordActivity activity, int pageNo, int pageSize) {
        activity.loadPage(pageNo, pageSize);
    }

    @AfterViews
    void init() {
        showBackButton();
        setTitleText("交易记录");
        pageNo = 1;
        pageSize = 20;
        orders = new ArrayList<getOrderListBean.Result.ListItem>();
        loadPage(pageNo, pageSize);
        adapter = new TradeRecordAdapter(orders);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new TradeRecordRefreshListener(this));
        listView.setOnLastItemVisibleListener(new TradeRecordLoadMoreListener(this));
        listView.getRefreshableView().addFooterView(new View(this));
    }

    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        showRefreshing();
    }

    private void loadPage(int pageNo, int pageSize) {
        // Page number and size are sent as strings, and each request gets its own
        // TradeRecordCallback.
        ServerApi.getOrderList(prefs, String.valueOf(pageNo), String.valueOf(pageSize), new TradeRecordCallback(this));
    }

    @UiThread
    void reload() {
        pageNo = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        loadingMore = false;
        loadPage(pageNo, pageSize);
    }

    class TradeRecordAdapter extends BaseAdapter {

        private List<getOrderListBean.Result.ListItem> orders;
        private LayoutInflater inflater = null;

        TradeRecordAdapter(List<getOrderListBean.Result.ListItem> orders) {
            this.orders = orders;
            this.inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OrderViewHolder vh;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_trade_record, null);
                vh = new OrderViewHolder(convertView);
                convertView.setTag(vh);
            } else
                vh = (TradeRecordAdapter.OrderViewHolder) convertView.getTag();
            try {
                // Business type "9" shows the amount with a unit suffix and no discount note;
                // other types may get the note below.
                if ("9".equals(orders.get(position).getBusinessType())) {
                    vh.amount.setText(MoneyFormatter.format(orders.get(position).getAmount()) + " 份");
                } else {
                    // The note shows amount minus payAmount cut to a whole number, and only when
                    // positive, e.g. 100.0 and 92.5 give 7.
                    Double dis = orders.get(position).getAmount() - orders.get(position).getPayAmount();
                    vh.amount.setText(MoneyFormatter.format(orders.get(position).getAmount()));
                    if (dis > 0) {
                        String sb = " <font color=\"#fb4747\" size=\"28px\">(</font>" + " <font color=\"#fb4747\" size=\"28px\">优惠</font>" + "<font color=\"#fb4747\" size=\"32px\">" + dis.intValue() + "</font>" + "<font color=\"#fb4747\" size=\"28px\"> )</font>";
                        vh.amount.append(Html.fromHtml(sb));
                    }
                }

                // Both branches set the text because row views are reused; without the else, a row
                // could keep another row's product name.
                if (orders.get(position).getProductName() != null && !"".equals(orders.get(position).getProductName())) {
                    vh.productName.setText("-" + orders.get(position).getProductName());
                } else {
                    vh.productName.setText("");
                }


                vh.typeName.setText(orders.get(position).getBusinessTypeName());
                // Status -1 gets main_red and all others the normal item color; both are set each
                // time for the same reuse reason.
                if (orders.get(position).getStatus() == -1) {
                    vh.status.setTextColor(getResources().getColor(R.color.main_red));
                } else {
                    vh.status.setTextColor(getResources().getColor(R.color.index_text_item_color));
                }
                vh.status.setText(orders.get(position).getStatusName());
                vh.createTime.setText(DateUtils2.formatDateTime(TradeRecordActivity.this.orders.get(position).getCreateTime()));


            } catch (Exception e) {
                Logger.error("TradeRecordActivity", String.valueOf(e));
            }
            return convertView;
        }

        public class OrderViewHolder {
            public final View rootView;
            public final TextView amount;
            public final TextView createTime;
            public final TextView typeName;
            public final TextView status;
            public final TextView productName;

            public OrderViewHolder(View rootView) {
                this.typeName = (TextView) rootView.findViewById(R.id.title);
                this.createTime = (TextView) rootView.findViewById(R.id.createTime);
                this.amount = (TextView) rootView.findViewById(R.id.Amount);
                this.status = (TextView) rootView.findViewById(R.id.statusName);
                this.productName = (TextView) rootView.findViewById(R.id.productName);
                this.rootView = rootView;
            }
        }
    }
}
