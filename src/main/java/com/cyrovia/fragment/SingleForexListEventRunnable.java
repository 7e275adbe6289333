/*
 * Stores a SingleForcexProductFragment_ and an EditModeEvent when it is built, and in run passes
 * both to the fragment class's static access$1900 method. It does no threading itself, so whoever
 * runs it chooses the thread.
 */
package com.cyrovia.fragment;

import com.cyrovia.eventbus.EditModeEvent;

   /**
    * Runnable that hands an EditModeEvent to the fragment when it is run.
    */
   class SingleForexListEventRunnable implements Runnable {
       private final SingleForcexProductFragment_ fragment;
       final EditModeEvent event;

       SingleForexListEventRunnable(final SingleForcexProductFragment_ singleForcexProductFragment_, final EditModeEvent enabledEvent) {
           this.fragment = singleForcexProductFragment_;
           this.event = enabledEvent;
       }

       @Override
       public void run() {
           SingleForcexProductFragment_.access$1900(fragment, event);
       }
   }
