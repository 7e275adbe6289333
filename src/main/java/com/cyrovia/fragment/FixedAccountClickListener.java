/*
 * Holds an AccountFragment_ and forwards every click to its onHoldAssetClick, ignoring the clicked
 * view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class FixedAccountClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        FixedAccountClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onHoldAssetClick();
        }
    }
