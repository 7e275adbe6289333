/*
 * Shows one held forex position, passed in as an extra, and keeps its floating profit current from
 * live quotes. initContent works out which quote symbols matter for the profit, posts a
 * subscription (event code 1007) and fills the detail views. The subscription is posted again on
 * every onResume and whenever the server reports authentication (code 1002). Quotes arrive as code
 * 1005 while the activity is registered between onStart and onStop; updateQuote writes them into
 * the shared symbol object and recomputes profit according to its profit_mode. The screen also
 * switches K-line chart periods, closes the position, edits take-profit and stop-loss in a dialog,
 * and sends chart-area drags straight to the chart.
 */
package com.cyrovia.forexproduct.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.close_traderBean;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.bean.forex.ForexSymbol;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.forexproduct.util.ForexRefreshPoster;
import com.cyrovia.forexproduct.util.ForexSymbolUtils;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.ForexKLineView;
import com.cyrovia.view.LinearLayoutView;

import java.util.ArrayList;
import java.util.HashSet;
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
public class HoldForexProductInfoActivity extends BaseActivity {
    /**
     * The position being shown; updateQuote overwrites its buy, sell, isChange and cross-rate
     * fields in place, and the ForexSymbolUtils profit calculations read them back from this same
     * object.
     */
    @Extra
    ForexSymbol symbol;
    @ViewById
    TextView tab1Text;
    @ViewById
    View tab1Indicator;
    @ViewById
    TextView tab2Text;
    @ViewById
    View tab2Indicator;
    @ViewById
    LinearLayout tab1Container;
    @ViewById
    TextView tab3Text;
    @ViewById
    View tab3Indicator;
    @ViewById
    LinearLayout tab3Container;
    @ViewById
    TextView tab4Text;
    @ViewById
    View tab4Indicator;
    @ViewById
    LinearLayout tab4Container;
    @ViewById
    TextView tab5Text;
    @ViewById
    View tab5Indicator;
    @ViewById
    LinearLayout tab5Container;
    @ViewById
    TextView tab6Text;
    @ViewById
    View tab6Indicator;
    @ViewById
    LinearLayout tab6Container;
    @ViewById
    TextView ticketView, fromNameView, actionView, volumeView;
    @ViewById
    TextView openPriceView, profitView;
    @ViewById
    ForexKLineView klineView;
    @ViewById
    TextView stopLossView, takeProfitView, occupyAssetView, openTimeView;
    @ViewById
    TextView spareTextViewF, spareTextViewG, spareTextViewH;
    @ViewById
    LinearLayout tab7Container;
    @ViewById
    ScrollView scrollView;
    /**
     * Payload of every code-1007 subscription post; only symbolEn is added to it, in initContent.
     */
    List<String> subscribedSymbols = new ArrayList<>();
    /**
     * Kept so that opening the price dialog again dismisses the previous one before building a new
     * one.
     */
    Dialog priceDialog = null;
    /**
     * Holds the position's own symbol with digits removed; updateQuote uses it to tell quotes for
     * the position itself apart from cross-rate quotes.
     */
    private HashSet<String> symbolSet = new HashSet<>();
    /**
     * Quote symbols that updateQuote acts on; a quote whose symbol is not listed here is ignored
     * entirely.
     */
    private ArrayList<String> profitSymbols = new ArrayList<>();


