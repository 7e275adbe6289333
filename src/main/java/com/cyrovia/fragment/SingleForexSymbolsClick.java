/*
 * Click handler that opens GetSymbolsActivity_ for a result and uses the fragment's maxProducts
 * value as the request code, so the fragment's activity-result handling receives that same code
 * back.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.view.View;

import com.cyrovia.forexproduct.product.GetSymbolsActivity_;

    class SingleForexSymbolsClick implements View.OnClickListener {
        private final SingleForcexProductFragment fragment;

        SingleForexSymbolsClick(SingleForcexProductFragment singleForcexProductFragment) {
            fragment = singleForcexProductFragment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(fragment.getActivity(), GetSymbolsActivity_.class);
            fragment.startActivityForResult(intent, fragment.maxProducts);
        }
    }
