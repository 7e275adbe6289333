/*
 * Maps Symbol objects to rows of the SQLite table SYMBOL through greenDAO's AbstractDao, keyed by
 * the English symbol name as a TEXT primary key. createTable and dropTable manage the schema,
 * bindValues writes an entity into an insert or update statement, and readKey and readEntity read
 * it back from a cursor. Three places share the column order: the Properties ordinals, the CREATE
 * TABLE list, and the cursor offsets and bind indexes. Adding or moving a column means changing
 * all three together.
 */
package com.allen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.allen.model.Symbol;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYMBOL".
*/
public class SymbolDao extends AbstractDao<Symbol, String> {

    /**
     * The same name is written out again in the SQL of createTable and dropTable, so all three
     * must agree.
     */
    public static final String TABLENAME = "SYMBOL";

    /**
     * Properties of entity Symbol, one per column.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (fourth argument true); the other
         * four are nullable text columns.
         */
        public final static Property symbolEn = new Property(0, String.class, "symbolEn", true, "SYMBOL_EN");
        public final static Property symbolCn = new Property(1, String.class, "symbolCn", false, "SYMBOL_CN");
        public final static Property contractSize = new Property(2, String.class, "contractSize", false, "CONTRACT_SIZE");
        public final static Property profitMode = new Property(3, String.class, "profitMode", false, "PROFIT_MODE");
        public final static Property digits = new Property(4, String.class, "digits", false, "DIGITS");
    };


    public SymbolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has SYMBOL raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYMBOL\" (" + //
                "\"SYMBOL_EN\" TEXT PRIMARY KEY NOT NULL ," + // 0: symbolEn
                "\"SYMBOL_CN\" TEXT," + // 1: symbolCn
                "\"CONTRACT_SIZE\" TEXT," + // 2: contractSize
                "\"PROFIT_MODE\" TEXT," + // 3: profitMode
                "\"DIGITS\" TEXT);"); // 4: digits
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYMBOL\"";
        db.execSQL(sql);
    }

    /** Returns the stored symbol with this English name, or null. */
    public Symbol find(String symbolEn) {
        return load(symbolEn);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Symbol entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null
        // optional field then stays SQL NULL instead of keeping the previous row's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each index is the property ordinal plus 1. The key is bound
        // unconditionally, matching its NOT NULL primary key.
        stmt.bindString(1, entity.getSymbolEn());
        bindOptional(stmt, 2, entity.getSymbolCn());
        bindOptional(stmt, 3, entity.getContractSize());
        bindOptional(stmt, 4, entity.getProfitMode());
        bindOptional(stmt, 5, entity.getDigits());
    }

    /**
     * Binds only a non-null value; otherwise the cleared slot stays NULL.
     */
    private static void bindOptional(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Symbol readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n holds property ordinal n, so with offset 0 column 2 is
        // CONTRACT_SIZE. SQL NULL becomes a Java null.
        Symbol entity = new Symbol( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // symbolEn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // symbolCn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contractSize
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profitMode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // digits
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Symbol entity, int offset) {
        entity.setSymbolEn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSymbolCn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContractSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfitMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDigits(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Symbol entity, long rowId) {
        // The key is the text SYMBOL_EN rather than the SQLite row id, so rowId is ignored and the
        // entity's own key is returned.
        return entity.getSymbolEn();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Symbol entity) {
        if(entity != null) {
            return entity.getSymbolEn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
