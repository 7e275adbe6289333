/*
 * Static wrappers, one per backend call. Each method pairs a fixed endpoint path with a parameter
 * map from a builder, then hands the path, the map and the caller's handler to ApiConfig. Methods
 * that take AppPrefs build their map through TradeRequests, and those without it build through
 * ApiRequestParams. getFundData is the one exception: it sends a full URL and no map. Results
 * reach the caller only through the handler, either JsonResponseHandler<T> for a parsed bean type
 * or TextResponseHandler for raw text. The class has no fields, so these calls share no state of
 * their own.
 */
package com.cyrovia.util;

import android.text.TextUtils;

import com.cyrovia.MainApplication;
import com.cyrovia.bean.AppMessagesBean;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.bean.Check_user_cardBean;
import com.cyrovia.bean.ForcexInfoBean;
import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.bean.ForexWithDrawBean;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.cancel_copyBean;
import com.cyrovia.bean.close_traderBean;
import com.cyrovia.bean.copyMasterBean;
import com.cyrovia.bean.estimateUncopyMasterBean;
import com.cyrovia.bean.forcexAllssetforfollowBean;
import com.cyrovia.bean.foreign_exchange_accountBean;
import com.cyrovia.bean.foreign_exchange_positionsBean;
import com.cyrovia.bean.forex.documentary_orderBean;
import com.cyrovia.bean.forex.getWithdrawRate;
import com.cyrovia.bean.forex.get_payment_record;
import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.bean.getAllIndexProductListBean;
import com.cyrovia.bean.getExchangeRateBean;
import com.cyrovia.bean.getForexFollowMasterAssetDetailBean;
import com.cyrovia.bean.getForexHistoryOrderForFollowByMasterBean;
import com.cyrovia.bean.getForexMasterEmptyCountBean;
import com.cyrovia.bean.getForexMasterHistoryBean;
import com.cyrovia.bean.getForexMasterInfo;
import com.cyrovia.bean.getForexMasterProfitListBean;
import com.cyrovia.bean.getForexOrderForFollowByMasterBean;
import com.cyrovia.bean.getForxAssetDetailForFollowBean;
import com.cyrovia.bean.getIndexAssetAccountBean;
import com.cyrovia.bean.getOrderListBean;
import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.bean.getPurchaseCountInfoBean;
import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.bean.get_master_orderBean;
import com.cyrovia.bean.get_symbols_infoBean;
import com.cyrovia.bean.get_trade_recordBean;
import com.cyrovia.bean.indexdataBean;
import com.cyrovia.bean.openForexBean;
import com.cyrovia.bean.open_traderBean;
import com.cyrovia.bean.queryCouponByUserBean;
import com.cyrovia.bean.queryRechargeStatus;
import com.cyrovia.bean.update_traderBean;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.webapi.ApiConfig;
import com.cyrovia.webapi.asset.bean.HoldAssetBean;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import java.util.TreeMap;

public final class ServerApi {

    /**
     * Needs no AppPrefs session; the user name is the only value, wrapped by userNameParams, and
     * the reply is parsed as applicationResultBean.
     */
    public static void checkUserNameExists(String userName, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/account/isExistsUserName", ApiRequestParams.userNameParams(userName), handler);
    }

    /**
     * Same shape as the user name check, with the mobile number wrapped by mobileParams.
     */
    public static void sendRegisterMsgCode(String mobile, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/sms/sendRegisterMsgCode", ApiRequestParams.mobileParams(mobile), handler);
    }

    /**
     * The caller assembles every registration field in the TreeMap, whose keys iterate in sorted
     * String order. The map goes through signedParams, unlike forgetLoginPassword, which passes
     * its map through mapParams.
     */
    public static void register(TreeMap<String, String> params, TextResponseHandler handler) {
        ApiConfig.request("/account/register", ApiRequestParams.signedParams(params), handler);
    }

    /**
     * Credentials go through loginParams without any AppPrefs, and the reply arrives as raw text
     * rather than a bean, so the caller parses it.
     */
    public static void login(String userName, String password, TextResponseHandler handler) {
        ApiConfig.request("/account/login", ApiRequestParams.loginParams(userName, password), handler);
    }

