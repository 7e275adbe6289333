/*
 * Click listener that calls onSecondTabClick on the ProductListFragment_ it was built with for
 * every click, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class ProductListClickD implements View.OnClickListener {
        private final ProductListFragment_ fragment;

        ProductListClickD(ProductListFragment_ productListFragment_) {
            fragment = productListFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onSecondTabClick();
        }
    }
