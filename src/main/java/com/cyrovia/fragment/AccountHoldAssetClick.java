package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onHoldAssetClick on the account fragment.
     */
    class AccountHoldAssetClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountHoldAssetClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onHoldAssetClick();
        }
    }
