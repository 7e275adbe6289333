/*
 * Runnable that holds a SingleForcexProductFragment_ and a MessageEvent and, when run, passes both
 * to the fragment class's static access$2000 method on whatever thread runs it.
 */
package com.cyrovia.fragment;

import com.cyrovia.eventbus.MessageEvent;

   class SingleForexProductEventRunnable implements Runnable {
       private final SingleForcexProductFragment_ fragment;
       final MessageEvent event;

       SingleForexProductEventRunnable(final SingleForcexProductFragment_ singleForcexProductFragment_, final MessageEvent messageEvent) {
           this.fragment = singleForcexProductFragment_;
           this.event = messageEvent;
       }

       @Override
       public void run() {
           SingleForcexProductFragment_.access$2000(fragment, event);
       }
   }