    int digits;
    private String symbolEn;
    /**
     * Summed absolute finger movement since the last ACTION_DOWN, with lastX and lastY holding the
     * previous sample.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX, lastY;
    boolean isLoaded=false;

    @AfterViews
    void initContent() {
        // Runs before the first subscription post below, so the symbol filters are already filled
        // when quotes start arriving.
        collectSymbols();
        symbolEn = symbol.getSymbol_en();
        subscribedSymbols.add(symbolEn);
        // Code 1007 asks for quotes on the symbols in the list.
        EventBus.getDefault().post(new MessageEvent(1007, subscribedSymbols));
        showBackButton();
        setTitleText(symbol.getSymbol_cn());
        bindPosition();
        // Only the first tab is highlighted here; the 1-minute chart itself is loaded in onResume.
        selectTab(tab1Text, tab1Indicator);
        setBackListener(new HoldInfoCloseClickListener(this));

    }

    /**
     * With profit_mode 0, a USD pair needs only its own quote, while any other pair takes every
     * symbol from buildSymbolVariants. Modes 1 and 2 need only the pair's own quote. Any other
     * mode leaves profitSymbols empty, so no quote ever updates the profit.
     */
    private void collectSymbols() {
        symbolSet.add(ForexSymbolUtils.removeDigits(symbol.getSymbol_en()));
        switch (symbol.getProfit_mode()) {
            case 0:
                if (ForexSymbolUtils.containsUsd(symbol.getSymbol_en())) {
                    profitSymbols.add(ForexSymbolUtils.removeDigits(symbol.getSymbol_en()));
                } else {
                    profitSymbols.addAll(ForexSymbolUtils.buildSymbolVariants(symbol.getSymbol_en()));
                }
                break;
            case 1:
                profitSymbols.add(ForexSymbolUtils.removeDigits(symbol.getSymbol_en()));
                break;
            case 2:
                profitSymbols.add(ForexSymbolUtils.removeDigits(symbol.getSymbol_en()));
                break;
        }


    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Codes other than 1002 and 1005 are ignored.
        switch (event.getCode()) {
            case 1002:
                Logger.log(simpleName, "onEvent: 服务器认证成功");
                EventBus.getDefault().post(new MessageEvent(1007, subscribedSymbols));

                break;
            case 1005:
                updateQuote(event);
                Logger.log(simpleName, "收到行情数据");
                break;
        }
    }

    /**
     * Runs on the UI thread because it may write to profitView. A non-numeric ask or bid makes
     * Double.parseDouble throw NumberFormatException.
     */
    @UiThread
    void updateQuote(MessageEvent event) {
        QuoteHolder quote = (QuoteHolder) event.getData();
        String quoteSymbol = quote.symbol;
        double ask = Double.parseDouble(quote.ask);
        double bid = Double.parseDouble(quote.bid);
        if (profitSymbols.contains(quoteSymbol)) {
            if (symbolSet.contains(quoteSymbol)) {
                Logger.log(simpleName, symbol.getSymbol_en());
                // A quote for the position itself stores ask as sell and bid as buy. isChange is
                // set only in this branch and is true only when either price moved.
                if (symbol.symbol_en.contains(quoteSymbol)) {
                    if (symbol.sell != ask || symbol.buy != bid) {
                        symbol.sell = ask;
                        symbol.buy = bid;
                        symbol.isChange = true;
                    } else {
                        symbol.isChange = false;
                    }
                } else if (quoteSymbol.contains(symbol.symbol_en.substring(3))) {
                    if (!symbol.symbol_en.contains("USD")) {
                        symbol.crossSymbolSell = ask;
                        symbol.crossSymbolBuy = bid;
                        symbol.crossSymbol=quoteSymbol;
                    }
                }
            } else {
                // A USD-first quote such as "USDJPY" gives "JPY". It becomes the cross rate when
                // the position's pair contains that currency and not USD, for example "EURJPY".
                if (quoteSymbol.startsWith("USD")) {
                    String curSymbol=quoteSymbol.substring(3);
                    if (symbol.symbol_en.contains(curSymbol)) {
                        if (!symbol.symbol_en.contains("USD")) {
                            symbol.crossSymbolSell = ask;
                            symbol.crossSymbolBuy = bid;
                            symbol.crossSymbol=quoteSymbol;
                        }
                    }
                }else if(quoteSymbol.endsWith("USD")){
                    String curSymbol=quoteSymbol.substring(0,3);
                    if (symbol.symbol_en.contains(curSymbol)) {
                        if (!symbol.symbol_en.contains("USD")) {
                            symbol.crossSymbolSell = ask;
                            symbol.crossSymbolBuy = bid;
                            symbol.crossSymbol=quoteSymbol;
                        }
                    }
                }
            }
            // Cross-rate quotes leave isChange unchanged, so they recompute profit only while the
            // last own-pair quote had moved. amount stays 0 if the mode is unknown or
            // hasBothQuotes fails, and $0 is then shown.
            double amount=0;
            if (symbol.isChange){
                switch (symbol.profit_mode){
                    case 0:
                        // Mode 0 passes the whole symbol to calculateOrderAmount, so the
                        // cross-rate fields set above can be used; modes 1 and 2 use only the
                        // position's own buy and sell.
                        if (ForexSymbolUtils.hasBothQuotes(symbol)) {
                            amount = ForexSymbolUtils.calculateOrderAmount(symbol);
                        }
                        break;
                    case 1:
                        if (ForexSymbolUtils.hasBothQuotes(symbol)) {
                            amount = ForexSymbolUtils.calculateAmount(symbol.action, symbol.getOpen_price(), symbol.buy, symbol.sell, symbol.contract_size, symbol.getVolume());
                        }
                        break;
                    case 2:

                        if (ForexSymbolUtils.hasBothQuotes(symbol)) {
                            amount = ForexSymbolUtils.calculateAmount(symbol.action, symbol.getOpen_price(), symbol.buy, symbol.sell, symbol.contract_size, symbol.getVolume());
                        }
                        break;
                }

                setProfitText(profitView, amount);
            }


        }
    }

