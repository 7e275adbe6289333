package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onWithdrawClick on the account fragment.
     */
    class AccountWithdrawClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountWithdrawClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onWithdrawClick();
        }
    }
