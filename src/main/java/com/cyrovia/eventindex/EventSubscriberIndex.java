/*
 * Precomputed EventBus subscriber index: a static map from each subscriber class to the names and
 * event types of its onEvent methods. The map is filled once during class initialization and only
 * read afterwards. When supplied to EventBus, getSubscriberInfo lets registration take subscriber
 * methods from this table instead of scanning the class by reflection. Every entry must match the
 * real subscriber methods in name and parameter type, because EventBus resolves the method from
 * exactly these two values. Classes absent from the map return null, and EventBus then falls back
 * to reflection for them.
 */
package com.cyrovia.eventindex;

import com.cyrovia.MainActivity;
import com.cyrovia.activity.account.AccoutSetActivity;
import com.cyrovia.activity.account.MangeBankCardList;
import com.cyrovia.activity.account.forex.ForexRechargeActivity;
import com.cyrovia.activity.account.forex.ForexRechargeConfirmActiivty;
import com.cyrovia.activity.account.forex.ForexWithDrawActivity;
import com.cyrovia.activity.trade.BuyActivity;
import com.cyrovia.activity.trade.ExtractMoneyActivity;
import com.cyrovia.activity.trade.RechargeActivity;
import com.cyrovia.activity.trade.RechargeConfirmActivity;
import com.cyrovia.activity.trade.RechargeadvanceActiviy;
import com.cyrovia.activity.trade.SelectRechargeActivity;
import com.cyrovia.base.LoginBaseActivity;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.eventbus.AddDepositEvent;
import com.cyrovia.eventbus.ExtractEvent;
import com.cyrovia.eventbus.IndexBuyEvent;
import com.cyrovia.eventbus.ProductBuyEvent;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.eventbus.RecharageFailEvent;
import com.cyrovia.eventbus.RedemptionEvent;
import com.cyrovia.eventbus.EditModeEvent;
import com.cyrovia.eventbus.EnabledEventB;
import com.cyrovia.eventbus.EnabledEventC;
import com.cyrovia.eventbus.EnabledEventE;
import com.cyrovia.eventbus.CountEvent;
import com.cyrovia.eventbus.FlagEvent;
import com.cyrovia.eventbus.NameEvent;
import com.cyrovia.eventbus.StateEvent;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.eventbus.TextEvent;
import com.cyrovia.forexproduct.Service.ForexService;
import com.cyrovia.forexproduct.account.ForexAccountActivity;
import com.cyrovia.forexproduct.asset.MasterHoldAssetActivity;
import com.cyrovia.forexproduct.product.BuyForexProductActivity;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity;
import com.cyrovia.forexproduct.product.HoldForexProductInfoActivity;
import com.cyrovia.forexproduct.trade.InputCopyAmoutActivity;
import com.cyrovia.forexproduct.trade.OrderConfirmActivity;
import com.cyrovia.forexproduct.trade.UnCopyMasterActivity;
import com.cyrovia.fragment.ProductListFragment;
import com.cyrovia.fragment.SingleForcexProductFragment;
import com.cyrovia.index.trade.AddDepositActivity;
import com.cyrovia.index.trade.InputBuyAmountActivity;
import com.cyrovia.index.trade.InputShuhuiActivty;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by Class object, so same-named classes from different packages are separate keys; it
     * is written only from the static block.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is complete before getSubscriberInfo can run, because class initialization
        // finishes before any method call.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument is shouldCheckSuperclass, so EventBus also walks to superclass
        // entries. Each two-argument SubscriberMethodInfo takes EventBus defaults: posting thread,
        // priority 0 and not sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(HoldForexProductInfoActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ForexRechargeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ProductListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", EnabledEventB.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SelectRechargeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(BuyForexProductActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", EnabledEventC.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MangeBankCardList.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", NameEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(OrderConfirmActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", EnabledEventE.class),
        }));

        // Fully qualified because the simple name OrderConfirmActivity refers to the imported
        // forex class; the two classes are separate keys with different event types.
        putSubscriberInfo(new SimpleSubscriberInfo(com.cyrovia.index.trade.OrderConfirmActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", IndexBuyEvent.class),
        }));

        // Two overloads named onEvent, told apart by parameter type; RecharageFailEvent, posted by
        // FailDialogConfirmListener, is indexed for no other class here.
        putSubscriberInfo(new SimpleSubscriberInfo(RechargeadvanceActiviy.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
            new SubscriberMethodInfo("onEvent", RecharageFailEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AccoutSetActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TextEvent.class),
        }));

        // Uses com.cyrovia.base.MessageEvent, the type LoginBaseActivity.finishAll posts, so posts
        // of com.cyrovia.eventbus.MessageEvent never reach it, and the reverse also holds.
        // Subclasses without their own entry reach this one through the superclass walk.
        putSubscriberInfo(new SimpleSubscriberInfo(LoginBaseActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", com.cyrovia.base.MessageEvent.class),
        }));

        // A com.cyrovia.eventbus.MessageEvent post reaches every registered instance of each class
        // indexed for it here, such as this one and ForexService.
        putSubscriberInfo(new SimpleSubscriberInfo(ForexAccountActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ForexWithDrawActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ExtractEvent.class),
        }));

        // selectedCouponBean is a bean used as an event type, so any post of that object reaches
        // BuyActivity and InputBuyAmountActivity while they are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(BuyActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ProductBuyEvent.class),
            new SubscriberMethodInfo("onEvent", selectedCouponBean.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ForexRechargeConfirmActiivty.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(InputBuyAmountActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", IndexBuyEvent.class),
            new SubscriberMethodInfo("onEvent", selectedCouponBean.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(InputShuhuiActivty.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RedemptionEvent.class),
        }));

        // ExtractEvent is shared with ForexWithDrawActivity; one post reaches both if both are
        // registered.
        putSubscriberInfo(new SimpleSubscriberInfo(ExtractMoneyActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ExtractEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MasterHoldAssetActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", StateEvent.class),
        }));

        // Three overloads for three unrelated event types; each is a separate delivery target.
        putSubscriberInfo(new SimpleSubscriberInfo(SingleForcexProductFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
            new SubscriberMethodInfo("onEvent", EditModeEvent.class),
            new SubscriberMethodInfo("onEvent", CountEvent.class),
        }));

        // StateEvent is also indexed for MasterHoldAssetActivity, and one post reaches both.
        putSubscriberInfo(new SimpleSubscriberInfo(UnCopyMasterActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", StateEvent.class),
        }));

        // RecharageEvent is indexed for several recharge screens, and one post reaches each of
        // them registered at that moment.
        putSubscriberInfo(new SimpleSubscriberInfo(RechargeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
        }));

        // EnabledEventE is shared with the forex OrderConfirmActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(InputCopyAmoutActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", EnabledEventE.class),
        }));

        // The index is not limited to screens; any registered object of this class is served from
        // it.
        putSubscriberInfo(new SimpleSubscriberInfo(ForexService.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(RechargeConfirmActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RecharageEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AddDepositActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddDepositEvent.class),
        }));

        // Entry order does not matter because lookup is by class; a new subscriber needs its own
        // entry with the exact method name and event type.
        putSubscriberInfo(new SimpleSubscriberInfo(CopyForexDetailActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", FlagEvent.class),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // A second entry for the same class replaces the first, keeping only the last method list.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for classes without an entry, including subclasses of indexed classes;
        // EventBus then reflects on that class before moving to its superclass.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
