/*
 * Runs the database install off the main thread for GuideActivity. doInBackground delegates to
 * copyDatabase, which installs only when the installer reports no existing copy.
 */
package com.cyrovia;

import android.os.AsyncTask;

import com.cyrovia.forexproduct.database.DatabaseInstaller;
import com.cyrovia.util.Logger;

import java.io.IOException;

class DatabaseCopyTask
    extends AsyncTask<Void, Void, Void>
{

    DatabaseCopyTask(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void copyDatabase(Void... params) {
        final DatabaseInstaller installer = new DatabaseInstaller(activity);
        // Because of this check, the task can be run again: a run after a successful install does
        // nothing.
        if (!installer.isInstalled()) {
            try {
                installer.install();
                Logger.log("copy 数据库到内存卡");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return copyDatabase(params);
    }

    private final GuideActivity activity;
}
