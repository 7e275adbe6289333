package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onForexAccountClick on the account fragment.
     */
    class AccountForexAccountClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountForexAccountClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onForexAccountClick();
        }
    }
