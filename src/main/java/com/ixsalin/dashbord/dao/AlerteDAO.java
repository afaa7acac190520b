/*
 * Stores and reads name/value pairs, as Chiffre objects, in the alerte table. Each method opens
 * the database through DAOBase.open(), works on mDb, then closes it again, so callers need no open
 * or close step of their own. TABLE_CREATE and TABLE_DROP are read by DatabaseHandler when it
 * builds or rebuilds the schema.
 */
package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class AlerteDAO extends DAOBase {
    /**
     * The column order id, nom, valeur matters: getAllChiffres reads nom and valeur by position 1
     * and 2 from a select *.
     */
    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS alerte"
            + "(id integer PRIMARY KEY AUTOINCREMENT,"
            + "nom TEXT, valeur TEXT )";
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS alerte;";
    private static final String TABLE_NAME = "alerte";
    private static final String KEY_ID = "id";
    private static final String KEY_NOM = "nom";
    private static final String KEY_VALEUR = "valeur";

    public AlerteDAO(Context pContext) {
        super(pContext);
    }

    /**
     * Returns true when the row was written. Insert gives -1 on a failed write, and a thrown
     * exception also yields false after the database is closed.
     */
    public Boolean addChiffre(Chiffre pChiffre) {
        Boolean valideAjout = true;
        try {
            open();
            ContentValues values = new ContentValues();
            // A null id lets AUTOINCREMENT assign the next key.
            values.putNull(KEY_ID);
            values.put(KEY_NOM, pChiffre.getNom_chiffre());
            values.put(KEY_VALEUR, pChiffre.getVal_chiffre());
            if (mDb.insert(TABLE_NAME, null, values) == -1) {
                valideAjout = false;
            }
            close();
        } catch (Exception ex) {
            valideAjout = false;
            close();
        }
        return valideAjout;
    }

    /**
     * Builds one Chiffre per row. An empty table gives an empty list. On an exception the error is
     * logged and the rows read so far are returned.
     */
    public ArrayList<Chiffre> getAllChiffres() {
        ArrayList<Chiffre> liste = new ArrayList<Chiffre>();
        try {
            open();
            Cursor cursor = mDb.rawQuery("select * from " + TABLE_NAME, null);
            for (int i = 0; i < cursor.getCount(); i++) {
                // back to the first row, then step forward to row i
                if (cursor != null && cursor.moveToFirst()) {
                    // Example: with three rows and i = 2, moveToFirst puts the cursor on row 0 and
                    // move(2) lands it on row 2.
                    cursor.move(i);
                    Chiffre chiffre = new Chiffre();
                    chiffre.setNom_chiffre(cursor.getString(1));
                    chiffre.setVal_chiffre(cursor.getString(2));
                    liste.add(chiffre);
                }
            }
            cursor.close();
            close();
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return liste;
    }

    /**
     * Writes every element inside one transaction. If an exception is thrown, endTransaction runs
     * without setTransactionSuccessful, so no row is kept and false is returned. An empty list
     * commits nothing and returns true.
     */
    public Boolean addListChiffre(ArrayList<Chiffre> pListe) {
        Boolean valideAjout = true;
        try {
            open();
            mDb.beginTransaction();
            ContentValues values = new ContentValues();
            for (Chiffre pChiffre : pListe) {
                values.put(KEY_NOM, pChiffre.getNom_chiffre());
                values.put(KEY_VALEUR, pChiffre.getVal_chiffre());
                mDb.insert(TABLE_NAME, null, values);
                // The same ContentValues serves every element, so it is cleared to keep one row's
                // fields from reaching the next.
                values.clear();
            }
            mDb.setTransactionSuccessful();
            mDb.endTransaction();
            close();
        } catch (Exception e) {
            valideAjout = false;
            mDb.endTransaction();
            close();
        }
        return valideAjout;
    }

    public Boolean deleteAllChiffre() {
        Boolean valideSuppression = true;
        try {
            open();
            // A null where clause removes every row, and delete returns how many went, so an
            // already empty table also reports false.
            if (mDb.delete(TABLE_NAME, null, null) == 0) {
                valideSuppression = false;
            }
            close();
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            valideSuppression = false;
        }
        return valideSuppression;
    }

}
