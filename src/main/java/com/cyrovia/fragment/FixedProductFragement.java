/*
 * Shows a pull-to-refresh list of products fetched page by page through ProductApi, and opens
 * ProductDetailActivity_ for a tapped row. initData creates the backing list, API client and
 * adapter before the views exist. initViews then loads the current page only when the network is
 * up, attaches the adapter and enables pulling from both ends. ProductListResponseListener and
 * FixedProductErrorListener are built around this fragment, and the adapter reads products on
 * every getView. Each row shows name, yield and term, plus either a countdown to startSaleTime or
 * one of two label images.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.webapi.product.ProductApi;
import com.cyrovia.webapi.product.bean.ProductBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment
public class FixedProductFragement extends BaseFragment {
    @ViewById
    PullToRefreshListView listView;

    ProductAdapter adapter;
    List<ProductBaseBean> products;

    @AfterInject
    void initData() {
        // Created before the views, so getCount returns 0 rather than failing before any data
        // arrives.
        this.products = new ArrayList<ProductBaseBean>();
        this.productApi = new ProductApi(getActivity());
        this.adapter = new ProductAdapter();
    }

    @AfterViews
    void initViews() {
        // When offline, the network-failure message is shown and the first load is skipped. The
        // adapter and refresh listener are attached either way.
        if(NetworkUtil.isConnected()) {
            loadProducts();
        } else {
            showMessage("网络连接失败，请检查网络。");
        }
        listView.setAdapter(adapter);
        // BOTH enables pulling from the start and from the end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new FixedProductRefreshListener(this));
    }

    @ItemClick
    void onItemClick(int index) {
        Logger.log(logTag, "index>>" + index);
        Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
        // The clicked position is one ahead of the products index, so position 1 maps to
        // products.get(0).
        intent.putExtra("productId", this.products.get(index - 1).productId);
        startActivity(intent);
    }

    /**
     * Compared with each product's startSaleTime in getView. A not-yet-on-sale row shows its
     * countdown only while this value is below startSaleTime.
     */
    long currentTime;

    /**
     * Read when loadProducts runs, so whatever page holds at that moment is the page requested. It
     * starts at 1.
     */
    int page = 1;
    boolean firstLoad = true;
    int lastIndex;

    private ProductApi productApi;

    String logTag = "FixedProductFragement";

    final void loadProducts() {
        productApi.getProductList(page, new ProductListResponseListener(this), new FixedProductErrorListener(this));
    }

    final void refreshDelayed() {
        // Posts RefreshCompleteTask to the list view's UI queue 2000 ms later.
        listView.postDelayed(new RefreshCompleteTask(this), 2000);
    }

    /**
     * Reads products directly, so after that list changes the adapter must be told, through
     * notifyDataSetChanged, before the rows update.
     */
    class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            ProductViewHolder holder;
            // Inflates a row and caches its child views in a holder tag only when no recycled view
            // is given. Recycled rows reuse the tag and skip the lookups.
            if(convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_product, null);

                holder = new ProductViewHolder();
                holder.statusImage = (ImageView) convertView.findViewById(R.id.status_img);
                holder.productNameText = (TextView) convertView.findViewById(R.id.product_name);
                holder.downTimeText = (TextView) convertView.findViewById(R.id.down_time);
                holder.yieldRateText = (TextView) convertView.findViewById(R.id.percent_of_oneyear);
                holder.periodText = (TextView) convertView.findViewById(R.id.period);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }
            ProductBaseBean item = products.get(arg0);
            // Example: period 6 gives "期限6" followed by the name DateUtils2.periodName returns for
            // periodType.
            StringBuffer periodStr = new StringBuffer("期限").append(item.period).append(DateUtils2.periodName(item.periodType));
            holder.productNameText.setText(item.productName);

            holder.yieldRateText.setText(MoneyFormatter.format(item.yieldRate) + "%");
            holder.periodText.setText(periodStr);
            // Example: status 0, currentTime 1000 and startSaleTime 5000 show the
            // formatTimeRange(1000, 5000) countdown. Once currentTime reaches 5000,
            // label_fashouzhong shows instead. Any non-zero status shows sold_out.
            if(item.productStatus == 0) {

                if(currentTime < item.startSaleTime) {
                    // Each branch sets both views' visibility, because a recycled row keeps
                    // whatever the previous item left.
                    holder.statusImage.setVisibility(View.GONE);
                    holder.downTimeText.setVisibility(View.VISIBLE);
                    holder.downTimeText.setText(DateUtils2.formatTimeRange(Long.valueOf(currentTime), item.startSaleTime));
                } else {
                    holder.downTimeText.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.label_fashouzhong);
                }

            } else {
                holder.downTimeText.setVisibility(View.GONE);
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageResource(R.drawable.sold_out);
            }

            return convertView;
        }

        final class ProductViewHolder {
            ImageView statusImage;
            TextView downTimeText;
            TextView productNameText;
            TextView yieldRateText;
            TextView periodText;
        }

    }
}
