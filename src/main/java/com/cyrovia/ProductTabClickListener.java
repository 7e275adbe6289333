/*
 * Forwards each click on its view to onProductClick of the MainActivity_ given at construction.
 */
package com.cyrovia;

import android.view.View;

class ProductTabClickListener
    implements android.view.View.OnClickListener
{

    ProductTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onProductClick();
    }

    private final MainActivity_ activity;
}
