/*
 * Click listener that calls onFourthTabClick on the ProductListFragment_ it was built with for
 * every click, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class ProductListClickF implements View.OnClickListener {
        private final ProductListFragment_ fragment;

        ProductListClickF(ProductListFragment_ productListFragment_) {
            fragment = productListFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onFourthTabClick();
        }
    }
