/*
 * Runnable that, when run, passes the held AccountFragment_ to its static callSuperStartRefreshing
 * method and keeps no other state.
 */
package com.cyrovia.fragment;

   class AccountFragmentRefreshTask implements Runnable {
       private final AccountFragment_ fragment;

       AccountFragmentRefreshTask(AccountFragment_ accountFragment_) {
           fragment = accountFragment_;
       }

       @Override
       public void run() {
           AccountFragment_.callSuperStartRefreshing(fragment);
       }
   }
