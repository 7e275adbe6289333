/*
 * BaseActivity variant that installs layout_index_title_bar as the action bar and keeps its own
 * title and back-button fields. BaseActivity.onCreate calls initActionBar, so this override runs
 * in place of the base version, and the base titleView and backButton are never assigned here.
 * That is why setTitleText and showBackButton are overridden to use pageTitleView and
 * indexBackButton. initViews then runs after super.onCreate returns.
 */
package com.cyrovia.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrovia.R;

public class AllIndexAssetBaseActivity extends BaseActivity {

    /**
     * Assigned only in initViews, so showBackButton depends on btn_back being found at that point.
     */
    TextView indexBackButton;

    TextView pageTitleView;

    TextView unconfirmButton;

    @Override
    protected void initActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            View mActionBarView = (LayoutInflater.from(this)).inflate(R.layout.layout_index_title_bar, null);
            actionBar.setDisplayOptions(16);
            actionBar.setCustomView(mActionBarView, params);
            ((Toolbar) mActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
            titleBarView = actionBar.getCustomView();
            pageTitleView = (TextView)
                    titleBarView.findViewById(R.id.action_bar_title);
            unconfirmButton = (TextView)
                    titleBarView.findViewById(R.id.btn_unconfirm);


            getSupportActionBar().setElevation(0.0F);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void setTitleText(String titleText){
        // A null title is ignored and the current text is kept.
        if(titleText != null){
            pageTitleView.setText(titleText);
        }
    }

    @Override
    protected void showBackButton() {
        indexBackButton.setVisibility(View.VISIBLE);
        indexBackButton.setOnClickListener(new AllIndexBackClickListener(this));
    }

     private void initViews(){
         indexBackButton = (TextView) findViewById(R.id.btn_back);
         // Replaces the pageTitleView found in initActionBar with the result of an activity-level
         // lookup of the same id.
         pageTitleView =(TextView)findViewById(R.id.action_bar_title);

      }


}
