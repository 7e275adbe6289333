/*
 * Lists index products followed by ordinary products in a pull-to-refresh list and opens the
 * matching detail screen on tap. initData creates the adapter, both lists and the ProductApi, and
 * has to run before initView, which attaches that adapter and the listeners and starts loading
 * when a network is present. loadProducts fetches the index products and loadPageData fetches the
 * current page of ordinary products; their callbacks and the refresh and scroll listeners each
 * receive this fragment.
 */
package com.cyrovia.fragment;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.bean.getAllIndexProductsBean;
import com.cyrovia.indexAsset.product.IndexListActivity_;
import com.cyrovia.util.LogUtil;
import com.cyrovia.util.MarginRecordApi;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.webapi.product.ProductApi;
import com.cyrovia.webapi.product.bean.ProductBaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {

    private final String TAG = "ProductFragment";

    PullToRefreshListView listView;

    int scrollState;

    /**
     * Page number passed to getProductList; starts at 1.
     */
    int page = 1;
    int pageSize;
    public int totalCount;
    boolean hasMore = true;

    ProductListAdapter adapter;

    private ProductApi productApi;

    getAllIndexProductsBean productsBean;

    List<ProductBaseBean> productList;
    List<getAllIndexProductsBean.Result> indexProductList;
    long lastRefreshTime;

    /**
     * Ends the list's refresh indicator one second after the call.
     */
    final void refreshDelayed() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 1000L);
    }
    final void loadProducts() {
        MarginRecordApi.loadAllIndexProducts(new getProductListCallback(this));
    }

    final void loadPageData() {
        productApi.getProductList(page, new ProductPageListener(this), new ProductPageErrorListener(this));
    }

    void initData() {
        adapter = new ProductListAdapter(this);
        productList = new ArrayList<ProductBaseBean>();
        indexProductList = new ArrayList<getAllIndexProductsBean.Result>();
        productApi = new ProductApi(g());
    }

    void showRefresh() {
        listView.setRefreshing(true);
    }

    void initView() {
        if (NetworkUtil.isConnected(g())) {
            loadProducts();
        } else {
            showToast("网络连接失败，请检查网络。");
            // Offline: the indicator that showRefresh starts below is closed after one second, so
            // it does not stay open.
            refreshDelayed();
        }
        showRefresh();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new ProductRefreshListener(this));
        listView.setOnScrollListener(new ProductScrollListener(this));
    }

    /**
     * Treats position as 1-based: rows 1 to n are index products, where n is
     * indexProductList.size(), and later rows are ordinary products. With 2 index products,
     * position 2 opens index product 1 and position 3 opens productList entry 0 (3 - 1 - 2).
     */
    void openProductDetail(int position) {
        LogUtil.debug(TAG, "index>>" + position);
        if (indexProductList.size() > 0) {//拥有指数产品列表
            if (position <= indexProductList.size()) {//指数产品

                Intent intent = new Intent(g(), IndexListActivity_.class);
                intent.putExtra("productId", indexProductList.get(position - 1).getProductId());
                a(intent);

            } else {//普通产品列表
                Intent intent = new Intent(g(), ProductDetailActivity_.class);
                intent.putExtra("productId",productList.get(position - 1 - indexProductList.size()).productId);
                a(intent);
            }

        } else {//只有普通产品列表
            Intent intent = new Intent(g(), ProductDetailActivity_.class);
            intent.putExtra("productId", productList.get(position - 1).productId);
            a(intent);
        }

    }
    @Override
    public void l() {
        super.l();
    }

}
