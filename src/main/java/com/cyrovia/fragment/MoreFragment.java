/*
 * Drives the settings screen: it shows the app version, shows or hides the logout button from the
 * stored login state, and opens messages, guide, about, feedback, sharing and update checks. An
 * environment switch cycles through a test setting, a production setting and a custom-address
 * dialog on successive taps. It writes the choice to prefs and sets the API and web base URLs and
 * the static TradeUrls.tradeUrl that HomeFragment loads. Logout goes through a confirmation dialog
 * whose buttons are handled by separate listener classes given this fragment.
 */
package com.cyrovia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.more.AboutUsActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.ApiConfig;
import com.cyrovia.webview.WebViewUtilActivity_;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("NewApi")
@EFragment
public class MoreFragment extends BaseFragment {

    @Pref
    AppPrefs prefs;
    @ViewById
    LinearLayout layoutMessage, layoutGuide, layoutShare, layoutAbout, layoutFeedback;
    @ViewById
    Button btnLogout;
    @ViewById
    LinearLayout layoutUpdate;
    @ViewById
    TextView versionText;
    @ViewById
    LinearLayout layoutDebug;
    @ViewById
    TextView envText;
    private boolean testEnv = false;
    boolean updateChecking = false;
    int envIndex = 0;
    Dialog ipDialog = null;

    @AfterViews
    void initViews() {
        try {
            // getVersionName can throw; if it does, the two lines after it are skipped and the
            // trace is printed, leaving layoutDebug as the layout set it.
            versionText.setText(getVersionName());
            layoutDebug.setVisibility(View.GONE);
            testEnv = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not once, so returning from a login or logout screen updates
        // the button.
        if (prefs.LoginState().get()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Click
    void openMain() {
        startActivity(new Intent(getActivity(), MainActivity_.class));
    }

    //切换环境
    @Click
    void switchEnvironment() {
        // Each tap runs the current case, then advances envIndex with a wrap at 3: the first tap
        // sets test, the second production, the third opens the address dialog, and the fourth
        // sets test again.
        switch (envIndex) {
            case 0:
                showToast("已切换到测试环境");
                // Stores 0 for test and 1 for production in DevConfig; the base URLs are also set
                // directly through ApiConfig and TradeUrls, so they change at once.
                prefs.DevConfig().put(0);
                ApiConfig.setApiBaseUrl("http://test.finance-app.example:8080/api");
                TradeUrls.tradeUrl = "http://dev-proxy.example:8000/finance/go!index.action";
                ApiConfig.setWebBaseUrl("http://test.finance-app.example:8080/webapp");
                testEnv = false;
                envText.setText("当前环境:  测试环境");
                break;

            case 1:
                showToast("已切换到生产环境");
                prefs.DevConfig().put(1);
                ApiConfig.setApiBaseUrl("https://trade.finance-app.example/api");
                ApiConfig.setWebBaseUrl("https://trade.finance-app.example/webapp");
                envText.setText("当前环境:  生产环境");
                TradeUrls.tradeUrl = "https://trade.finance-app.example/webapp/go!index.action";
                break;

            case 2:
                showIpDialog(getActivity());
                break;

            default:
                break;
        }
        envIndex++;
        // Wraps after case 2 so the cycle restarts at case 0.
        if (envIndex == 3) {
            envIndex = 0;
        }
    }

    //显示自定义IP地址弹出框
    public void showIpDialog(Context context)
    {
        int width = 0;
        int height = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // An existing dialog is dismissed before a new one replaces it, so repeated calls leave
        // only one showing.
        if (ipDialog != null) {
            ipDialog.dismiss();
            ipDialog = new Dialog(context, R.style.MyDialog);
        } else {
            ipDialog = new Dialog(context, R.style.MyDialog); // 创建自定义样式dialog
        }
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.layout_select_ip, null);
        final EditTextWithClear etLocalCouponUrl = (EditTextWithClear) view.findViewById(R.id.et_coupan_ip);
        final EditTextWithClear etLocalServerUrl = (EditTextWithClear) view.findViewById(R.id.et_server_ip);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        // The fields are prefilled from the stored local addresses; LocalDevSwitchListener
        // receives both fields to read on button click.
        etLocalCouponUrl.setText(prefs.LocalCouponUrl().get());
        etLocalServerUrl.setText(prefs.LocalServerUrl().get());
        ipDialog.setContentView(view);
        btn.setOnClickListener(new LocalDevSwitchListener(this, etLocalCouponUrl, etLocalServerUrl));
        WindowManager.LayoutParams localLayoutParams = ipDialog.getWindow().getAttributes();
        // Integer arithmetic divides first: a 1080 px screen gives 1080 / 4 * 3 = 810, and 1079
        // gives 269 * 3 = 807.
        localLayoutParams.width = width / 4 * 3;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Attributes are applied before show, so the dialog opens at that width with a height that
        // fits its content.
        ipDialog.getWindow().setAttributes(localLayoutParams);
        ipDialog.show();
    }

    private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        // Prefixes the installed package's versionName with "v "; PackageManager throws
        // NameNotFoundException if the lookup fails.
        return "v " + packageInfo.versionName;
    }

    //消息
    @Click
    void openMessages() {
        startActivity(new Intent(getActivity(), MessageActivity_.class));
    }

    //指南页面
    @Click
    void openGuide() {
        Intent intent = new Intent(getActivity(), WebViewUtilActivity_.class);
        // The guide page address is fixed here and passed under the url extra.
        intent.putExtra("url", "http://www.finance-app.example/app/guide/guide.html");
        startActivity(intent);
    }

    //分享
    @Click
    void onShare() {
        shareApp();
    }

    //关于我们
    @Click
    void openAbout() {
        startActivity(new Intent(getActivity(), AboutUsActivity_.class));
    }

    //意见反馈
    @Click
    void openFeedback() {
        FeedbackAgent agent = new FeedbackAgent(context);
        agent.startFeedbackActivity();
    }

    //检查更新
    @Click
    void checkUpdate() {
        // The flag is set before the update request; MoreUpdateListener is handed this fragment.
        updateChecking = true;
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
        // The update settings above are applied before forceUpdate starts the check for the
        // activity.
        UmengUpdateAgent.forceUpdate(getActivity());
    }

    //站内退出
    @Click
    void confirmLogout() {
        // Logout runs only through the positive button's LogoutClickListener; the negative button
        // gets an EmptyDialogClickListener.
        new AlertDialog.Builder(getActivity()).setMessage("确认退出吗？")
                .setPositiveButton("确定", new LogoutClickListener(this))
                .setNegativeButton("取消", new EmptyDialogClickListener(this)).show();
    }

    //分享控件
    private void shareApp() {
        // ShareSDK is initialised on every share, before the OnekeyShare panel is built.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Title and text come from string resources. The same comment string serves as both text
        // and comment, and the title URL, URL and site URL all point to the same page.
        oks.setTitle(getResources().getString(R.string.mugua_title));
        oks.setTitleUrl("https://trade.finance-app.example/webapp/");
        oks.setText(getResources().getString(R.string.muguacommmet));
        oks.setImageUrl("https://trade.finance-app.example/webapp/asset/images/share/logo.jpg");
        oks.setUrl("https://trade.finance-app.example/webapp/");
        oks.setComment(getResources().getString(R.string.muguacommmet));
        oks.setSite("示例财富");
        oks.setSiteUrl("https://trade.finance-app.example/webapp/");
        // 启动分享GUI
        oks.show(getActivity());
    }

}
