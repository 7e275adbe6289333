/*
 * Shows the crash toast on a separate thread. It prepares a Looper so Toast can be created there,
 * then loops so the message is processed while the crashing thread sleeps.
 */
package com.cyrovia.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * @see CrashHandler#handleCrash
 */

class CrashToastThread extends Thread {

    final CrashHandler owner;

    CrashToastThread(CrashHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(owner.application.getApplicationContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
        // loop() does not return until the Looper is quit, so this thread runs until the process
        // ends.
        Looper.loop();
    }

}
