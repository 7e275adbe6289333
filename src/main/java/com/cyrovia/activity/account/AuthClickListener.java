/*
 * Click listener that passes every click to submit on the authenticationActivity_ it was built
 * with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AuthClickListener implements View.OnClickListener
{
    final authenticationActivity_ authHost;
    
    AuthClickListener(final authenticationActivity_ authenticationActivity_) {
        super();
        this.authHost = authenticationActivity_;
    }
    
    public void onClick(final View view) {
        this.authHost.submit();
    }
}
