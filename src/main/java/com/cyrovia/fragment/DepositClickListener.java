/*
 * Holds an AccountFragment_ and forwards every click to its onRechargeClick, ignoring the clicked
 * view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class DepositClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        DepositClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onRechargeClick();
        }
    }