    /**
     * Negative amounts use downTextColor; zero and positive amounts both use text_red. Either way
     * the text is "$" followed by the formatted amount.
     */
    public void setProfitText(TextView textView, double amount) {
        if (Double.valueOf(amount) < 0) {
            textView.setTextColor(getResources().getColor(R.color.downTextColor));
            textView.setText("$" + MoneyFormatter.formatMoney(amount));
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_red));
            textView.setText("$" + MoneyFormatter.formatMoney(amount));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MessageEvent(1007, subscribedSymbols));
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load1Minute(symbolEn, endTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
       ForexRefreshPoster.postRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Fills the detail views once from the extra. An own value of 0 shows "--" instead of the
     * source name. Action codes 0, 2, 4 and 6 show "buy rise", and 1, 3 and 5 show "buy fall"; any
     * other code leaves actionView unchanged. A stop loss or take profit of 0 shows "not set".
     */
    private void bindPosition() {
        digits = symbol.getDigits();
        ticketView.setText(symbol.getTicket());
        if (symbol.getOwn() == 0) {
            fromNameView.setText("--");
        } else {
            fromNameView.setText(symbol.getFrom_name());
        }
        switch (symbol.getAction()) {
            case 0:
                actionView.setText("买涨");
                break;
            case 1:
                actionView.setText("买跌");
                break;
            case 2:
                actionView.setText("买涨");
                break;
            case 3:
                actionView.setText("买跌");
                break;
            case 4:
                actionView.setText("买涨");
                break;
            case 5:
                actionView.setText("买跌");
                break;
            case 6:
                actionView.setText("买涨");
                break;
        }
        volumeView.setText("" + symbol.getVolume());
        if (symbol.getSl() == 0) {
            stopLossView.setText("未设置");
        } else {
            stopLossView.setText("" + symbol.getSl());
        }
        if (symbol.getTp() == 0) {
            takeProfitView.setText("未设置");
        } else {
            takeProfitView.setText("" + symbol.getTp());
        }
        openTimeView.setText(symbol.getOpen_time());
        openPriceView.setText(MoneyFormatter.formatPrice(symbol.getOpen_price(), symbol.getDigits()));
        occupyAssetView.setText("$" + MoneyFormatter.formatMoney(symbol.getOccupy_asset()));
        // Starts from the profit value carried by the extra until a changed quote recomputes it.
        setProfitText(profitView, symbol.getProfit());


    }


    /**
     * Resets only the six tab labels and indicators; the tab containers are not touched.
     */
    private void resetTabs() {
        tab1Text.setTextColor(getResources().getColor(R.color.index_text_item_color));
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

    private void selectTab(TextView textView, View indicatorView) {
        textView.setTextColor(getResources().getColor(R.color.main_red));
        indicatorView.setSelected(true);
    }

    /**
     * Each tab handler clears all tabs, highlights its own and reloads the chart for its period
     * (1, 5, 15, 30 or 60 minutes, or daily), ending at the current time.
     */
    @Click
    void onTabOneClick() {
        resetTabs();
        selectTab(tab1Text, tab1Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load1Minute(symbolEn, endTime);

    }

    @Click
    void onTabTwoClick() {
        resetTabs();
        selectTab(tab2Text, tab2Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load5Minute(symbolEn, endTime);

    }

    @Click
    void onTabThreeClick() {
        resetTabs();
        selectTab(tab3Text, tab3Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load15Minute(symbolEn, endTime);

    }

    @Click
    void onTabFourClick() {
        resetTabs();
        selectTab(tab4Text, tab4Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load30Minute(symbolEn, endTime);

    }

    @Click
    void onTabFiveClick() {
        resetTabs();
        selectTab(tab5Text, tab5Indicator);
        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.load60Minute(symbolEn, endTime);

    }

    @Click
    void onTabSixClick() {
        resetTabs();
        selectTab(tab6Text, tab6Indicator);

        String endTime = DateUtils2.formatDateTimeSeconds(System.currentTimeMillis());
        klineView.loadDaily(symbolEn, endTime);

    }

    @Click
    void onCloseClick() {
        ServerApi.closeTrader(sessionManager, symbol.getTicket(), new HoldInfoCloseTraderCallback(this));
    }

    @Click
    void onSetPriceClick() {
        showSetPriceDialog();
    }

    @Click
    void onBuyClick() {
        Intent intent = new Intent(this, BuyForexProductActivity_.class);
        ForexProuductBean mForexProuductBean = new ForexProuductBean();
        mForexProuductBean.symbol_en = symbolEn;
        mForexProuductBean.symbol_zh = symbol.getSymbol_cn();
        intent.putExtra("mForexProuductBean", mForexProuductBean);
        startActivity(intent);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchReleased = false;
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = event.getX();
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                float currentX = event.getX();
                float currentY = event.getY();
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                if (isTouchInside(klineView, event)) {

                    klineView.onTouchEvent(event);
                    return true;  // 消费事件，外层不可滚动
                }
                // falls through
            case MotionEvent.ACTION_UP:
                touchReleased = true;
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Set to false on ACTION_DOWN and to true on ACTION_UP or on any move outside the chart.
     */
    private boolean touchReleased = false;

    /**
     * 判断触摸点是否在 View 内部
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        // Edges count as inside. For example, a view at (0, 400) that is 600 high contains y =
        // 1000 but not y = 1001.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return !(event.getX() < viewX
                || event.getX() > viewX + view.getWidth()
                || event.getY() < viewY
                || event.getY() > viewY + view.getHeight());
    }

    protected void showSetPriceDialog() {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            if (priceDialog != null) {
                priceDialog.dismiss();
                priceDialog = new Dialog(this, R.style.MyDialog);
            } else {
                priceDialog = new Dialog(this, R.style.MyDialog);
            }
            //设置布局
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_set_forcex_price, null);
            LinearLayoutView linearLayoutView = (LinearLayoutView) layout.findViewById(R.id.ly_dialog);
            TextView okBtn = (TextView) layout.findViewById(R.id.tv_ok);
            TextView cancelBtn = (TextView) layout.findViewById(R.id.tv_cancel);
            ImageView upJianImage = (ImageView) layout.findViewById(R.id.img_up_jian);
            EditText upPriceEditText = (EditText) layout.findViewById(R.id.et_up_price);
            ImageView upJiaImage = (ImageView) layout.findViewById(R.id.img_up_jia);
            ImageView downJianImage = (ImageView) layout.findViewById(R.id.img_down_jian);
            EditText downPriceEditText = (EditText) layout.findViewById(R.id.et_down_price);
            ImageView downJiaImage = (ImageView) layout.findViewById(R.id.img_down_jia);
            priceDialog.setContentView(layout);
            WindowManager.LayoutParams params = priceDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // A stop loss or take profit of 0 counts as unset: the field is left empty with a "not
            // set" hint; otherwise the price is shown with the symbol's digits.
            if (symbol.getSl() != 0) {

                downPriceEditText.setText(MoneyFormatter.formatPrice(symbol.getSl(), symbol.getDigits()));
            } else {
                downPriceEditText.setHint("未设置");
            }

            if (symbol.getTp() != 0) {
                upPriceEditText.setText(MoneyFormatter.formatPrice(symbol.getTp(), symbol.getDigits()));
            } else {
                upPriceEditText.setHint("未设置");
            }


            // Full width and content height are applied before show so the dialog opens at that
            // size.
            priceDialog.getWindow().setAttributes(params);
            priceDialog.show();


            downJiaImage.setOnClickListener(new StopLossIncreaseClickListener(this, downPriceEditText));
            downJianImage.setOnClickListener(new StopLossDecreaseClickListener(this, downPriceEditText));

            upJiaImage.setOnClickListener(new TakeProfitIncreaseClickListener(this, upPriceEditText));
            upJianImage.setOnClickListener(new TakeProfitDecreaseClickListener(this, upPriceEditText));

            // OK hands both edit fields to ModifyOrderClickListener, which receives the
            // take-profit field first and the stop-loss field second.
            okBtn.setOnClickListener(new ModifyOrderClickListener(this, upPriceEditText, downPriceEditText));

            cancelBtn.setOnClickListener(new HoldDialogDismissClickListener(this));
        }


    }

    /**
     * Takes the new prices as strings in take-profit, stop-loss order. UpdateTraderCallback
     * receives the caller's listener together with this activity.
     */
    void submitOrder(String ticket, String takeProfit, String stopLoss, TradeUpdateListener operationCallback) {
        ServerApi.updateTrader(sessionManager, ticket, takeProfit, stopLoss, new UpdateTraderCallback(this, operationCallback));
    }

    /**
     * The local views shadow the fields of the same names, so setProfitText colours the dialog's
     * profit and leaves the screen's profitView alone. A non-numeric profit string throws
     * NumberFormatException before the dialog is shown.
     */
    protected void showCloseResultDialog(close_traderBean mClose_traderBean) {

        final Dialog mDialog = new Dialog(this, R.style.dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_pop_close_trader, null);
        TextView profitView = (TextView) layout.findViewById(R.id.tv_profit);
        TextView closePriceView = (TextView) layout.findViewById(R.id.tv_close_price);
        TextView openPriceView = (TextView) layout.findViewById(R.id.tv_open_price);
        TextView ticketView = (TextView) layout.findViewById(R.id.tv_ticket);

        ImageView closeBtn = (ImageView) layout.findViewById(R.id.btn_close);
        setProfitText(profitView, Double.parseDouble(mClose_traderBean.getResult().getProfit()));
        closePriceView.setText(mClose_traderBean.getResult().getClose_price());
        openPriceView.setText(mClose_traderBean.getResult().getOpen_price());
        ticketView.setText(mClose_traderBean.getResult().getTicket());

        closeBtn.setOnClickListener(new HoldInfoDismissClickListener(this, mDialog));
        mDialog.setContentView(layout);
        mDialog.show();
        // The dismiss listener is attached after show and still applies to any later dismissal.
        mDialog.setOnDismissListener(new HoldInfoDismissListener(this));
    }

    /**
     * Callbacks that a submitOrder caller provides; they travel with the request inside
     * UpdateTraderCallback.
     */
    interface TradeUpdateListener {
        void onAnswered();

        void onUpdated();
    }
}
