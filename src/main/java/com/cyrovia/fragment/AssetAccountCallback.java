/*
 * Handles the text response of the asset account request for an AccountFragment. It parses the
 * JSON with Gson, fills the total, usable and unusable amount views on a success code, and
 * otherwise toasts the server message. onStart clears the fragment's forexLoaded flag, and
 * onFinish sets it again before calling finishRefreshIfLoaded, so the flag is false only while
 * this request is running.
 */
package com.cyrovia.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;

class AssetAccountCallback extends TextResponseHandler {

    @Override
    public void onPercent(int i)
    {
    }

    AssetAccountCallback(AccountFragment accountFragment)
    {
        super();
        fragment = accountFragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        fragment.forexLoaded = false;
    }

    @Override
    public void onContent(String s)
    {
        try
        {
            // Malformed JSON is caught below and leaves the three amount views as they were.
            AssetAccountBean assetaccountbean = (new Gson()).fromJson(s, com.cyrovia.webapi.asset.bean.AssetAccountBean.class);
            if ("success".equals(assetaccountbean.getCode()))
            {
                fragment.totalRmbText.setText(MoneyFormatter.format(assetaccountbean.getResult().getTotalAmount().doubleValue()));
                fragment.usableRmbText.setText(MoneyFormatter.format(assetaccountbean.getResult().getUsableAmount().doubleValue()));
                // The unusable amount is not sent by the server but derived as total minus usable:
                // a total of 1000.00 with 750.00 usable shows 250.00.
                fragment.unusableRmbText.setText(MoneyFormatter.format(assetaccountbean.getResult().getTotalAmount().doubleValue() - assetaccountbean.getResult().getUsableAmount().doubleValue()));
                return;
            } else
            {
                fragment.showToast(assetaccountbean.getMessage());
                return;
            }
        }
        catch (JsonSyntaxException e)
        {
            e.printStackTrace();
            return;
        }
        catch (Exception e)
        {
            e.getLocalizedMessage();
        }
        return;
    }

    @Override
    public void onMessage(String s)
    {
        fragment.showToast(s);
    }

    @Override
    public void onFinish()
    {
        // Set before finishRefreshIfLoaded is called, whatever onContent did with the response.
        fragment.forexLoaded = true;
        fragment.finishRefreshIfLoaded();
        super.onFinish();
    }

    private final AccountFragment fragment;
}
