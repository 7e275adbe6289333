/*
 * Maps ForexData objects to rows of the ForexDataRTB table, keyed by the symbolEn string.
 * DaoMaster calls createTable and dropTable; readKey, both readEntity methods and bindValues
 * convert between cursor columns or statement parameters and entity fields in one fixed column
 * order. The Properties ordinals, the CREATE TABLE column list, the cursor offsets and the bind
 * indexes therefore have to change together.
 */
package com.allen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.allen.model.ForexData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ForexDataRTB".
*/
public class ForexDataRTBDao extends AbstractDao<ForexData, String> {

    public static final String TABLENAME = "ForexDataRTB";

    /**
     * Properties of entity ForexData, one per column.
    */
    public static class Properties {
    	
        /**
         * The first argument is the column ordinal used as cursor offset; true marks SYMBOL_EN as
         * primary key, matching the DAO's String key type.
         */
        public final static Property symbolEn = new Property(0, String.class, "symbol_en", true, "SYMBOL_EN");
        public final static Property symbolCn = new Property(1, String.class, "symbol_cn", false, "SYMBOL_CN");
        /**
         * Integer rather than int so that a NULL COLOR column can be carried as null.
         */
        public final static Property color = new Property(2,     Integer.class, "Color", false, "COLOR");
        public final static Property openPrice = new Property(3, String.class, "OpenPrice", false, "OPEN_PRICE");
        public final static Property closePrice = new Property(4, String.class, "ClosePrice", false, "CLOSE_PRICE");
    };


    public ForexDataRTBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists a
        // second call leaves both in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ForexDataRTB\" (" + //
                "\"SYMBOL_EN\" TEXT PRIMARY KEY NOT NULL ," + // 0: symbolEn
                "\"SYMBOL_CN\" TEXT," + // 1: symbolCn
                "\"COLOR\" INTEGER," + // 2: color
                "\"OPEN_PRICE\" TEXT," + // 3: openPrice
                "\"CLOSE_PRICE\" TEXT);"); // 4: closePrice
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ForexDataRTB_SYMBOL_EN ON ForexDataRTB" +" (\"SYMBOL_EN\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ForexDataRTB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets the base class
        // read from result sets with other columns first; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ForexData readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getInt on a NULL column returns 0; a row
        // with COLOR NULL thus gives color null, not 0.
        ForexData entity = new ForexData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // symbolEn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // symbolCn
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // color
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // openPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // closePrice
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ForexData entity) {
        // The statement is reused, so bindings are cleared first: a field skipped below because it
        // is null then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Statement indexes are 1-based, so ordinal 0 binds at 1; symbolEn has no null check, so
        // an entity needs its key set before it is written.
        stmt.bindString(1, entity.getSymbolEn());
        String symbolCn = entity.getSymbolCn();
        if (symbolCn != null) {
            stmt.bindString(2, symbolCn);
        }
        Integer color = entity.getColor();
        if (color != null) {
            // The Integer color is widened with bindLong; reading it back uses getInt.
            stmt.bindLong(3, color);
        }
        String openPrice = entity.getOpenPrice();
        if (openPrice != null) {
            stmt.bindString(4, openPrice);
        }
        String closePrice = entity.getClosePrice();
        if (closePrice != null) {
            stmt.bindString(5, closePrice);
        }
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ForexData entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setSymbolEn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSymbolCn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOpenPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClosePrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ForexData entity, long rowId) {
        // The key is the SYMBOL_EN text, not the SQLite rowid, so rowId is ignored and the
        // entity's own key is returned.
        return entity.getSymbolEn();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ForexData entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getSymbolEn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows the base class to update existing rows by key.
        return true;
    }

}