    /**
     * Uses mobileCodeParams rather than the mobileParams used by sendRegisterMsgCode, although
     * both take only the mobile number.
     */
    public static void sendLoginPasswordMsgCode(String mobile, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/sms/sendLoginPasswordMsgCode", ApiRequestParams.mobileCodeParams(mobile), handler);
    }

    /**
     * The caller's TreeMap is forwarded through mapParams, so the caller supplies every key,
     * including any code and new password.
     */
    public static void forgetLoginPassword(TreeMap<String, String> params, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/account/forgetLoginPassword", ApiRequestParams.mapParams(params), handler);
    }

    /**
     * Session call built with baseParams; other session calls use defaultParams, sessionParams or
     * signedOnlyParams, so each endpoint keeps its own builder.
     */
    public static void getAccount(AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/asset/getAccount", TradeRequests.baseParams(prefs), handler);
    }

    /**
     * The three identity values are forwarded by position to realNameAuthParams, with prefs last,
     * matching this method's own argument order.
     */
    public static void setUserInfo(String realName, String idCard, String mobile, AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/account/setUserInfo", TradeRequests.realNameAuthParams(realName, idCard, mobile, prefs), handler);
    }

    /**
     * Same account family as setUserInfo, but built with defaultParams and parsed into
     * userInfoBean.
     */
    public static void getUserInfo(AppPrefs prefs, JsonResponseHandler<userInfoBean> handler) {
        ApiConfig.request("/account/getUserInfo", TradeRequests.defaultParams(prefs), handler);
    }

    /**
     * Two phone numbers are passed to msgCodeParams in the order mobile, then otherMobile;
     * swapping them here would swap them in the request.
     */
    public static void bankAdvance(AppPrefs prefs, String mobile, String otherMobile, TextResponseHandler handler) {
        ApiConfig.request("/bank/advance", TradeRequests.msgCodeParams(prefs, mobile, otherMobile), handler);
    }

    /**
     * Needs no session, only commonParams, which the product list, forex master list, exchange
     * rate and withdraw rate calls also use.
     */
    public static void getSupportBankList(TextResponseHandler handler) {
        ApiConfig.request("/bank/getSupportBankList", ApiRequestParams.commonParams(), handler);
    }

    /**
     * The five strings after prefs are forwarded unchanged and in declared order, so this
     * signature must stay aligned with bankCardParams.
     */
    public static void bindBankCard(AppPrefs prefs, String appid, String appVersion, String loginType,
                                    String loginName, String loginPassword, TextResponseHandler handler) {
        ApiConfig.request("/bank/binding", TradeRequests.bankCardParams(prefs, appid, appVersion, loginType, loginName, loginPassword), handler);
    }

