/*
 * Holds an AccountFragment_ and forwards every click to its onForexAccountClick, ignoring the
 * clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class ForexAccountClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        ForexAccountClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onForexAccountClick();
        }
    }
