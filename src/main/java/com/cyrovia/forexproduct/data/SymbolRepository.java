/*
 * Lists the tradable symbols from the local symbol database. At most one instance exists, created
 * lazily under a lock and holding the application context when one is available. Each getSymbols
 * call checks the install, opens the database read-only and reads the Chinese and English names
 * sorted by the English one. It closes the cursor and the database in finally blocks, so they are
 * closed even if reading fails.
 */
package com.cyrovia.forexproduct.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.model.SymbolItem;
import com.cyrovia.forexproduct.database.DatabaseInstaller;
import com.cyrovia.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tradable symbols from the local symbol database (table SYMBOL), installing the
 * bundled copy first when it is not there yet.
 */
public class SymbolRepository {
    private static SymbolRepository instance;

    private final Context context;

    private SymbolRepository(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized, so concurrent first calls create one instance; later calls ignore their
     * context argument.
     */
    public static synchronized SymbolRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SymbolRepository(context);
        }
        return instance;
    }

    public List<SymbolItem> getSymbols() {
        List<SymbolItem> symbols = new ArrayList<SymbolItem>();
        DatabaseInstaller installer = new DatabaseInstaller(context);
        if (!installer.isInstalled()) {
            try {
                installer.install();
            } catch (IOException e) {
                Logger.error("SymbolRepository", e.getMessage());
                // A failed install returns an empty list instead of throwing.
                return symbols;
            }
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath(DatabaseInstaller.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.query("SYMBOL", new String[]{"SYMBOL_CN", "SYMBOL_EN"},
                    null, null, null, null, "SYMBOL_EN");
            try {
                while (cursor.moveToNext()) {
                    SymbolItem item = new SymbolItem();
                    item.setNameZh(cursor.getString(0));
                    item.setNameEn(cursor.getString(1));
                    symbols.add(item);
                }
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
        return symbols;
    }
}
