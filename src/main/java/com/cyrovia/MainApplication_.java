/*
 * Sets the static instance and creates prefs before MainApplication.onCreate runs, which reads
 * prefs and casts to this class.
 */
package com.cyrovia;

import com.cyrovia.util.AppPrefs;

public final class MainApplication_
    extends MainApplication
{

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        prefs = new AppPrefs(this);
    }

}
