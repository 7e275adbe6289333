/*
 * Shows a pull-to-refresh list of sale entries for one index product, ten per page, fetched
 * through MarginRecordApi.getIndexProductSaleInfo with a SaleInfoResponseCallback. initialize
 * prepares the bean, list and adapter and needs no views. setupListView must run once index_list
 * exists. Pulling down resets to page 1, and reaching the last row advances pageIndex and requests
 * again while hasMore is true. Tapping a row opens productionIndexActivity_ with that entry's
 * productSaleId and productId.
 */
package com.cyrovia.indexAsset.product;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.api.MarginRecordApi;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getIndexProductSaleInfoBean;

import java.util.ArrayList;
import java.util.List;

public class IndexListActivity extends BaseActivity {
    PullToRefreshListView index_list;

    String productId;

    long timestamp;

    getIndexProductSaleInfoBean saleInfoBean;

    List<getIndexProductSaleInfoBean.Result.list> saleInfoList;

    IndexListAdapter adapter;

    /**
     * One-based page number. The request always uses the current value.
     */
    int pageIndex = 1;

    /**
     * Compared with pageIndex * pageSize to detect the last page.
     */
    int pageCount;

    private int pageSize = 10;

    String TAG = "IndexListActivity";

    /**
     * Checked before each next-page request. Further pages load only while it is true.
     */
    boolean hasMore = true;

    void initialize(){
        // Adds this activity to activityList before any view exists.
        activityList.add(this);
        saleInfoBean = new getIndexProductSaleInfoBean();
        saleInfoList = new ArrayList<getIndexProductSaleInfoBean.Result.list>();
        adapter = new IndexListAdapter(this);
    }

    void showRefreshing(){
        index_list.setRefreshing(true);
    }

    void setupListView(){
        initTitleBar();
        showRefreshing();
        // The adapter must already exist, which is why initialize has to run before this.
        index_list.setAdapter(adapter);
        index_list.setOnRefreshListener(new PullRefreshListener());
        index_list.setOnLastItemVisibleListener(new LastItemVisibleListener());
    }

    private void loadProductList(){
        MarginRecordApi.getIndexProductSaleInfo(productId,
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                new SaleInfoResponseCallback(this));
    }

    /**
     * Reads from saleInfoBean's result list, not from saleInfoList. Example: tapping the first
     * data row gives position 1, so index 0.
     */
    void openProductDetail(int position){
        // list positions are shifted by one for the pull-to-refresh header
        int index = position - 1;
        Intent intent = new Intent(this, productionIndexActivity_.class);
        intent.putExtra("productSaleId", saleInfoBean.getResult().getList().get(index).getProductSaleId());
        intent.putExtra("productId", saleInfoBean.getResult().getList().get(index).getProductId());
        startActivity(intent);
    }

    private class PullRefreshListener implements OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex = 1;
            loadProductList();
        }

    }

    private class LastItemVisibleListener implements OnLastItemVisibleListener {

        @Override
        public void onLastItemVisible() {
            // every product has already been loaded
            if((pageIndex * pageSize) == pageCount){
                return;
            }else{
                if (hasMore) {
                    // Incremented before the request so loadProductList asks for the next page
                    // rather than repeating the current one.
                    pageIndex++;
                    loadProductList();
                }else{
                    return;
                }
            }
        }

    }
}
