/*
 * Runnable that, when run, calls ForexFragment_'s static helper access$1800 with the stored
 * fragment.
 */
package com.cyrovia.fragment;

class ForexFragmentRunnable
    implements Runnable
{

    final ForexFragment_ fragment;

    ForexFragmentRunnable(ForexFragment_ fragment) {
        this.fragment = fragment;
    }

    public void run() {
        ForexFragment_.access$1800(fragment);
    }

}
