/*
 * Defines the schema version and the table setup for two entity DAOs, and builds greenDAO sessions
 * over an opened SQLiteDatabase. The open helpers create both tables on a fresh database, and
 * DevOpenHelper rebuilds them from scratch on a version change. The constructor registers both DAO
 * classes so that each newSession can take its own copy of their configuration.
 */
package com.allen.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to SQLiteOpenHelper, so raising it runs onUpgrade on existing databases, which in
	 * DevOpenHelper discards every stored row.
	 */
	public static final int SCHEMA_VERSION = 1;

	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		SymbolDao.createTable(db, ifNotExists);
		ForexDataRTBDao.createTable(db, ifNotExists);
	}

	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		SymbolDao.dropTable(db, ifExists);
		ForexDataRTBDao.dropTable(db, ifExists);
	}

	public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

		public BaseOpenHelper(Context context, String name,
				CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// false means a plain CREATE TABLE, so this fails if a table already exists; it is
			// reached on a fresh database or right after dropAllTables.
			createAllTables(db, false);
		}
	}

	public static class DevOpenHelper extends BaseOpenHelper {
		public DevOpenHelper(Context context, String name,
				CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			// IF EXISTS lets the upgrade go ahead even when a table is absent; all data is lost
			// before onCreate rebuilds the tables.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		// Registration fills daoConfigMap, which DaoSession looks up by DAO class and clones, so
		// an unregistered DAO would make session creation fail.
		registerDaoClass(SymbolDao.class);
		registerDaoClass(ForexDataRTBDao.class);
	}

	public DaoSession newSession() {
		// A session identity scope caches loaded entities by key for the life of that session.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
