/*
 * Holds one DAO per entity for a single session, each built from a private clone of the master's
 * configuration with the requested identity scope, and registers each DAO under its entity class
 * so generic calls on an entity find the right table.
 */
package com.allen.dao;

import android.database.sqlite.SQLiteDatabase;

import com.allen.model.ForexData;
import com.allen.model.Symbol;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final SymbolDao symbolDao;
	private final DaoConfig symbolConfig;

	private final ForexDataRTBDao forexDataRTBDao;
	private final DaoConfig forexDataRTBConfig;

	public DaoSession(SQLiteDatabase sqlDb,
			de.greenrobot.dao.identityscope.IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(sqlDb);

		// Cloning keeps this session's identity scope apart from other sessions created from the
		// same master config map.
		symbolConfig = daoConfigMap.get(SymbolDao.class).clone();
		symbolConfig.initIdentityScope(type);
		forexDataRTBConfig = daoConfigMap.get(ForexDataRTBDao.class).clone();
		forexDataRTBConfig.initIdentityScope(type);
		symbolDao = new SymbolDao(symbolConfig, this);
		forexDataRTBDao = new ForexDataRTBDao(forexDataRTBConfig, this);
		registerDao(Symbol.class, symbolDao);
		// ForexData maps to ForexDataRTBDao, so generic calls with a ForexData entity reach the
		// ForexDataRTB table.
		registerDao(ForexData.class, forexDataRTBDao);
	}

	public SymbolDao getSymbolDao() {
		return symbolDao;
	}

	public ForexDataRTBDao getForexDataRTBDao() {
		return forexDataRTBDao;
	}

}
