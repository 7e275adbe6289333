/*
 * Lists index products in a pull-to-refresh list and opens a product screen for the tapped entry.
 * initData builds the adapter and the products list before any view exists. IndexAdapter reads
 * products directly each time, so it shows whatever that list holds. Loads go through loadProducts
 * to ServerApi with a handler bound to this fragment, and delayedRefresh closes the pull spinner a
 * second later. A tap picks the long and short product ids out of the entry's product list and
 * passes them with the fund code and name.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.bean.getAllIndexProductListBean;
import com.cyrovia.index.product.ProductionIndexActivity_;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 指数跟单
 */
@EFragment
public class IndexFragement extends BaseFragment {

    @ViewById
    PullToRefreshListView listView;
    IndexAdapter adapter;//指数跟单adapter
    List<getAllIndexProductListBean.Result> products;
    private String tag4 = "IndexFragement";

    @AfterInject
    void initData() {
        // The adapter is made before products but reads the field only when the list asks for
        // rows, so the order here does not matter.
        adapter = new IndexAdapter();
        products = new ArrayList<getAllIndexProductListBean.Result>();
    }

    @AfterViews
    void initViews() {
        if (NetworkUtil.isNetworkAvailable()) {
            // Offline, no request is made and a message shows, but the adapter and pull listener
            // are still set, so a later pull can load.
            loadProducts();
        } else {
            showMessage("网络连接失败，请检查网络。");
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadProducts();
            }

        }
        );
    }

    //打开details
    @ItemClick
    void openProduct(int position) {
        Intent intent = new Intent(this.getActivity(), ProductionIndexActivity_.class);

        // The row position is one above the index in products, so position 1 reads element 0;
        // every lookup below uses position - 1.
        int productSize = products.get(position - 1).getProductList().size();
        String buyUpId = null;
        String buyDownId = null;
        // Scans all sub-products: type "1" fills buyUpId and type "-1" fills buyDownId, and any
        // other type is ignored. If a type repeats, the last one wins; if one is missing, its id
        // stays null and is still put in the intent.
        for (int j = 0; j < productSize; j++) {
            if ("1".equals(products.get(position - 1).getProductList().get(j).getProductType())) {
                buyUpId = products.get(position - 1).getProductList().get(j).getProductId();
            } else if ("-1".equals(products.get(position - 1).getProductList().get(j).getProductType())) {
                buyDownId = products.get(position - 1).getProductList().get(j).getProductId();
            }
        }
        String fundCode = products.get(position - 1).getFundCode();
        intent.putExtra("buyDownId", buyDownId);
        intent.putExtra("buyUpId", buyUpId);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("productName", products.get(position - 1).getName());

        this.startActivity(intent);
    }

    //列表加载
    final void loadProducts() {
        // Each call starts a new request with a fresh handler for this fragment; the first comes
        // from initViews, later ones from pulls.
        ServerApi.getAllIndexProductList(new IndexProductListHandler(this));
    }

    //数据加载完成 取消refresh
    final void delayedRefresh() {
        // Completion is held for 1000 ms so the spinner does not close at once; the list is
        // captured here so the task does not read the field after the view is destroyed.
        final PullToRefreshListView refreshList = listView;
        refreshList.postDelayed(new Runnable() {


            @Override
            public void run() {
                refreshList.onRefreshComplete();
            }

        }
        , 1000);
    }

    class IndexAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the fragment's current products field, so the row count follows that list.
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final getAllIndexProductListBean.Result _data = products.get(position);
            IndexViewHolder holder;
            if (convertView == null) {
                // Inflated once per row view; the holder caches the seven child views in the tag
                // so recycled rows skip the lookups.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_index, null);
                holder = new IndexViewHolder();
                holder.statusImage = (ImageView) convertView.findViewById(R.id.status_img);
                holder.downTime = (TextView) convertView.findViewById(R.id.down_time);
                holder.singleLimitMin = (TextView) convertView.findViewById(R.id.singleLimitMin);
                holder.productName = (TextView) convertView.findViewById(R.id.product_name);
                holder.leverMoney = (TextView) convertView.findViewById(R.id.lever_money);
                holder.yuan100 = (TextView) convertView.findViewById(R.id.yuan_100);
                holder.yuan500 = (TextView) convertView.findViewById(R.id.yuan_500);
                convertView.setTag(holder);
            } else {
                holder = (IndexViewHolder) convertView.getTag();
            }
            // Colours and visibility are reset on each bind because a recycled row keeps the
            // previous item's state.
            holder.yuan100.setTextColor(getResources().getColor(R.color.main_red));
            holder.yuan500.setTextColor(getResources().getColor(R.color.main_red));
            holder.leverMoney.setTextColor(getResources().getColor(R.color.main_red));
            holder.singleLimitMin.setTextColor(getResources().getColor(R.color.main_red));
            holder.statusImage.setVisibility(View.GONE);
            holder.productName.setText(_data.getName());
            // The lever is truncated toward zero and scaled by 100: a lever of 2.7 shows 200, and
            // 0.5 shows 0.
            double mm = _data.getLever();
            int l = (int) mm;
            int money = l * 100;
            holder.leverMoney.setText(String.valueOf(money));
            holder.downTime.setVisibility(View.GONE);

            return convertView;
        }

        final class IndexViewHolder {

            ImageView statusImage;
            TextView downTime;
            TextView singleLimitMin;
            TextView productName;
            TextView leverMoney;
            TextView yuan100;
            TextView yuan500;
        }

    }

}
