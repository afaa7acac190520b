/*
 * Creates and rebuilds the SQLite schema for the database file that DAOBase names and versions.
 * Android calls onCreate when the file does not yet exist, and calls onUpgrade when the stored
 * version is lower than the version passed in. Most table definitions come from the TABLE_CREATE
 * and TABLE_DROP constants of the DAO classes.
 */
package com.ixsalin.dashbord.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * DAOBase builds one of these per DAO instance with the database name and version, so every
     * DAO works on the same file.
     */
    public DatabaseHandler(Context pContext, String pNom,
                           SQLiteDatabase.CursorFactory pFct, int pVersion) {
        super(pContext, pNom, pFct, pVersion);

    }

    /**
     * Runs once, when the database file is first created, through the first getWritableDatabase
     * call made by DAOBase.open().
     */
    @Override
    /**
     * Methode appeller lors de la création de la base de donnee
     * */
    public void onCreate(SQLiteDatabase pDb) {
        // Create tables
        pDb.execSQL("CREATE TABLE IF NOT EXISTS clinique(idCli TEXT PRIMARY KEY,nomCli TEXT, codCli TEXT, isActive TEXT, urlCli TEXT, urlLocalCli TEXT, module TEXT)");
        pDb.execSQL("CREATE TABLE IF NOT EXISTS user(id integer PRIMARY KEY AUTOINCREMENT,userName TEXT, passWord TEXT, codeMedecinInfirmier TEXT, description TEXT, grp TEXT, active TEXT )");
        // Each DAO table is created from its own constant, so a column change in a DAO's
        // TABLE_CREATE takes effect here too.
        pDb.execSQL(ChiffreDAO.TABLE_CREATE);
        pDb.execSQL(IndiceDAO.TABLE_CREATE);
        pDb.execSQL(FacturationDAO.TABLE_CREATE);
        pDb.execSQL(AlerteDAO.TABLE_CREATE);
        // The solde and marge tables are written out here and again in onUpgrade, not taken from
        // the TABLE_CREATE constants of SoldeTresorDAO and MargeDAO.
        pDb.execSQL("CREATE TABLE IF NOT EXISTS solde(id integer PRIMARY KEY AUTOINCREMENT,nom TEXT, valeur TEXT )");
        pDb.execSQL(CaisseDAO.TABLE_CREATE);
        pDb.execSQL(FacturationInterneDAO.TABLE_CREATE);
        // The marge table has no nom/valeur pair. It holds vente, quantite, achat, dim and annee.
        pDb.execSQL("CREATE TABLE IF NOT EXISTS marge(id integer PRIMARY KEY AUTOINCREMENT,vente TEXT, quantite TEXT, achat TEXT, dim TEXT, annee TEXT )");
    }

    /**
     * Ignores oldVersion and newVersion: any upgrade drops every table and creates it again, so
     * all stored rows are lost.
     */
    @Override
    /**
     * methode appellee lors de la mise a jour de la base de donnees
     * */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop old tables and create them again
        db.execSQL("DROP TABLE IF EXISTS clinique;");
        db.execSQL("CREATE TABLE IF NOT EXISTS clinique(idCli TEXT PRIMARY KEY,nomCli TEXT, codCli TEXT, isActive TEXT, urlCli TEXT, urlLocalCli TEXT, module TEXT)");
        // Dropping before creating is needed because CREATE TABLE IF NOT EXISTS would otherwise
        // keep the old table and its old columns.
        db.execSQL("DROP TABLE IF EXISTS user;");
        db.execSQL("CREATE TABLE IF NOT EXISTS user(id integer PRIMARY KEY AUTOINCREMENT,userName TEXT, passWord TEXT, codeMedecinInfirmier TEXT, description TEXT, grp TEXT, active TEXT )");
        db.execSQL(ChiffreDAO.TABLE_DROP);
        db.execSQL(ChiffreDAO.TABLE_CREATE);
        db.execSQL(IndiceDAO.TABLE_DROP);
        db.execSQL(IndiceDAO.TABLE_CREATE);
        db.execSQL(FacturationDAO.TABLE_DROP);
        db.execSQL(FacturationDAO.TABLE_CREATE);
        db.execSQL(AlerteDAO.TABLE_DROP);
        db.execSQL(AlerteDAO.TABLE_CREATE);
        db.execSQL("DROP TABLE IF EXISTS solde;");
        db.execSQL("CREATE TABLE IF NOT EXISTS solde(id integer PRIMARY KEY AUTOINCREMENT,nom TEXT, valeur TEXT )");
        db.execSQL(CaisseDAO.TABLE_DROP);
        db.execSQL(CaisseDAO.TABLE_CREATE);
        db.execSQL(FacturationInterneDAO.TABLE_DROP);
        db.execSQL(FacturationInterneDAO.TABLE_CREATE);
        db.execSQL("DROP TABLE IF EXISTS marge;");
        db.execSQL("CREATE TABLE IF NOT EXISTS marge(id integer PRIMARY KEY AUTOINCREMENT,vente TEXT, quantite TEXT, achat TEXT, dim TEXT, annee TEXT )");
    }

}
