package com.cyrovia.view;

import android.support.v4.view.ViewPager;

/**
 * ViewPagerIndicator的回调接口，容许用户设置自己的viewpager滚动监听
 */
public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {
	// 目前无需实现，直接将OnPageChangeListener启用
}
