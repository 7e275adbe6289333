/*
 * Android service that keeps the quote connection alive and reacts to MessageEvent codes on the
 * default EventBus. Each start command builds the login frame and gets the ForexClient on a
 * background thread, and LoginStarter sends that frame once connected. Code 1006 reconnects while
 * the app is in the foreground, 1007 subscribes to the symbol list in the event data, and 1012
 * closes the connection; other codes are only logged. START_STICKY asks the system to restart the
 * service after it is killed.
 */
package com.cyrovia.forexproduct.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.cyrovia.MainApplication_;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.util.Logger;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EService
public class ForexService extends Service{
    ForexClient client;
    /**
     * Read by LoginStarter when the connect completes, so it must be set before getInstance is
     * called.
     */
    ClientPushMessage pushMessage;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("ForexService","onStartCommand: ");
        startConnection();
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lasts until onDestroy; EventBus needs the @Subscribe method below for
        // register to succeed.
        EventBus.getDefault().register(this);
        Logger.log("ForexService","onCreate: ");
    }

    @Override
    public void onDestroy() {
        Logger.log("ForexService", "onDestroy: ");
        // Unregistered first: closing the client posts 1006, which would make this stopped
        // service connect again while the app is in the foreground.
        EventBus.getDefault().unregister(this);
        if(client!=null) {
            client.disconnect();
        }
        super.onDestroy();
    }

    @Background
    void startConnection() {
        // Any failure to get the device id falls back to the String constructor with a fixed id.
        try{
            pushMessage = new ClientPushMessage((TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE));
        }catch (Exception e){
            pushMessage = new ClientPushMessage("000000000000");
        }
        // Built after pushMessage because LoginStarter sends its bytes. If an existing client with
        // a socket is reused, no login is sent.
        client = ForexClient.getInstance(new LoginStarter(this));
    }

    @Subscribe
    public void onEvent(MessageEvent event){
        // Null events and code 0 are ignored.
        if(event ==null||event.getCode()==0) {
            return;
        }
        switch (event.getCode()){
            case 1001:
                Logger.log("ForexService", "onEvent: 开始连接");
                break;
            case 1002:
                Logger.log("ForexService","onEvent: 服务器认证成功");
                break;
            case 1003:
                Logger.log("ForexService", "onEvent: 服务器认证失败");
                break;
            case 1004:
                Logger.log("ForexService", "开始登录");
                break;
            case 1005:
                Logger.log("ForexService", "收到行情数据");
                break;
            case 1006:
                // 1006 comes from ForexClient.disconnect and subscribe; in the background it is
                // only logged.
                if(MainApplication_.getInstance().isAppOnForeground()){
                    startConnection();
                    Logger.log("ForexService", "onEvent: 前台进程重连");

                }
                Logger.log("ForexService", "onEvent: 关闭连接");
                break;
            case 1007:
                Logger.log("开始请求行情数据");
                // The data must be a List<String>; a failed cast happens inside requestQuotes and
                // is caught there.
                requestQuotes(event);
                break;
            case 1012:
                // If the app is still in the foreground when disconnect checks, the 1006 it posts
                // reconnects at once.
                if(client!=null) {
                    client.disconnect();
                    Logger.error("ForexService", "进入后台关闭连接");
                }
                break;
            default:

        }
    }

    @Background
    public void requestQuotes(MessageEvent event){
        try {
            // client is null until a start command has run; the resulting NullPointerException is
            // caught and logged below.
            client.subscribe((List<String>) event.getData());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ForexService", e.getLocalizedMessage());
        }
    }
}
