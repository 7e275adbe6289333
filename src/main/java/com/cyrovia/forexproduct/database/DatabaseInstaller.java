package com.cyrovia.forexproduct.database;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the symbol database bundled in assets to the app's database path, where greenDAO
 * (MainApplication.getDaoMaster) and SymbolRepository open it.
 */
public class DatabaseInstaller {
    /** Name of the asset and of the database file greenDAO opens. */
    public static final String DB_NAME = "new_symbol_db";

    private final Context context;

    public DatabaseInstaller(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Checks only that the file exists; its content and size are not looked at.
     */
    public boolean isInstalled() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    public void install() throws IOException {
        File target = context.getDatabasePath(DB_NAME);
        File dir = target.getParentFile();
        // Throws only when the directory is still missing after mkdirs.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Written to a temporary file first, so a failed copy leaves no half-written database.
        File tmp = new File(target.getPath() + ".tmp");
        InputStream in = context.getAssets().open(DB_NAME);
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                // Copies in 8 KB chunks.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // On a failed rename the temporary file is deleted and the target stays as it was.
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot write " + target);
        }
    }
}