    public static void getBankCards(AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/bank/getCards", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * Shares realName, idCard, mobile and prefs with forgetTradePassword, which adds code and
     * password between the same leading values.
     */
    public static void sendTradePasswordMsgCode(String realName, String idCard, String mobile, AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/sms/sendTradePasswordMsgCode", TradeRequests.realNameCheckParams(realName, idCard, mobile, prefs), handler);
    }

    public static void forgetTradePassword(String realName, String idCard, String mobile, String code, String password, AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/account/forgetTradePassword", TradeRequests.realNameTradePasswordParams(realName, idCard, mobile, code, password, prefs), handler);
    }

    /**
     * Only this call and getAllAssetProfit build their map with signedOnlyParams; here the reply
     * is parsed into getOrderNoBean.
     */
    public static void getOrderNo(AppPrefs prefs, JsonResponseHandler<getOrderNoBean> handler) {
        ApiConfig.request("/trade/getOrderNo", TradeRequests.signedOnlyParams(prefs), handler);
    }

    /**
     * Amount, both card ids and the password stay Strings and pass straight to withdrawParams; no
     * checks or conversions happen in this method.
     */
    public static void withDraw(String amount, String cardId, String bankCardId, String password, AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/trade/withDraw", TradeRequests.withdrawParams(amount, cardId, bankCardId, password, prefs), handler);
    }

    /**
     * page and pageSize arrive as Strings and are forwarded as-is, whereas getTradeRecord and
     * getPaymentRecord take them as ints.
     */
    public static void getOrderList(AppPrefs prefs, String page, String pageSize, JsonResponseHandler<getOrderListBean> handler) {
        ApiConfig.request("/trade/getOrderList", TradeRequests.pagedParams(prefs, page, pageSize), handler);
    }

    public static void getAllAssetProfit(AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/asset/getAllAssetProfit", TradeRequests.signedOnlyParams(prefs), handler);
    }

    /**
     * Old and new trade passwords are forwarded in that order; modifyLoginPassword below has the
     * same shape but a different builder and path.
     */
    public static void modifyTradePassword(AppPrefs prefs, String oldPassword, String newPassword, TextResponseHandler handler) {
        ApiConfig.request("/account/modifyTradePassword", TradeRequests.changeTradePasswordParams(prefs, oldPassword, newPassword), handler);
    }

    public static void modifyLoginPassword(AppPrefs prefs, String oldPassword, String newPassword, TextResponseHandler handler) {
        ApiConfig.request("/account/modifyLoginPassword", TradeRequests.changeLoginPasswordParams(prefs, oldPassword, newPassword), handler);
    }

    /**
     * No AppPrefs: pagingParams receives only page and pageSize, and the reply is parsed into
     * AppMessagesBean.
     */
    public static void getAllAppMessages(String page, String pageSize, JsonResponseHandler<AppMessagesBean> handler) {
        ApiConfig.request("/appMsg/getAllAppMessages", ApiRequestParams.pagingParams(page, pageSize), handler);
    }

    /**
     * orderId and mobile go to confirmOrderParams after prefs.
     */
    public static void tradeAdvance(AppPrefs prefs, String orderId, String mobile, TextResponseHandler handler) {
        ApiConfig.request("/trade/advance", TradeRequests.confirmOrderParams(prefs, orderId, mobile), handler);
    }

    /**
     * Sends only the new value, unlike modifyTradePassword, which also carries the old one.
     */
    public static void setTradePassword(AppPrefs prefs, String newPassword, TextResponseHandler handler) {
        ApiConfig.request("/account/setTradePassword", TradeRequests.tradePasswordParams(prefs, newPassword), handler);
    }

    /**
     * Both getAllIndexAsset overloads hit the same path with the same sessionParams map; the
     * handler type alone picks the overload, and this one parses into getAllIndexAssetBean.
     */
    public static void getAllIndexAsset(AppPrefs prefs, JsonResponseHandler<getAllIndexAssetBean> handler) {
        ApiConfig.request("/asset/getAllIndexAsset", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * Raw-text twin of the overload above, for callers that handle the reply body themselves.
     */
    public static void getAllIndexAsset(AppPrefs prefs, TextResponseHandler handler) {
        ApiConfig.request("/asset/getAllIndexAsset", TradeRequests.sessionParams(prefs), handler);
    }

    public static void getUnconfirmedOrders(AppPrefs prefs, JsonResponseHandler<getUnconfirmedOrdersBean> handler) {
        ApiConfig.request("/trade/getUnconfirmedOrders", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * indexCode, page and pageSize go to productPageParams after prefs.
     */
    public static void getMarginRecords(AppPrefs prefs, String indexCode, String page, String pageSize, TextResponseHandler handler) {
        ApiConfig.request("/asset/getMarginRecords", TradeRequests.productPageParams(prefs, indexCode, page, pageSize), handler);
    }

    /**
     * Shares productOrderParams with applyMargin. The values named page and pageSize here fill the
     * same two slots that applyMargin fills with amount and sync, and password follows in both.
     */
    public static void redeem(AppPrefs prefs, String indexCode, String page, String pageSize, String password, TextResponseHandler handler) {
        ApiConfig.request("/trade/redeem", TradeRequests.productOrderParams(prefs, indexCode, page, pageSize, password), handler);
    }

    public static void applyMargin(AppPrefs prefs, String indexCode, String amount, String sync, String password, TextResponseHandler handler) {
        ApiConfig.request("/trade/applyMargin", TradeRequests.productOrderParams(prefs, indexCode, amount, sync, password), handler);
    }

    /**
     * Uses the same path as getIndexProductInfo; this one adds linky through productSaleParams,
     * while the other sends only indexCode through productParams.
     */
    public static void getIndexProductInfoDetail(String indexCode, String linky, TextResponseHandler handler) {
        ApiConfig.request("/product/getIndexProductInfo", ApiRequestParams.productSaleParams(indexCode, linky), handler);
    }

    public static void getIndexProductInfo(String indexCode, TextResponseHandler handler) {
        ApiConfig.request("/product/getIndexProductInfo", ApiRequestParams.productParams(indexCode), handler);
    }

    public static void purchaseByBalance(AppPrefs prefs, String page, String pageSize, String password,
                                         String indexCode, String amount, String filter, String sort,
                                         JsonResponseHandler<BaseBean> handler) {
        // TextUtils.isEmpty counts null and "" as empty, so the coupon builder runs only when both
        // filter and sort are non-empty. For example, filter "a" with sort null falls back to
        // productSaleOrderParams, and neither value is sent.
        ApiConfig.request("/trade/purchaseByBalance", TextUtils.isEmpty(filter) || TextUtils.isEmpty(sort)
                ? TradeRequests.productSaleOrderParams(prefs, page, pageSize, password, indexCode, amount)
                : TradeRequests.couponOrderParams(prefs, page, pageSize, password, indexCode, amount, filter, sort), handler);
    }

    /**
     * The sign value is supplied by the caller and forwarded with the other six strings; nothing
     * is computed or checked here.
     */
    public static void bidByBalance(AppPrefs prefs, String indexCode, String amount, String type,
                                    String transactionNo, String password, String sign,
                                    JsonResponseHandler<BaseBean> handler) {
        ApiConfig.request("/trade/bidByBalance", TradeRequests.optionalCouponOrderParams(prefs, indexCode, amount, type, transactionNo, password, sign), handler);
    }

    /**
     * The whole RechargeBean is handed to rechargeOrderParams instead of separate fields, so the
     * builder decides which of its values are sent.
     */
    public static void deposit(AppPrefs prefs, RechargeBean bean, TextResponseHandler handler) {
        ApiConfig.request("/trade/deposit", TradeRequests.rechargeOrderParams(prefs, bean), handler);
    }

    /**
     * Uses the same sessionParams map as the other session calls and expects a BaseBean reply.
     */
    public static void logout(AppPrefs prefs, JsonResponseHandler<BaseBean> handler) {
        ApiConfig.request("/account/logout", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * Takes no AppPrefs; instead it reads DevConfig from a new AppPrefs on the application context
     * on each call. It uses the URL-and-handler form of ApiConfig.request, with fundCode appended
     * to the query string unchanged.
     */
    public static void getFundData(String fundCode, JsonResponseHandler<indexdataBean> handler) {
        // The local environment (DevConfig 2) reads it from its own web base URL, as MainApplication
        // does for the trade page.
        if (new AppPrefs(MainApplication.getAppContext()).DevConfig().get() == 2) {
            ApiConfig.request(ApiConfig.getBaseUrl() + "/fund!getFundData.action?fund=" + fundCode, handler);
            // Without this return, the fixed-host request below would also be sent in this case.
            return;
        }
        ApiConfig.request("https://trade.fundsite.example/webapp/fund!getFundData.action?fund=" + fundCode, handler);
    }

    /**
     * The five values follow prefs into registerParams in the order old mobile, old code, new
     * mobile, new code, password.
     */
    public static void changeMobile(String oldMobile, String oldVerificationCode, String newMobile, String newVerificationCode, String password, AppPrefs prefs, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/account/changeMobile", TradeRequests.registerParams(prefs, oldMobile, oldVerificationCode, newMobile, newVerificationCode, password), handler);
    }

    /**
     * The value named userEmail fills the single value slot that mobileParams takes after prefs.
     */
    public static void sendChangeMobileMsgCode(String userEmail, AppPrefs prefs, JsonResponseHandler<applicationResultBean> handler) {
        ApiConfig.request("/sms/sendChangeMobileMsgCode", TradeRequests.mobileParams(prefs, userEmail), handler);
    }

    /**
     * userId and appid go to cardTradeParams, and the reply is a BaseBean.
     */
    public static void unBindBankCard(AppPrefs prefs, String userId, String appid, JsonResponseHandler<BaseBean> handler) {
        ApiConfig.request("/bank/unBinding", TradeRequests.cardTradeParams(prefs, userId, appid), handler);
    }

    /**
     * The only call in this class sent with requestGet; its path ends in .action, unlike the other
     * relative paths.
     */
    public static void queryCouponByUser(AppPrefs prefs, String page, String pageSize, JsonResponseHandler<queryCouponByUserBean> handler) {
        ApiConfig.requestGet("/coupon/queryCouponByUser.action", TradeRequests.rangeUserParams(prefs, page, pageSize), handler);
    }

    /**
     * No session; indexCode is wrapped by fundParams.
     */
    public static void getPurchaseCountInfo(String indexCode, JsonResponseHandler<getPurchaseCountInfoBean> handler) {
        ApiConfig.request("/trade/getPurchaseCountInfo", ApiRequestParams.fundParams(indexCode), handler);
    }

    public static void getAllIndexProductList(JsonResponseHandler<getAllIndexProductListBean> handler) {
        ApiConfig.request("/product/getAllIndexProductList", ApiRequestParams.commonParams(), handler);
    }

    public static void getForexMasterList(JsonResponseHandler<ForexMasterList> handler) {
        ApiConfig.request("/product/getForexMasterList", ApiRequestParams.commonParams(), handler);
    }

    /**
     * getForexMasterInfo and getForexMasterEmptyCount both take only masterId but wrap it with
     * different builders, masterParams and masterDetailParams.
     */
    public static void getForexMasterInfo(String masterId, JsonResponseHandler<getForexMasterInfo> handler) {
        ApiConfig.request("/product/getForexMasterInfo", ApiRequestParams.masterParams(masterId), handler);
    }

    public static void getForexMasterEmptyCount(String masterId, JsonResponseHandler<getForexMasterEmptyCountBean> handler) {
        ApiConfig.request("/product/getForexMasterEmptyCount", ApiRequestParams.masterDetailParams(masterId), handler);
    }

    /**
     * Here sort is a String, while getForexMasterHistory takes it as an int.
     */
    public static void getForexMasterProfitList(String sort, JsonResponseHandler<getForexMasterProfitListBean> handler) {
        ApiConfig.request("/product/getForexMasterProfitList", ApiRequestParams.masterSummaryParams(sort), handler);
    }

    /**
     * offset stays a String while limit and sort are ints, all passed to masterPageParams without
     * AppPrefs.
     */
    public static void getForexMasterHistory(String offset, int limit, int sort, JsonResponseHandler<getForexMasterHistoryBean> handler) {
        ApiConfig.request("/product/getForexMasterHistory", ApiRequestParams.masterPageParams(offset, limit, sort), handler);
    }

    /**
     * The six strings after prefs are forwarded by position to masterOrderParams, so reordering
     * this signature changes which field each value is sent as.
     */
    public static void copyForexMaster(AppPrefs prefs, String week, String userPartake, String totalMoney, String summary, String maxMoney, String leverageRate, JsonResponseHandler<copyMasterBean> handler) {
        ApiConfig.request("/forex/copy_master_v2", TradeRequests.masterOrderParams(prefs, week, userPartake, totalMoney, summary, maxMoney, leverageRate), handler);
    }

    /**
     * Needs only the session map; like copyForexMaster, it targets a path with a _v2 suffix.
     */
    public static void forexSignup(AppPrefs prefs, JsonResponseHandler<openForexBean> handler) {
        ApiConfig.request("/forex/signup_v2", TradeRequests.sessionParams(prefs), handler);
    }

    public static void getForexAllAssetForFollow(AppPrefs prefs, JsonResponseHandler<forcexAllssetforfollowBean> handler) {
        ApiConfig.request("/asset/getForexAllAssetForFollow", TradeRequests.sessionParams(prefs), handler);
    }

    public static void getForexAssetDetailForFollow(AppPrefs prefs, JsonResponseHandler<getForxAssetDetailForFollowBean> handler) {
        ApiConfig.request("/asset/getForexAssetDetailForFollow", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * This call and getForexHistoryOrderForFollowByMaster take identical arguments but build
     * through masterPageParams and masterPageAltParams respectively.
     */
    public static void getForexOrderForFollowByMaster(AppPrefs prefs, String offset, int limit, int sort, JsonResponseHandler<getForexOrderForFollowByMasterBean> handler) {
        ApiConfig.request("/asset/getForexOrderForFollowByMaster", TradeRequests.masterPageParams(prefs, offset, limit, sort), handler);
    }

    public static void getForexHistoryOrderForFollowByMaster(AppPrefs prefs, String offset, int limit, int sort, JsonResponseHandler<getForexHistoryOrderForFollowByMasterBean> handler) {
        ApiConfig.request("/asset/getForexHistoryOrderForFollowByMaster", TradeRequests.masterPageAltParams(prefs, offset, limit, sort), handler);
    }

    /**
     * masterId goes through masterCodeParams after prefs, and the reply is parsed into
     * estimateUncopyMasterBean.
     */
    public static void estimateUncopyMaster(AppPrefs prefs, String masterId, JsonResponseHandler<estimateUncopyMasterBean> handler) {
        ApiConfig.request("/trade/estimateUncopyMaster", TradeRequests.masterCodeParams(prefs, masterId), handler);
    }

    /**
     * userPartake, totalMoney and password are forwarded in that order to masterOrderCancelParams.
     */
    public static void cancelCopy(AppPrefs prefs, String userPartake, String totalMoney, String password, JsonResponseHandler<cancel_copyBean> handler) {
        ApiConfig.request("/forex/cancel_copy", TradeRequests.masterOrderCancelParams(prefs, userPartake, totalMoney, password), handler);
    }

    /**
     * Uses the TradeRequests masterDetailParams with prefs, not the ApiRequestParams builder of
     * the same name used by getForexMasterEmptyCount.
     */
    public static void getForexFollowMasterAssetDetail(AppPrefs prefs, String masterId, JsonResponseHandler<getForexFollowMasterAssetDetailBean> handler) {
        ApiConfig.request("/asset/getForexFollowMasterAssetDetail", TradeRequests.masterDetailParams(prefs, masterId), handler);
    }

    public static void getExchangeRate(JsonResponseHandler<getExchangeRateBean> handler) {
        ApiConfig.request("/product/getExchangeRate", ApiRequestParams.commonParams(), handler);
    }

    public static void getHoldAsset(AppPrefs prefs, JsonResponseHandler<HoldAssetBean> handler) {
        ApiConfig.request("/asset/getHoldAsset", TradeRequests.sessionParams(prefs), handler);
    }

    public static void getForexAccount(AppPrefs prefs, JsonResponseHandler<foreign_exchange_accountBean> handler) {
        ApiConfig.request("/forex/foreign_exchange_account", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * bankName, province and city follow prefs into orderAmountPasswordParams in that order.
     */
    public static void forexDeposit(AppPrefs prefs, String bankName, String province, String city, JsonResponseHandler<BaseBean> handler) {
        ApiConfig.request("/forex/deposit", TradeRequests.orderAmountPasswordParams(prefs, bankName, province, city), handler);
    }

    public static void checkUserCard(AppPrefs prefs, JsonResponseHandler<Check_user_cardBean> handler) {
        ApiConfig.request("/forex/check_user_card", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * orderNo, cardNo, bankName, bankAddress, amount and password are forwarded by position to
     * bankWithdrawParams.
     */
    public static void forexWithdraw(AppPrefs prefs, String orderNo, String cardNo, String bankName, String bankAddress, String amount, String password, JsonResponseHandler<ForexWithDrawBean> handler) {
        ApiConfig.request("/forex/withdraw", TradeRequests.bankWithdrawParams(prefs, orderNo, cardNo, bankName, bankAddress, amount, password), handler);
    }

    /**
     * No session; page stays a String while pageSize and order are ints, all passed to
     * fromIdPageParams.
     */
    public static void getMasterOrder(String page, int pageSize, int order, JsonResponseHandler<get_master_orderBean> handler) {
        ApiConfig.request("/forex/get_master_order", ApiRequestParams.fromIdPageParams(page, pageSize, order), handler);
    }

    /**
     * The single ticketId goes through orderParams after prefs.
     */
    public static void closeTrader(AppPrefs prefs, String ticketId, JsonResponseHandler<close_traderBean> handler) {
        ApiConfig.request("/forex/close_trader", TradeRequests.orderParams(prefs, ticketId), handler);
    }

    /**
     * All five order values are Strings forwarded by position to tradeOrderParams, so
     * currencyCode, tid, volume, type and openPrice must keep this order.
     */
    public static void openTrader(AppPrefs prefs, String currencyCode, String tid, String volume, String type, String openPrice, JsonResponseHandler<open_traderBean> handler) {
        ApiConfig.request("/forex/open_trader", TradeRequests.tradeOrderParams(prefs, currencyCode, tid, volume, type, openPrice), handler);
    }

    /**
     * Keyed by username through symbolParams and needs no AppPrefs.
     */
    public static void getSymbolsInfo(String username, JsonResponseHandler<get_symbols_infoBean> handler) {
        ApiConfig.request("/forex/get_symbols_info", ApiRequestParams.symbolParams(username), handler);
    }

    /**
     * Adds orderId, number and offset to the username, forwarded in that order to
     * symbolHistoryParams.
     */
    public static void getSymbolsHistory(String orderId, int number, String username, String offset, JsonResponseHandler<ForcexInfoBean> handler) {
        ApiConfig.request("/forex/get_symbols_history", ApiRequestParams.symbolHistoryParams(orderId, number, username, offset), handler);
    }

    public static void updateTrader(AppPrefs prefs, String ticketId, String takeProfit, String stopLoss, JsonResponseHandler<update_traderBean> handler) {
        // The prices are forwarded by position, take profit then stop loss.
        // Swapping them would exchange stop loss and take profit without any compile error.
        ApiConfig.request("/forex/update_trader", TradeRequests.takeProfitStopLossParams(prefs, ticketId, takeProfit, stopLoss), handler);
    }

    /**
     * 获取指数资产账户信息
     */
    public static void getIndexAssetAccount(AppPrefs prefs, JsonResponseHandler<getIndexAssetAccountBean> handler) {
        // Plain session call using sessionParams, parsed into getIndexAssetAccountBean.
        ApiConfig.request(
                "/asset/getIndexAssetAccount",
                TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * page and limit are ints here; getPaymentRecord takes the same pair but builds through
     * pageAltParams.
     */
    public static void getTradeRecord(AppPrefs prefs, int page, int limit, JsonResponseHandler<get_trade_recordBean> handler) {
        ApiConfig.request("/forex/get_trade_record", TradeRequests.pageParams(prefs, page, limit), handler);
    }

    public static void getPaymentRecord(AppPrefs prefs, int page, int limit, JsonResponseHandler<get_payment_record> handler) {
        ApiConfig.request("/forex/get_payment_record", TradeRequests.pageAltParams(prefs, page, limit), handler);
    }

    public static void getForeignOrder(AppPrefs prefs, JsonResponseHandler<foreign_exchange_positionsBean> handler) {
        ApiConfig.request("/forex/foreign_order", TradeRequests.sessionParams(prefs), handler);
    }

    public static void getDocumentaryOrder(AppPrefs prefs, JsonResponseHandler<documentary_orderBean> handler) {
        ApiConfig.request("/forex/documentary_order", TradeRequests.sessionParams(prefs), handler);
    }

    /**
     * orderNo goes through orderIdParams, and the status is parsed into queryRechargeStatus.
     */
    public static void queryOrderStatus(AppPrefs prefs, String orderNo, JsonResponseHandler<queryRechargeStatus> handler) {
        ApiConfig.request("/trade/queryOrderStatus", TradeRequests.orderIdParams(prefs, orderNo), handler);
    }

    /**
     * Needs no session, only commonParams.
     */
    public static void getWithdrawRate(JsonResponseHandler<getWithdrawRate> handler) {
        ApiConfig.request("/forex/get_withdraw_rate", ApiRequestParams.commonParams(), handler);
    }
}
