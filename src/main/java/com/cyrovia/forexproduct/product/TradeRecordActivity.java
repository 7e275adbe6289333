/*
 * Shows a master's closed-order history in a pull-to-refresh list that can be pulled from either
 * end. records is created after injection, before the views exist. setupViews then requests page 1
 * of 20 rows through ServerApi.getForexMasterHistory keyed by masterCode, builds the adapter over
 * records and attaches the refresh listener. Each resume shows the refreshing indicator, and
 * reload goes back to page 1 and fetches again.
 */
package com.cyrovia.forexproduct.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getForexMasterHistoryBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class TradeRecordActivity extends BaseActivity {

    @Extra
    String masterCode;

    @ViewById
    PullToRefreshListView listView;

    @ViewById
    TextView noRecordView;

    /**
     * Shared by reference with RecordAdapter, so changes to it show in the list after
     * notifyDataSetChanged.
     */
    List<getForexMasterHistoryBean.Result.list> records;



    RecordAdapter adapter;

    int total;
    /**
     * Both stay 0 until setupViews sets them to 1 and 20; reload reuses pageSize as left there.
     */
    int page;
    int pageSize;

    boolean loading = false;

    @AfterInject
    void initRecords() {
        records = new ArrayList<>();
    }

    @AfterViews
    void setupViews() {

        showBackButton();
        setTitleText("历史订单");

        page = 1;
        pageSize = 20;
        // The first page is requested before the adapter and the refresh listener are set up.
        loadRecords(page, pageSize);

        adapter = new RecordAdapter(records);
        listView.setAdapter(adapter);
        // Mode.BOTH enables both pull-down and pull-up; the same listener object receives
        // refreshes from both ends.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TradeRecordRefreshListener(this));
    }

    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subclass posts this with a 300 ms delay, so the indicator appears shortly after each
        // resume, including the first one after creation.
        showRefreshing();
    }


    class RecordAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<getForexMasterHistoryBean.Result.list> items;

        RecordAdapter(List<getForexMasterHistoryBean.Result.list> items) {
            this.items = items;
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // A row view is inflated from item_master_order only when no old view is passed in;
            // its holder travels in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_master_order, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            getForexMasterHistoryBean.Result.list record = items.get(i);

            // Action 0 picks mairu_icon_2; any other value picks maichu_icon_2.
            if (record.getAction() == 0) {
                holder.symbolView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mairu_icon_2), null, null, null);
            } else {

                holder.symbolView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.maichu_icon_2), null, null, null);
            }
            holder.symbolView.setText(record.getProductName());
            holder.closePriceView.setText(record.getClosePrice());
            holder.openPriceView.setText(record.getOpenPrice());
            // Close types 0 to 3 each set their own label. A null or any other value leaves
            // closeTypeView's existing text as it was. closeTypeView is bound to the position_time
            // id.
            if (record.getCloseType() != null) {
                switch (record.getCloseType()) {
                    case 0:
                        holder.closeTypeView.setText(("手动平仓"));
                        break;
                    case 1:
                        holder.closeTypeView.setText(("止损"));
                        break;
                    case 2:
                        holder.closeTypeView.setText(("止盈"));
                        break;
                    case 3:
                        holder.closeTypeView.setText(("强制"));
                        break;
                }
            }
            // The open time is derived as closeTime minus positionTime: a close time of 5000 and a
            // position time of 2000 pass 3000 to formatDateOnly.
            holder.openTimeView.setText("开仓价 (" + DateUtils2.formatDateOnly(record.getCloseTime() - record.getPositionTime()) + ")");
            holder.closeTimeView.setText("平仓价 (" + DateUtils2.formatDateOnly(record.getCloseTime()) + ")");
            // Only a strictly positive profit gets main_red; zero and losses use downTextColor.
            // Both branches print "$" followed by MoneyFormatter's result for the profit with
            // argument 2.
            if (record.getProfit() > 0) {
                holder.profitView.setText("$" + MoneyFormatter.format(record.getProfit(), 2));
                holder.profitView.setTextColor(getResources().getColor(R.color.main_red));
            } else {
                holder.profitView.setText("$" + MoneyFormatter.format(record.getProfit(), 2));
                holder.profitView.setTextColor(getResources().getColor(R.color.downTextColor));
            }
            return view;
        }


        class ViewHolder {
            private TextView symbolView;
            private TextView closeTypeView;
            private TextView profitView;
            private TextView openTimeView;
            private TextView closeTimeView;
            private TextView openPriceView;
            private TextView closePriceView;



            ViewHolder(View view) {
                bindViews(view);
            }

            private void bindViews(View view) {

                symbolView = (TextView) view.findViewById(R.id.tv_symbol);
                closeTypeView = (TextView) view.findViewById(R.id.position_time);
                profitView = (TextView) view.findViewById(R.id.tv_profit);
                openPriceView = (TextView) view.findViewById(R.id.tv_openPrice);
                closePriceView = (TextView) view.findViewById(R.id.tv_closePrice);
                openTimeView = (TextView) view.findViewById(R.id.tv_open_time);
                closeTimeView = (TextView) view.findViewById(R.id.tv_close_Time);


            }
        }

    }


    void loadRecords(int page, int pageSize) {
        // Sends the history request for masterCode; the response goes to a TradeRecordDataCallback
        // built with this activity.
        ServerApi.getForexMasterHistory(masterCode,page, pageSize, new TradeRecordDataCallback(this));
    }

    @UiThread
    void reload() {
        // Only the page is reset. records is not cleared here, and pageSize keeps the value
        // setupViews set.
        page = 1;
        loadRecords(page, pageSize);
    }
}
