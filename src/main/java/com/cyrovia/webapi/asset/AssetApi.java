package com.cyrovia.webapi.asset;

import android.content.Context;

import com.android.volley.Response;
import com.cyrovia.base.BaseApi;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;
import com.cyrovia.webapi.asset.bean.HoldAssetBean;
import com.cyrovia.webapi.asset.bean.HoldAssetDetailBean;

/**
 * Volley client for the signed "/asset" calls (the same paths util/ServerApi sends).
 */
public class AssetApi extends BaseApi {

    public AssetApi(Context context) {
        init(context, "/asset");
        // Signed, unlike ProductApi. All calls here go under "/asset".
        enableSign();
    }

    /** Account balance: total and usable amount. */
    public void getAccount(Response.Listener<AssetAccountBean> listener, Response.ErrorListener errorListener) {
        // The path is set before each send, and the answer is read as AssetAccountBean.
        buildUrl("getAccount");
        sendRequest(AssetAccountBean.class, listener, errorListener);
    }

    /** Same call as getAccount, for callers holding a raw listener. */
    public void loadAccount(Response.Listener listener, Response.ErrorListener errorListener) {
        // The raw listener is passed on unchecked and receives an AssetAccountBean.
        getAccount(listener, errorListener);
    }

    /** Fixed-income totals: principal and profit. */
    public void getHoldAsset(Response.Listener<HoldAssetBean> listener, Response.ErrorListener errorListener) {
        buildUrl("getHoldAsset");
        sendRequest(HoldAssetBean.class, listener, errorListener);
    }

    /** Fixed-income holdings, one row per product. */
    public void getHoldAssetDetail(Response.Listener<HoldAssetDetailBean> listener, Response.ErrorListener errorListener) {
        buildUrl("getHoldAssetDetail");
        sendRequest(HoldAssetDetailBean.class, listener, errorListener);
    }
}
