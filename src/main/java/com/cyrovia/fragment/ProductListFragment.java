/*
 * Hosts four product pages in a swipeable pager with a row of tabs and an underline indicator.
 * After the views are bound, setupViews creates the pages in the order index, single forex, forex,
 * fixed, and that position is the index used by selectTab, the tab click methods and
 * TabPageChangeListener. The fragment is registered on EventBus from onStart to onStop. An
 * incoming EnabledEventB turns pager swiping on or off. It posts MessageEvent 1007 when paused or
 * hidden and EnabledEventC when its visibility changes, and activity results go to the single
 * forex page.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.eventbus.EnabledEventB;
import com.cyrovia.eventbus.EnabledEventC;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.Logger;
import com.cyrovia.util.ScreenUtils;
import com.cyrovia.view.CustomViewPager;
import com.cyrovia.view.UnderlinePageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment
public class ProductListFragment extends BaseFragment {
    @ViewById
    TextView indexTab, fixedTab, forexTab, singleForexTab;
    @ViewById
    CustomViewPager viewPager;
    @ViewById
    UnderlinePageIndicator indicator;
    /**
     * List position equals page position and must match the tab mapping in TabPageChangeListener
     * and selectTab.
     */
    ArrayList<Fragment> fragments;

    private FixedProductFragement_ fixedFragment;
    private IndexFragement_ indexFragment;
    private ForexFragment_ forexFragment;
    private SingleForcexProductFragment_ singleForexFragment;


    private String logTag = "ProductListFragment";

    @AfterViews
    void setupViews() {//控件加载完成
        indexFragment = new IndexFragement_();
        singleForexFragment = new SingleForcexProductFragment_();
        forexFragment = new ForexFragment_();
        fixedFragment = new FixedProductFragement_();
        fragments = new ArrayList<>();
        logTabLocation();

        fragments.add(indexFragment);
        fragments.add(singleForexFragment);
        fragments.add(forexFragment);
        fragments.add(fixedFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new ProductPagerAdapter(getChildFragmentManager(), fragments));
        // With four pages a limit of 3 keeps all of them alive: from page 0, pages 1 to 3 are all
        // within three positions.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // The page listener is not installed until the next statement, so the starting tab is
        // highlighted directly.
        highlightTab(indexTab);

        viewPager.setOnPageChangeListener(new TabPageChangeListener());

        Paint textPaint = new Paint();
        textPaint.setTextSize(indexTab.getTextSize());

        float screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Centres a 30dp underline inside one quarter of the screen width; for example, with width
        // 1080 and 30dp equal to 90px, the offset is (270 - 90) / 2 = 90.
        indicator.setOffset((screenWidth / 4 - DensityUtils.dpToPx(getActivity(), 30)) / 2);
        indicator.setLength(DensityUtils.dpToPx(getActivity(), 30));
        indicator.setViewPager(viewPager);

    }

    private void logTabLocation() {
        int[] location = new int[2];
        indexTab.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
    }

    /**
     * Any index outside 0 to 3 falls through the switch and leaves the page unchanged.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * The parent pager can call this before the views are bound or after they are cleared, hence
     * the null checks on viewPager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//setUserVisibleHint()与Fragment的生命周期无关
        //当有多个Tab的时候，viewpager预加载缓存的情况下，判断当前页是否可见
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 相当于Fragment的onResume
            if (viewPager != null && viewPager.getCurrentItem() == 1) {
                // The enable event is sent only when page 1, the single forex page, is current.
                EventBus.getDefault().post(new EnabledEventC(true));
            }
        } else {
            // When hidden, the refresh event and the disable event are posted whatever page is
            // current.
            postRefreshEvent();
            EventBus.getDefault().post(new EnabledEventC(false));
            // 相当于Fragment的onPause
        }

        if (viewPager != null) {
            Logger.log(logTag, "viewPager.getCurrentItem()==" + viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause posts the same refresh event as being hidden, so both paths emit MessageEvent
        // 1007.
        postRefreshEvent();
        Logger.log(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(logTag, "onResume请求数据");
        Logger.log(logTag, "onResume: ");
    }


    @Override
    public void onStart() {
        // EventBus throws if this instance is already registered; the exception is caught and
        // printed so onStart still finishes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();

        Logger.log(logTag, "onStart: ");
    }

    @Click
    void onFirstTabClick() {
        selectTab(0);
    }

    @Click
    void onSecondTabClick() {
        selectTab(1);
    }

    @Click
    void onThirdTabClick() {
        selectTab(2);
    }

    @Click
    void onFourthTabClick() {
        selectTab(3);
    }

    @Background
    protected void postRefreshEvent() {
        // The event carries code 1007 with an empty list as its payload.
        ArrayList obj = new ArrayList();
        EventBus.getDefault().post(new MessageEvent(1007, obj));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(logTag, "onDestroy: ");
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so no events are delivered while the fragment
        // is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    /**
     * 页面切换时高亮对应的Tab
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int page, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int page) {
            // All four tabs are reset first so that only the selected one stays red; pages 0 to 3
            // map to index, single forex, forex and fixed.
            resetTabColors();
            switch (page) {
                case 0:
                    highlightTab(indexTab);
                    break;
                case 1:
                    highlightTab(singleForexTab);
                    break;
                case 2:
                    highlightTab(forexTab);
                    break;
                case 3:
                    highlightTab(fixedTab);
                    break;
            }
        }
    }

    private void resetTabColors() {//重置Tab的颜色
        indexTab.setTextColor(getResources().getColor(
                R.color.text_color));
        fixedTab.setTextColor(getResources().getColor(
                R.color.text_color));
        forexTab.setTextColor(getResources().getColor(
                R.color.text_color));
        singleForexTab.setTextColor(getResources().getColor(
                R.color.text_color));


    }

    private void highlightTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.main_red));
    }

    /**
     * The adapter keeps the caller's list reference, and getItem returns the stored fragment for
     * the position.
     */
    public class ProductPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public ProductPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(logTag, "ProductFragemt OnResult");

        // Only the single forex page is passed the result.
        singleForexFragment.onActivityResult(requestCode, resultCode, data);
    }

    // This method will be called when a EnabledEventB is posted
    @Subscribe
    public void onEvent(EnabledEventB message) {
        // Hands the event to updateScanScroll, which the subclass runs on a worker thread.
        updateScanScroll(message);
    }

    @Background
    //在子线程上运行
    public void updateScanScroll(EnabledEventB message) {
        // An enabled flag of true turns swiping off, and false turns it back on.
        if (message.getEnabled() == true) {
            viewPager.setScanScroll(false);
        } else if (message.getEnabled() == false)
        {
            viewPager.setScanScroll(true);
        }
    }


}
