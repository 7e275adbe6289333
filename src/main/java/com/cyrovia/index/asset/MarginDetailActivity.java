/*
 * Screen that lists one product's margin records below its pending orders, with pull-to-refresh at
 * both ends. setupViews resets paging and starts a chain: loadUnconfirmedOrders fetches the
 * orders, and their callback filters them by productId and then calls loadMarginRecords for the
 * current page, whose response goes to MarginDetailCallback. Pulling down calls reloadFirstPage,
 * which resets to page 1 and restarts the chain. Pulling up moves to the next page when totalCount
 * shows more exist. MarginRecordAdapter shows the pending orders first, then the records.
 */
package com.cyrovia.index.asset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getMarginRecordsBean;
import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ListViewForScrollView;
import com.cyrovia.view.RiseNumberTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class MarginDetailActivity extends BaseActivity {
    @ViewById
    RiseNumberTextView remainAmountView;
    @ViewById
    TextView noRecordText;

    @ViewById
    PullToRefreshScrollView scrollView;
    @ViewById
    ListViewForScrollView recordListView;

    @Extra
    String productId;

    /**
     * Records for the pages loaded so far; reloadFirstPage empties this list.
     */
    List<getMarginRecordsBean.Result.list> marginRecords;
    SimpleDateFormat dateFormat;
    /**
     * One-based number of the current page; a pull up increments it before requesting that page.
     */
    int pageIndex;
    int pageSize;
    /**
     * Compared by the pull-up handler against pageIndex * pageSize. Example: 45 records with page
     * size 20 let pages 2 and 3 load, then stop at page 3, since 45 is not above 60.
     */
    int totalCount;
    getMarginRecordsBean marginRecordsBean;
    MarginRecordAdapter adapter;
    /**
     * Pending orders for this product; filterByProductId refills this list in place and returns
     * it.
     */
    List<getUnconfirmedOrdersBean.Result> unconfirmedOrders;
    String logTag = "MarginDetailActivity";
    private double totalAmount = 0;

    @Pref
    AppPrefs preferences;

    private boolean isLoading = false;

    @AfterViews
    void setupViews() {
        showBackButton();
        setTitleText("保证金明细");
        // Pages start at 1 and hold 20 records each; the order callback requests the current page
        // with this size.
        pageIndex = 1;
        pageSize = 20;
        marginRecords = new ArrayList<>();
        unconfirmedOrders = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The indicator is shown before the order and record requests start, so loading is visible
        // while they run.
        showRefreshing();
        loadUnconfirmedOrders();
        // BOTH enables the pull-down reload and the pull-up paging, both handled by
        // MarginDetailRefreshListener.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new MarginDetailRefreshListener(this));

    }

    public void loadUnconfirmedOrders() {
        ServerApi.getUnconfirmedOrders(preferences, new MarginDetailOrdersCallback(this));
    }

    /**
     * When productId is null, the list is left untouched and whatever unconfirmedOrders already
     * holds is returned. Otherwise the list is cleared and refilled, in order, with the entries
     * whose product id equals productId, so the argument must not be null in that case.
     */
    public List<getUnconfirmedOrdersBean.Result> filterByProductId(List<getUnconfirmedOrdersBean.Result> lst) {
        if (productId != null) {
            unconfirmedOrders.clear();
            for (int index = 0, size = lst.size(); index < size; index++) {
                if (productId.equals(lst.get(index).getProductId()))
                    unconfirmedOrders.add(lst.get(index));
            }
        }
        return unconfirmedOrders;
    }

    /**
     * Ends the refresh indicator after two seconds; the pull-up handler uses this when no further
     * page exists, so the indicator still stops.
     */
    void completeRefreshDelayed() {
        scrollView.postDelayed(new MarginDetailRefreshCompleteTask(this), 2000);
    }

    void loadMarginRecords(int pageIndex, int size) {

        // A missing productId becomes "0" before the request, and the field keeps that value, so
        // later calls to filterByProductId keep only orders whose product id is "0".
        if (productId == null) {
            productId = "0";
        }

        // Page number and page size are sent as strings.
        ServerApi.getMarginRecords(preferences, productId, String.valueOf(pageIndex), String.valueOf(size), new MarginDetailCallback(this));

    }

    /**
     * Resets paging and empties the loaded records before refetching orders; the orders callback
     * then requests page 1.
     */
    @UiThread
    void reloadFirstPage() {
        pageIndex = 1;
        marginRecords.clear();
        isLoading = false;
        loadUnconfirmedOrders();
    }

    @UiThread
    void showRefreshing()
    {
        scrollView.setRefreshing(true);
    }

    /**
     * Adapter over two lists. Positions below the order count show pending orders, and later
     * positions show records, offset by that count. Example: 2 orders and 3 records give 5 rows,
     * and row 3 shows record 1.
     */
    class MarginRecordAdapter extends BaseAdapter {

        List<getMarginRecordsBean.Result.list> marginRecords;
        List<getUnconfirmedOrdersBean.Result> unconfirmedOrders;
        final int typeOrder = 0;
        final int typeRecord = 1;
        private LayoutInflater inflater = null;

        MarginRecordAdapter(List<getMarginRecordsBean.Result.list> lst, List<getUnconfirmedOrdersBean.Result> lstUnconfirmOrders) {
            super();
            marginRecords = lst;
            unconfirmedOrders = lstUnconfirmOrders;
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getItemViewType(int position) {
            // A position below the order count is an order; every other position is a record,
            // including all positions when there are no orders.
            if (unconfirmedOrders.size() > 0 && position < unconfirmedOrders.size()) {
                return typeOrder;
            } else {
                return typeRecord;
            }
        }

        @Override
        public int getCount() {
            // The row count is the sum of both lists, matching the split in getItemViewType.
            return marginRecords.size() + unconfirmedOrders.size();
        }

        @Override
        public Object getItem(int i) {
            return marginRecords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int type = getItemViewType(i);
            MarginRecordViewHolder h;

            // A row is inflated and given a new holder in its tag only when no recycled view is
            // passed in; otherwise the holder is taken from the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_margin_record, null);
                h = new MarginRecordViewHolder(view);
                view.setTag(h);
            } else {
                h = (MarginRecordViewHolder) view.getTag();
            }

            switch (type) {
                case typeOrder:
                    // Business type 8 gets the unit 元 and type 9 gets the unit 份; for any other
                    // type, the title and amount views are not set here.
                    if (unconfirmedOrders.get(i).getBusinessType() == 8) {
                        h.titleText.setText("申购");
                        h.amountText.setText(MoneyFormatter.format(unconfirmedOrders.get(i).getAmount()) + "元");
                    } else if (unconfirmedOrders.get(i).getBusinessType() == 9) {
                        h.titleText.setText("赎回");
                        h.amountText.setText(MoneyFormatter.format(unconfirmedOrders.get(i).getAmount()) + "份");
                    }
                    // Order rows show the status view and the expected confirm date; record rows
                    // hide the status view.
                    h.statusText.setVisibility(View.VISIBLE);
                    h.dateText.setText(dateFormat.format(unconfirmedOrders.get(i).getConfirmDate()));
                    h.remainText.setText("预计确认时间");
                    break;
                case typeRecord:
                    h.statusText.setVisibility(View.GONE);
                    // The record index is the position minus the order count. Positive changes get
                    // a leading plus sign, while zero and negative changes get no added sign.
                    if (marginRecords.get(i - unconfirmedOrders.size()).getChangeAmount() > 0) {
                        h.amountText.setText("+" + MoneyFormatter.format(marginRecords.get(i - unconfirmedOrders.size()).getChangeAmount()) + "元");
                    } else {
                        h.amountText.setText(MoneyFormatter.format(marginRecords.get(i - unconfirmedOrders.size()).getChangeAmount()) + "元");
                    }
                    h.dateText.setText(dateFormat.format(marginRecords.get(i - unconfirmedOrders.size()).getCreateTime()));
                    h.titleText.setText(marginRecords.get(i - unconfirmedOrders.size()).getMarginTypeName());
                    h.remainText.setText("余额: " + MoneyFormatter.format(marginRecords.get(i - unconfirmedOrders.size()).getRemainAmount()));
                    break;
            }

            return view;
        }

        /**
         * Holds the five text views of one row, so getView looks them up only when a row is
         * inflated.
         */
        class MarginRecordViewHolder {
            private TextView amountText;
            private TextView titleText;
            private TextView dateText;
            private TextView remainText;
            private TextView statusText;

            MarginRecordViewHolder(View view){
                bindViews(view);
            }

            private void bindViews(View view){
                amountText = (TextView) view.findViewById(R.id.Amount);
                dateText = (TextView) view.findViewById(R.id.tv_date);
                titleText = (TextView) view.findViewById(R.id.productName);
                remainText = (TextView)view.findViewById(R.id.remainAmount);
                statusText = (TextView)view.findViewById(R.id.tv_margin_status);
            }

        }

    }
}
