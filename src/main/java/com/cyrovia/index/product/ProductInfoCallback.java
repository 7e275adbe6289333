/*
 * Handles product info for one side of ProductionIndexActivity: tab type "0" is buy-up and any
 * other value is buy-down. It stores the parsed bean in the matching field, updates that side's
 * button and sets that side's loaded flag. The pull-to-refresh is ended only by the callback that
 * finds the other side either absent (null id) or already loaded, so when both ids exist the
 * spinner stops after the second response.
 */
package com.cyrovia.index.product;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class ProductInfoCallback extends TextResponseHandler {
    final ProductionIndexActivity activity;
    final String tabType;

    ProductInfoCallback(ProductionIndexActivity activity, String type) {
        this.activity = activity;
        tabType = type;
    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onContent(String content) {
        Gson gson = new Gson();
        String tempResult = content;
        try {
            // Worked case with both ids set: if buy-up answers first, it sets buyUpLoaded while
            // buyDownLoaded is still false, so the finally leaves the spinner running. The
            // buy-down reply then sees buyUpLoaded true and completes it.
            if (tabType.equals("0")) {
                activity.buyUpInfo = gson.fromJson(tempResult, getIndexProductInfoBean.class);
                if ("success".equals(activity.buyUpInfo.getCode())) {
                    activity.updateButtons(activity.buyUpInfo, "0");
                } else {
                    activity.showMessage(activity.buyUpInfo.getMessage());
                }
                // The buy-up flag is set after parsing, so an exception from fromJson skips it.
                // The buy-down branch sets its flag before parsing.
                activity.buyUpLoaded = true;
            } else {
                activity.buyDownLoaded = true;
                activity.buyDownInfo = gson.fromJson(tempResult, getIndexProductInfoBean.class);
                if ("success".equals(activity.buyDownInfo.getCode())) {
                    activity.updateButtons(activity.buyDownInfo, "1");
                } else {
                    activity.showMessage(activity.buyDownInfo.getMessage());
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.error("ProductInfoCallback", String.valueOf(e));
        } finally {
            if (tabType.equals("0")) {
                if (activity.buyDownId == null || activity.buyDownLoaded) {
                    activity.scrollView.onRefreshComplete();
                }
            } else if (tabType.equals("1")) {
                if (activity.buyUpId == null || activity.buyUpLoaded) {
                    activity.scrollView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onMessage(String arg0) {
        // On failure this side's loaded flag is set, so either callback can stop the spinner.
        activity.showMessage("数据加载失败");
        if (tabType.equals("0")) {
            activity.buyUpLoaded = true;
            if (activity.buyDownId == null || activity.buyDownLoaded) {
                activity.scrollView.onRefreshComplete();
            }
        } else {
            activity.buyDownLoaded = true;
            if (activity.buyUpId == null || activity.buyUpLoaded) {
                activity.scrollView.onRefreshComplete();
            }
        }
    }
}
