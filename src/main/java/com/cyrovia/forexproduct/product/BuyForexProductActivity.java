/*
 * Order screen for one forex product. It shows bid and ask, a K-line chart with six time-frame
 * tabs, and steppers for volume, stop loss and take profit, then sends a buy or sell order. init
 * reads the symbol from the product extra and asks the server for symbol info, which supplies the
 * digit count the price steppers use. The screen is on EventBus only between onStart and onStop.
 * onResume subscribes to quotes with event 1007 and onPause posts an empty list. Each 1005 event
 * then updates the shown prices and the product. Buy and sell need a login and an mt4Id above
 * zero; otherwise the user is sent to login or to an account setup screen chosen by user status.
 */
package com.cyrovia.forexproduct.product;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.MainApplication_;
import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.bean.get_symbols_infoBean;
import com.cyrovia.bean.open_traderBean;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.forexproduct.util.ForexRefreshPoster;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ForexKLineView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class BuyForexProductActivity extends BaseActivity {
    @ViewById
    TextView volumeLabel;
    @ViewById
    ImageView volumeMinusIcon;
    @ViewById
    EditText volumeEdit;
    @ViewById
    ImageView volumePlusIcon;

    @ViewById
    TextView stopLossLabel;
    @ViewById
    ImageView stopLossMinusIcon;
    @ViewById
    EditText stopLossEdit;
    @ViewById
    ImageView stopLossPlusIcon;

    @ViewById
    TextView takeProfitLabel;
    @ViewById
    ImageView takeProfitMinusIcon;
    @ViewById
    EditText takeProfitEdit;
    @ViewById
    ImageView takeProfitPlusIcon;
    /**
     * init reads symbol_en and symbol_zh from this extra. openPrice and closePrice are shown,
     * overwritten by every matching quote, and used to seed empty stop-loss and take-profit
     * fields.
     */
    @Extra
    ForexProuductBean product;
    @ViewById
    TextView takeProfitLabel2;
    @ViewById
    TextView tab1Text2;
    @ViewById
    View tab1Indicator;
    @ViewById
    TextView tab2Text;
    @ViewById
    View tab2Indicator;
    @ViewById
    LinearLayout tab3Layout;
    @ViewById
    TextView tab3Text;
    @ViewById
    View tab3Indicator;
    @ViewById
    LinearLayout tab4Layout;
    @ViewById
    TextView tab4Text;
    @ViewById
    View tab4Indicator;
    @ViewById
    LinearLayout tab5Layout;
    @ViewById
    TextView tab5Text;
    @ViewById
    View tab5Indicator;
    @ViewById
    LinearLayout tab6Layout;
    @ViewById
    TextView tab6Text;
    @ViewById
    View tab6Indicator;
    @ViewById
    LinearLayout tab7Layout;
    @ViewById
    LinearLayout tab8Layout;
    @ViewById
    TextView priceLabel;
    @ViewById
    LinearLayout tabRowLayout1;
    @ViewById
    LinearLayout priceRowLayout;
    @ViewById
    TextView openPriceText;
    @ViewById
    TextView closePriceText;
    @ViewById
    LinearLayout tab2Layout;
    @ViewById
    ForexKLineView klineView;
    String symbol;
    /**
     * One-element list holding symbol; it is the payload of the 1007 event posted on resume and
     * after a 1002 reconnect.
     */
    List<String> symbols=new ArrayList<>();
    private boolean moved=false;
    /**
     * Position of the previous touch event, so each MOVE adds only the distance since the last
     * event to the running totals.
     */
    private float lastTouchX;
    private float lastTouchY;
    private float touchDeltaX;
    private float touchDeltaY;
    /**
     * Set by BuyProductSymbolsCallback; the price step buttons read its digit count and do nothing
     * while it is null.
     */
    get_symbols_infoBean symbolInfo;
    /**
     * symbol must be assigned first, because requestSymbolInfo and symbols.add both use it.
     * showPrices reads product, so the extra must be present.
     */
    @AfterViews
    void init() {
        symbol = product.symbol_en;
        setTitleText(product.symbol_zh);
        showPrices();
        setBackListener(new BuyCloseClickListener(this));
        requestSymbolInfo(symbol);
        symbols.add(symbol);
        setStatusBarColor(R.color.line_chart_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chart is loaded with candles ending at the current time, formatted to seconds. The
        // same is done on every tab click.
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load1Minute(symbol,endTime);
        // Each resume reloads the 1-minute chart and highlights tab 1.
        selectTab(tab1Text2,tab1Indicator);
        // Cleared on every resume; checkAccountThenGo sets it true before opening the bank or
        // account screens.
        MainApplication_.getInstance().debugMode=false;
        requestSymbolData();
    }

    /**
     * 发送订阅交易品种行情
     */
    private void requestSymbolData() {
        // Event 1007 carries the symbols to receive quotes for; ForexRefreshPoster posts the same
        // code with an empty list.
        EventBus.getDefault().post(new MessageEvent(1007,symbols));
    }
    @Override
    public void onStart() {
        Logger.log(simpleName, "onStart");
        // Registration here and unregistration in onStop limit quote and reconnect events to the
        // time the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the subscription with an empty symbol list while the screen is not in front.
        ForexRefreshPoster.postRefresh();
    }
    @Override
    public void onStop() {
        Logger.log(simpleName, "onStop: ");
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    private void showPrices() {
        openPriceText.setText(product.openPrice);
        closePriceText.setText(product.closePrice);
    }

    private void requestSymbolInfo(String symbol) {
        // The server reply goes to BuyProductSymbolsCallback, which holds this activity.
        ServerApi.getSymbolsInfo(symbol, new BuyProductSymbolsCallback(this));
    }
    /**
     * Greys out all six tabs. Each tab click calls this before selectTab, so only the clicked tab
     * stays red.
     */
    private void resetTabs() {
        tab1Text2.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab1Indicator.setSelected(false);
        tab2Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab2Indicator.setSelected(false);
        tab3Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab3Indicator.setSelected(false);
        tab4Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab4Indicator.setSelected(false);
        tab5Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab5Indicator.setSelected(false);
        tab6Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
        tab6Indicator.setSelected(false);
    }
    private void selectTab(TextView textView,View view){
        textView.setTextColor(getResources().getColor(R.color.main_red));
        view.setSelected(true);
    }


    /**
     * Tabs 1–6 load 1, 5, 15, 30 and 60 minute candles and daily candles respectively.
     */
    @Click
    void onTab1Click() {
        resetTabs();
        selectTab(tab1Text2,tab1Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load1Minute(symbol,endTime);
    }

    @Click
    void onTab2Click() {
        resetTabs();
        selectTab(tab2Text,tab2Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load5Minute(symbol, endTime);
    }

    @Click
    void onTab3Click() {
        resetTabs();
        selectTab(tab3Text,tab3Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load15Minute(symbol, endTime);
    }
    @Click
    void onTab4Click() {
        resetTabs();
        selectTab(tab4Text,tab4Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load30Minute(symbol, endTime);
    }

    @Click
    void onTab5Click() {
        resetTabs();
        selectTab(tab5Text,tab5Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load60Minute(symbol, endTime);
    }

    @Click
    void onTab6Click() {
        resetTabs();
        selectTab(tab6Text,tab6Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.loadDaily(symbol, endTime);
    }

    /**
     * An empty field becomes 0.01. Otherwise the value drops by 0.01 only while it is above zero:
     * 0.02 becomes 0.01, then formatVolume(0.0), and then nothing changes. Text that is not a
     * number makes parseDouble throw NumberFormatException.
     */
    @Click
    void onVolumeMinusClick() {
        Logger.log(simpleName, "交易手数减少");
        if (TextUtils.isEmpty(volumeEdit.getText())) {
            volumeEdit.setText("0.01");
        } else {
            double number = Double.parseDouble(volumeEdit.getText().toString());
            if (number > 0.0000) {
                number = number - 0.01;
                volumeEdit.setText(MoneyFormatter.formatVolume(number));
            }
        }
    }

    /**
     * Adds 0.01 with no upper limit; an empty field starts at 0.01.
     */
    @Click
    void onVolumePlusClick() {
        Logger.log(simpleName, "交易手数增加");
        if (TextUtils.isEmpty(volumeEdit.getText())) {
            volumeEdit.setText("0.01");
        } else {
            double number = Double.parseDouble(volumeEdit.getText().toString());
            number = number + 0.01;
            volumeEdit.setText(MoneyFormatter.formatVolume(number));
        }
    }

    /**
     * An empty field is seeded with product.closePrice, the latest ask. Otherwise one unit of the
     * last price digit is added: with 5 digits the step is 1/10^5 = 0.00001, so 1.10000 becomes
     * 1.10001. Without symbolInfo the value is parsed but left unchanged.
     */
    @Click
    void onStopLossPlusClick() {
        if (TextUtils.isEmpty(stopLossEdit.getText())) {
            stopLossEdit.setText(product.closePrice );
        } else {
            double number = Double.parseDouble(stopLossEdit.getText().toString());
            if (symbolInfo == null) {
                return;
            }
            int digits = symbolInfo.getResult().getDigits();
            number = number + 1/Math.pow(10,symbolInfo.getResult().getDigits());
            stopLossEdit.setText(MoneyFormatter.formatWithDigits(number,digits));
        }
    }


    /**
     * Same step as the plus button, but only while the value is above zero. An empty field takes
     * closePrice.
     */
    @Click
    void onStopLossMinusClick() {
        if (TextUtils.isEmpty(stopLossEdit.getText())) {
            stopLossEdit.setText(product.closePrice );
        } else {
            double number = Double.parseDouble(stopLossEdit.getText().toString());
            if (symbolInfo == null) {
                return;
            }
            int digits = symbolInfo.getResult().getDigits();
            if (number > 0.0) {
                number = number - 1/Math.pow(10,symbolInfo.getResult().getDigits());
                stopLossEdit.setText(MoneyFormatter.formatWithDigits(number,digits));
            }
        }
    }

    /**
     * An empty field is seeded with product.openPrice, the latest bid. Otherwise one last-digit
     * unit is added, e.g. 3 digits gives 150.123 → 150.124. The digit count comes from symbolInfo.
     */
    @Click
    void onTakeProfitPlusClick() {
        if (TextUtils.isEmpty(takeProfitEdit.getText())) {
            takeProfitEdit.setText(product.openPrice);
        } else {
            if (symbolInfo == null) {
                return;
            }
            int digits = symbolInfo.getResult().getDigits();
            double price = Double.parseDouble(takeProfitEdit.getText().toString());
            price = price + 1/Math.pow(10,digits);
            takeProfitEdit.setText( MoneyFormatter.formatWithDigits(price , digits));
        }
    }

    /**
     * Subtracts one last-digit unit with no lower bound.
     */
    @Click
    void onTakeProfitMinusClick() {
        Logger.log(simpleName, "止盈价格减少");
        if (TextUtils.isEmpty(takeProfitEdit.getText())) {
            takeProfitEdit.setText(product.openPrice);
        } else {
            if (symbolInfo == null) {
                return;
            }
            int digits = symbolInfo.getResult().getDigits();
            double price = Double.parseDouble(takeProfitEdit.getText().toString());
            price = price - 1/Math.pow(10,digits);
            takeProfitEdit.setText(  MoneyFormatter.formatWithDigits(price,digits));
        }
    }
    /**
     * The session value is cast and unboxed, so a null value would throw.
     */
    private boolean isLoggedIn() {
        return (Boolean) sessionManager.LoginState().get();
    }

    private void gotoLogin() {
        // The extra tells the login screen which screen it was opened from.
        Intent intent = new Intent(this, AccountLogicActivity_.class);
        intent.putExtra("Intent_TYEE", "String_Production_Detail");
        startActivity(intent);
    }
    /**
     * Status 1 opens SettradePass_, 2 opens NameidentificationAty_ and 3 opens SetBankID_. Any
     * other value starts the given intent, which both callers set to OpenForexAccount_. UserStatus
     * is read again for each comparison.
     */
    private void checkAccountThenGo(Intent intent) {
        if (1 == (Integer) sessionManager.UserStatus().get()) {
            startActivity(new Intent(getBaseContext(), SettradePass_.class));
        } else if (2 == (Integer) sessionManager.UserStatus().get()) {
            startActivity(new Intent(getBaseContext(), NameidentificationAty_.class));
        } else if (3 == (Integer) sessionManager.UserStatus().get()) {
            MainApplication_.getInstance().debugMode = true;
            startActivity(new Intent(getBaseContext(), SetBankID_.class));
        } else {
            MainApplication_.getInstance().debugMode = true;
            startActivity(intent);
        }
    }
    /**
     * A trading account counts as open only when mt4Id is above zero.
     */
    private boolean hasOpenAccount() {
        return (Integer) sessionManager.mt4Id().get() > 0;
    }
    /**
     * Buy sends trade type 1 and sell sends 0. Both follow the same checks: login, then open
     * account.
     */
    @Click
    void onBuyClick() {
        if (isLoggedIn()) {
            if (hasOpenAccount()) {
                placeOrder(1);
            } else {
                checkAccountThenGo(new Intent(this, OpenForexAccount_.class));
            }
        } else {
            gotoLogin();
        }
    }
    /**
     * An empty volume stops with a message. Empty take-profit and stop-loss fields are sent as
     * "0", which showTraderPopup shows as not set.
     */
    private void placeOrder(int tradingType) {
        String tradeType = tradingType + "";
        String tp = "0";//止盈
        String sl = "0"; //止损
        String productTag = symbol;
        String volume = volumeEdit.getText().toString();

        if (TextUtils.isEmpty(volumeEdit.getText())) {
            showMessage("请输入交易手数");
            return;
        }

        if (!TextUtils.isEmpty(takeProfitEdit.getText())) {
            tp = takeProfitEdit.getText().toString();
        }

        if (!TextUtils.isEmpty(stopLossEdit.getText())) {
            sl = stopLossEdit.getText().toString();
        }

        submitOrder(tradeType, productTag, volume, tp, sl);
    }

    @Click
    void onSellClick() {
        if (isLoggedIn()) {
            if (hasOpenAccount()) {
                placeOrder(0);
            } else {
                checkAccountThenGo(new Intent(this, OpenForexAccount_.class));
            }
        } else {
            gotoLogin();
        }
    }

    private void submitOrder(String tradeType, String productTag, String volume, String tp, String sl) {
        // The server reply is handled by BuyProductOpenTraderCallback.
        ServerApi.openTrader(sessionManager, tradeType, productTag, volume, tp, sl, new  BuyProductOpenTraderCallback(this));
    }

    /**
     * MOVE events that fall inside the chart go straight to klineView.onTouchEvent and are
     * consumed, so the rest of the view tree never sees them. DOWN, UP and MOVE events outside the
     * chart go through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                touchDeltaY = 0;
                touchDeltaX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();

                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;

                touchDeltaX += Math.abs(dx);
                touchDeltaY += Math.abs(dy);

                lastTouchX = x;
                lastTouchY = y;

                if (isTouchInside(klineView, ev)) {
                    klineView.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The point counts as inside when it lies within the rectangle from the view's on-screen
     * position to that position plus its width and height, edges included.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        //判断触摸点是否在控件区域内
        if ((event.getX() < viewX || event.getX() > (viewX + view.getWidth())) ||
                (event.getY() < viewY || event.getY() > (viewY + view.getHeight()))) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Null events and code 0 are ignored. 1002 subscribes to quotes again, 1005 applies a quote,
     * and 1006 is only logged. Any other code does nothing.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event == null || event.getCode() == 0) {
            return;
        }
        switch (event.getCode()) {
            case 1002:
                Logger.log(simpleName, "onEvent: 服务器认证 重连请求数据");
                requestSymbolData();
                break;
            case 1005://接受行情信息
                // The 1005 payload is cast to QuoteHolder, so a payload of another type would
                // throw ClassCastException.
                QuoteHolder quote = (QuoteHolder) event.getData();
                if (quote != null) {
                    applyQuote(quote);
                }
                Logger.log(simpleName, "收到行情数据");
                break;
            case 1006://关闭连接

                Logger.log(simpleName, "onEvent: 关闭连接");
                break;
        }
    }
    /**
     * Runs on the UI thread because EventBus calls the subscriber on the posting thread by
     * default. The quote is used only when its symbol is a prefix of this screen's symbol. Bid
     * goes to the open price and ask to the close price. Writing them into product makes the
     * stepper seeds follow the latest quote.
     */
    @UiThread
    void applyQuote(QuoteHolder quote) {
        if (symbol.startsWith(quote.symbol)) {
            openPriceText.setText(quote.bid);
            closePriceText.setText(quote.ask);
            product.openPrice = quote.bid;
            product.closePrice = quote.ask;
        }
    }
    /**
     * Fills a dialog with the opened trade's ticket, price, volume, margin, take profit and stop
     * loss. tp and sl are parsed as doubles, and 0 is shown as not set. A null or non-numeric
     * value makes parseDouble throw.
     */
    protected void showTraderPopup(open_traderBean traderBean) {
        open_traderBean.Result result = traderBean.getResult();
        final Dialog dialog = new Dialog(this, R.style.dialog);

        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_trader, null);
        TextView occupy_asset=(TextView)popView.findViewById(R.id.tv_occupy_asset);
        TextView tv_sl = (TextView) popView.findViewById(R.id.tv_sl);
        TextView tv_tp = (TextView) popView.findViewById(R.id.tv_tp);
        TextView tv_volume = (TextView) popView.findViewById(R.id.tv_volume);
        TextView tv_open_price = (TextView) popView.findViewById(R.id.tv_open_price);
        TextView tv_ticket = (TextView) popView.findViewById(R.id.tv_ticket);

        ImageView btn_close = (ImageView) popView.findViewById(R.id.btn_close);


        tv_ticket.setText(result.getTicket());
        tv_open_price.setText(result.getOpen_price());
        tv_volume.setText(result.getVolume());

        double tp = Double.parseDouble(result.getTp());
        if (tp == 0.0) {
            tv_tp.setText("未设置");
        } else {
            tv_tp.setText(result.getTp());
        }

        double st = Double.parseDouble(result.getSl());
        if (st == 0.0) {
            tv_sl.setText("未设置");
        } else {
            tv_sl.setText(result.getSl());
        }

        occupy_asset.setText(result.getOccupy_asset());
        // The listener gets the dialog so the close button can dismiss it.
        btn_close.setOnClickListener(new BuyDialogDismissClickListener(this,dialog));



        dialog.setContentView(popView);
        dialog.show();
    }

}
