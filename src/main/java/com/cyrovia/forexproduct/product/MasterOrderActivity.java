/*
 * Lists one master's open positions in a pull-to-refresh list. setupViews builds an adapter over
 * the shared orders list and attaches a refresh listener. Pages are fetched through
 * ServerApi.getMasterOrder with fromId and handed to a callback object. reload clears the list and
 * starts again from page 1.
 */
package com.cyrovia.forexproduct.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.get_master_orderBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MasterOrderActivity extends BaseActivity {

    @Extra
    String fromId;

    @ViewById
    PullToRefreshListView listView;

    /**
     * The same list object is handed to OrderAdapter, so adding to it or clearing it changes what
     * the adapter shows once notifyDataSetChanged is called.
     */
    List<get_master_orderBean.Result.list> orders;

    public OrderAdapter adapter;

    int total;
    /**
     * These start values match the literals reload passes to loadOrders: page 1, size 20.
     */
    int page = 1;
    int pageSize = 20;

    boolean endReached = false;

    // Give the listener and callback classes access to the private members below.
    static void callLoadOrders(MasterOrderActivity activity, int page, int pageSize) {
        activity.loadOrders(page, pageSize);
    }

    static void callStopRefreshDelayed(MasterOrderActivity activity) {
        activity.stopRefreshDelayed();
    }

    @AfterViews
    void setupViews() {
        // The list is created here, before the adapter is built from it, so each setupViews call
        // starts from an empty list.
        orders = new ArrayList<>();
        showBackButton();
        setTitleText("当前持仓");


        // In MasterOrderActivity_ this call is queued on the main thread, so the indicator turns
        // on only after setupViews has finished and the adapter is set.
        showRefreshing();
        adapter = new OrderAdapter(orders);
        // The empty footer view is added before setAdapter, which is the order older ListView
        // versions require for footers.
        listView.getRefreshableView().addFooterView(new View(this));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MasterOrderRefreshListener(this));

    }

    class OrderAdapter extends BaseAdapter {


        private LayoutInflater inflater = null;

        private List<get_master_orderBean.Result.list> items;

        OrderAdapter(List<get_master_orderBean.Result.list> list) {
            items = list;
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
            get_master_orderBean.Result.list order = items.get(i);
            ViewHolder holder;

            // Rows are recycled: a view is inflated and its ViewHolder stored as the tag only when
            // no old view is passed in.
            if (view == null) {
                view = inflater.inflate(R.layout.item_master_order, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Action 0 gets the mairu_icon_1 drawable left of the symbol; any other value gets
            // maichu_icon_1.
            if (order.getAction() == 0) {
                holder.symbolView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mairu_icon_1), null, null, null);
            } else {

                holder.symbolView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.maichu_icon_1), null, null, null);
            }

            holder.symbolView.setText(order.getSymbol());
            holder.positionTimeView.setText("持仓" + DurationFormatter.formatDuration(order.getPosition_time()));
            holder.openPriceView.setText(order.getOpen_price());
            holder.closePriceView.setText(order.getClose_price());
            // Profit arrives as a string and is parsed, so a null or non-numeric value throws
            // here. For "-12.5" the row shows $-12.5 in downTextColor; zero or positive values use
            // main_red.
            if (Double.parseDouble(order.getProfit()) < 0) {
                holder.profitView.setText("$" + order.getProfit());
                holder.profitView.setTextColor(getResources().getColor(R.color.downTextColor));
            } else {
                holder.profitView.setText("$" + order.getProfit());
                holder.profitView.setTextColor(getResources().getColor(R.color.main_red));
            }
            return view;
        }


        class ViewHolder {
            private TextView symbolView;
            private TextView positionTimeView;
            private TextView profitView;
            private TextView openPriceView;
            private TextView closePriceView;




            ViewHolder(View view) {
                bindViews(view);
            }

            private void bindViews(View view) {

                symbolView = (TextView) view.findViewById(R.id.tv_symbol);
                positionTimeView = (TextView) view.findViewById(R.id.position_time);
                profitView = (TextView) view.findViewById(R.id.tv_profit);
                openPriceView = (TextView) view.findViewById(R.id.tv_openPrice);
                closePriceView = (TextView) view.findViewById(R.id.tv_closePrice);


            }
        }

    }


    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }

    @UiThread
    void reload() {
        // Paging is reset and the shared list emptied first, and the adapter is notified so old
        // rows disappear before the first page is requested again.
        page = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        endReached = false;
        loadOrders(1, 20);
    }

    private void loadOrders(int page, int pageSize) {
        // The request is keyed by fromId; the response goes to the MasterOrderDataCallback built
        // with this activity.
        ServerApi.getMasterOrder(fromId, page, pageSize, new MasterOrderDataCallback(this));
    }

    private void stopRefreshDelayed() {
        // The refresh-complete runnable is posted on the list view after 2000 ms, so the
        // refreshing state ends two seconds after this call.
        listView.postDelayed(new MasterOrderRefreshCompleteRunnable(this), 2000);
    }

}
