package com.ixsalin.dashbord.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every DAO opens this same file. Raising VERSION makes DatabaseHandler.onUpgrade drop and rebuild
 * all tables.
 */
public abstract class DAOBase {

	// Nom de la base de données et la version de la base de données
	protected final static int VERSION = 1;
	protected final static String NOM = "clinisys.db";

	// gestionnaire de la base de données sqlite
	protected SQLiteDatabase mDb = null;
	protected DatabaseHandler mHandler = null;

	public DAOBase(Context pContext) {
		this.mHandler = new DatabaseHandler(pContext, NOM, null, VERSION);
	}

	public SQLiteDatabase open() {
		mDb = mHandler.getWritableDatabase();
		return mDb;
	}

	public void close() {
		mDb.close();
	}

	public SQLiteDatabase getDb() {
		return mDb;
	}
}
