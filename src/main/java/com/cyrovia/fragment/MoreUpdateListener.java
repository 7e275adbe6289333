/*
 * Reports the result of an update check started from the more screen, and acts only while the
 * fragment's updateChecking flag is set.
 */
package com.cyrovia.fragment;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateListener
    implements UmengUpdateListener
{

    final MoreFragment fragment;

    MoreUpdateListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdateReturned(int updateStatus, com.umeng.update.UpdateResponse updateInfo) {
        if (fragment.updateChecking) {
            switch (updateStatus) {
                // Status 0 hands the response to the library's update dialog; statuses 1 to 3 each
                // show a toast, and any other value shows nothing.
                case 0:
                    UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
                    break;

                case 1:
                    fragment.showToast("新版本正在开发中，敬请期待");
                    break;

                case 2:
                    fragment.showToast("没有wifi连接， 只在wifi下更新");
                    break;

                case 3:
                    fragment.showToast("亲，网络连接超时，请检查您的网络");
                    break;
            }
            // The flag is cleared for every status, so later callbacks are ignored until a new
            // check sets it again.
            fragment.updateChecking = false;
        }
    }

}
