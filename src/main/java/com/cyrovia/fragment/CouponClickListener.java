/*
 * Holds an AccountFragment_ and forwards every click to its onCouponClick, ignoring the clicked
 * view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class CouponClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        CouponClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onCouponClick();
        }
    }
