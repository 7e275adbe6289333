/*
 * Stateless static helper that posts event code 1007 on the default EventBus;
 * BuyForexProductActivity calls it from onPause.
 */
package com.cyrovia.forexproduct.util;

import com.cyrovia.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送空的交易品种列表
 */

public class ForexRefreshPoster {
    public static void postRefresh() {
        List<String> list=new ArrayList<>();
        EventBus.getDefault().post(new MessageEvent(1007,list));
    }
}
