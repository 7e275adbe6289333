/*
 * Binds AccoutSetActivity's views and click handlers. Before the superclass onCreate, onCreate
 * builds the preferences and registers for view notifications, then sets the activity_accoutset
 * layout; each setContentView overload then triggers onViewChanged. That method looks up every
 * row, toggle and text, attaches click listeners that call the matching handler, links the
 * toggle's checked changes to onToggleChanged, and ends by calling initViews. The parent's
 * onResume runs after onCreate, so by then passwordToggle and the other views it touches are
 * bound.
 */
package com.cyrovia.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccoutSetActivity_ extends AccoutSetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers this activity as a listener during onCreate and tells it each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and super.onCreate run, this notifier is the current one, so
        // registerOnViewChangedListener in init_ attaches to it. The earlier notifier is put back
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_accoutset);
    }

    private void init_(Bundle savedInstanceState) {
        // The preferences must exist before the views are bound, because initViews and onResume
        // read them.
        userPrefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies after the content is set, so views are looked up in the new layout.
     * Setting content again re-binds the views and re-runs initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountNameText = ((TextView) hasViews.findViewById(R.id.tv_countname));
        accountNameRow = ((LinearLayout) hasViews.findViewById(R.id.ly_countName));
        nameAuthText = ((TextView) hasViews.findViewById(R.id.tv_name_auth));
        nameAuthRow = ((LinearLayout) hasViews.findViewById(R.id.ly_name_auth));
        bankRow = ((LinearLayout) hasViews.findViewById(R.id.ly_bank));
        logicPasswordRow = ((LinearLayout) hasViews.findViewById(R.id.ly_modify_logic_passwd));
        tradePasswordRow = ((LinearLayout) hasViews.findViewById(R.id.ly_modify_trade_passwd));
        weixinRow = ((LinearLayout) hasViews.findViewById(R.id.ly_main_weixin));
        passwordToggle = ((ToggleButton) hasViews.findViewById(R.id.toggle_passwd));
        lockPasswordRow = ((LinearLayout) hasViews.findViewById(R.id.ly_modify_lock_passwd));
        // These two views have no field in the parent and are looked up only to carry the lock
        // password and phone change click listeners.
        View view_layout = hasViews.findViewById(R.id.modify_lock_password);
        View view_phone = hasViews.findViewById(R.id.ly_modify_phone);
        // Each listener is set only if findViewById found the view, so a row missing from the
        // layout just has no handler.
        if (nameAuthRow!= null) {
            nameAuthRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onNameAuthClick();
                }

            }
            );
        }
        if (logicPasswordRow!= null) {
            logicPasswordRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onLogicPasswordClick();
                }

            }
            );
        }
        if (tradePasswordRow!= null) {
            tradePasswordRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onTradePasswordClick();
                }

            }
            );
        }
        if (view_layout!= null) {
            view_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onLockPasswordClick();
                }

            }
            );
        }
        if (view_phone!= null) {
            view_phone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onChangeMobileClick();
                }

            }
            );
        }
        if (bankRow!= null) {
            bankRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccoutSetActivity_.this.onBankClick();
                }

            }
            );
        }
        // The toggle gets its checked-change listener here, and the parent's onResume also sets a
        // separate click listener on it.
        if (passwordToggle!= null) {
            passwordToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AccoutSetActivity_.this.onToggleChanged(b,compoundButton);
                }

            }
            );
        }
        // initViews goes last, after every view and listener above is in place.
        initViews();
    }

}
