/*
 * Switches to a local development environment using two URL fields in a dialog. Both fields must
 * be filled. The trimmed values are then pushed to ApiConfig, saved in prefs, and shown in the
 * environment label, and the dialog is closed.
 */
package com.cyrovia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.ApiConfig;

class LocalDevSwitchListener
    implements View.OnClickListener
{

    final MoreFragment fragment;
    final EditTextWithClear baseUrlInput;
    final EditTextWithClear wsUrlInput;

    LocalDevSwitchListener(MoreFragment fragment, EditTextWithClear txtBase, EditTextWithClear txtWs) {
        this.fragment = fragment;
        baseUrlInput = txtBase;
        wsUrlInput = txtWs;
    }

    public void onClick(View v) {
        // If either field is empty, the method stops here with a prompt and nothing is changed or
        // saved.
        if (TextUtils.isEmpty(baseUrlInput.getText())||
                TextUtils.isEmpty(wsUrlInput.getText())){
            fragment.showMessage("请填写完整地址");
        }else {
            fragment.showToast("已切换到本地开发环境");
            fragment.prefs.DevConfig().put(2);
            // The second field feeds the API base URL and LocalServerUrl; the first feeds the web
            // base URL and LocalCouponUrl.
            ApiConfig.setApiBaseUrl(wsUrlInput.getText().toString().trim());
            ApiConfig.setWebBaseUrl(baseUrlInput.getText().toString().trim());
            fragment.prefs.LocalCouponUrl().put(baseUrlInput.getText().toString().trim());
            fragment.prefs.LocalServerUrl().put(wsUrlInput.getText().toString().trim());
            fragment.envText.setText("当前环境:  " + "本地开发环境");
            fragment.ipDialog.dismiss();
            // The fragment's dialog reference is cleared after dismissing, so the fragment no
            // longer holds the closed dialog.
            fragment.ipDialog = null;
        }

    }

}
