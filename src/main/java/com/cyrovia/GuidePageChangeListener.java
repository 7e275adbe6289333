/*
 * Tracks the guide pager for GuideActivity. Each page selection copies the index into
 * activity.currentPage, while the scroll callbacks only log or do nothing.
 */
package com.cyrovia;

import android.support.v4.view.ViewPager;

import com.cyrovia.util.Logger;

class GuidePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is written only here, so it changes on selection, not while a page is being
        // dragged.
        activity.currentPage  = position;
        Logger.log(activity.TAG, "onPageSelected");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.log(activity.TAG, "onPageSelected");
    }

    private final GuideActivity activity;
}
