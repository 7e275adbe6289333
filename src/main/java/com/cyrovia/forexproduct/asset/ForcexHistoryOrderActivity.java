package com.cyrovia.forexproduct.asset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getForexHistoryOrderForFollowByMasterBean;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the closed follow orders of the master named by the masterCode extra, twenty per page, in
 * a pull-to-refresh list that can be pulled both ways. initViews asks for page 1 and attaches an
 * adapter over records. ForcexHistoryRefreshListener and ForcexHistoryCallback handle the gestures
 * and the replies. reload goes back to page 1 with an empty list and asks again.
 */
@EActivity
public class ForcexHistoryOrderActivity extends BaseActivity {

    @Extra
    String masterCode;
    @ViewById
    PullToRefreshListView listView;
    @ViewById
    TextView emptyText;

    ForcexHistoryOrderActivity.HistoryOrderAdapter adapter;

    /**
     * Shared by reference with HistoryOrderAdapter, so clearing or adding here changes what the
     * list shows after notifyDataSetChanged.
     */
    List<getForexHistoryOrderForFollowByMasterBean.Result.list> records;
    int page;
    int pageSize;
    int totalCount;
    /**
     * reload sets this back to false when paging restarts.
     */
    boolean noMoreData = false;

    @AfterInject
    void initList() {
        records = new ArrayList<>();
    }

    @AfterViews
    void initViews() {
        showBackButton();
        setTitleText(" 历史跟单");
        // Paging starts at page 1 with 20 rows. The first request goes out before the adapter is
        // created, using the records list that initList already made.
        page = 1;
        pageSize = 20;
        loadRecords(page, pageSize);

        adapter = new ForcexHistoryOrderActivity.HistoryOrderAdapter(records);
        // Both pull directions are on from the start, whatever totalCount turns out to be.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ForcexHistoryRefreshListener(this));
    }

    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh indicator is shown, through the UI thread, on every resume.
        showRefreshing();
    }

    void loadRecords(int page, int pageSize) {
        ServerApi.getForexHistoryOrderForFollowByMaster(sessionManager, masterCode, page, pageSize, new ForcexHistoryCallback(this));

    }

    @UiThread
    void reload() {
        page = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        noMoreData = false;
        loadRecords(page, pageSize);
    }

    class HistoryOrderAdapter extends BaseAdapter {
        private List<getForexHistoryOrderForFollowByMasterBean.Result.list> records;

        private LayoutInflater inflater = null;

        HistoryOrderAdapter(List<getForexHistoryOrderForFollowByMasterBean.Result.list> records) {
            this.records = records;
            // Inflates with the application context, not the activity.
            inflater = LayoutInflater.from(ForcexHistoryOrderActivity.this.getApplicationContext());
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryOrderViewHolder holder;
            // Rows are inflated once and reused; the holder keeps the row's views in the view's
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_forex_trade_record, null);
                holder = new HistoryOrderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HistoryOrderViewHolder) convertView.getTag();
            }
            getForexHistoryOrderForFollowByMasterBean.Result.list record = records.get(position);
            // Action 0 picks the mairu icon; every other value picks the maichu icon.
            if (record.getAction() == 0) {
                holder.icon.setImageResource(R.drawable.mairu_icon);
            } else {
                holder.icon.setImageResource(R.drawable.maichu_icon);
            }
            // Prices are turned into text by string concatenation, so they show in Java's default
            // number form.
            holder.closePrice.setText(record.getClosePrice() + "");
            holder.openPrice.setText(record.getOpenPrice() + "");
            holder.productName.setText(record.getProductName());
            // The null check avoids unboxing a null close type, which would throw in the switch.
            // Codes 0 to 3 set a fixed label; any other value leaves the text as it is.
            if (record.getCloseType()!=null){
                switch (record.getCloseType()) {
                    case 0:
                        holder.closeType.setText("手动平仓");
                        break;
                    case 1:
                        holder.closeType.setText("止损");
                        break;
                    case 2:
                        holder.closeType.setText("止盈");
                        break;
                    case 3:
                        holder.closeType.setText("强制");

                }
            }

            // The time shown is the close time, formatted by DateUtils2.
            holder.positionTime.setText(DateUtils2.formatCompactDateTime(record.getCloseTime()));
            // The text is built the same way in both branches and only the colour differs. Zero
            // counts as non-negative, so a profit of 0 gets main_red.
            if (record.getProfit() < 0) {
                holder.profit.setText("$" + MoneyFormatter.formatDecimal(record.getProfit(), 2));
                holder.profit.setTextColor(getResources().getColor(R.color.downTextColor));
            } else {
                holder.profit.setText("$" + MoneyFormatter.formatDecimal(record.getProfit(), 2));
                holder.profit.setTextColor(getResources().getColor(R.color.main_red));
            }
            return convertView;
        }

        public class HistoryOrderViewHolder {
            public final View rootView;
            public final ImageView icon;
            public final TextView productName;
            public final TextView closePrice;
            public final TextView openPrice;
            public final TextView positionTime;
            public final TextView profit;
            public final TextView closeType;

            public HistoryOrderViewHolder(View rootView) {
                // The holder looks up its views once per inflated row by these layout ids.
                this.icon = (ImageView) rootView.findViewById(R.id.icon_action);
                this.productName = (TextView) rootView.findViewById(R.id.product_Name);
                this.closeType = (TextView) rootView.findViewById(R.id.closeType);
                this.positionTime = (TextView) rootView.findViewById(R.id.positionTime);
                this.openPrice = (TextView) rootView.findViewById(R.id.openPrice);
                this.closePrice = (TextView) rootView.findViewById(R.id.closePrice);
                this.profit = (TextView) rootView.findViewById(R.id.profit);
                this.rootView = rootView;
            }

        }
    }
}
