/*
 * Stores and reads code/description/valeur triples, as Facturation objects, in the factInter
 * table. Each method opens the database through DAOBase, works on mDb, and closes it again, so
 * calls need no setup from the caller. DatabaseHandler creates and rebuilds the table from
 * TABLE_CREATE and TABLE_DROP.
 */
package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.Facturation;

import java.util.ArrayList;

public class FacturationInterneDAO extends DAOBase {
    /**
     * Column order id, code, description, valeur matches the indexes 1 to 3 that getAllChiffres
     * reads.
     */
    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS factInter"
            + "(id integer PRIMARY KEY AUTOINCREMENT,"
            + "code TEXT, description TEXT, valeur TEXT )";
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS factInter;";
    private static final String TABLE_NAME = "factInter";
    private static final String KEY_ID = "id";
    private static final String KEY_CODE = "code";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_VALEUR = "valeur";

    public FacturationInterneDAO(Context pContext) {
        super(pContext);
    }

    /**
     * Despite its name, this method takes a Facturation. It gives true on success, and false when
     * insert returns -1 or an exception is caught, closing the database either way.
     */
    public Boolean addChiffre(Facturation pFact) {
        Boolean valideAjout = true;
        try {
            open();
            ContentValues values = new ContentValues();
            // With id null, AUTOINCREMENT assigns the key.
            values.putNull(KEY_ID);
            values.put(KEY_CODE, pFact.getCode());
            values.put(KEY_DESCRIPTION, pFact.getDescription());
            values.put(KEY_CODE, pFact.getCode());
            values.put(KEY_VALEUR, pFact.getValeur());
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
     * Turns each row into a Facturation, reading code, description and valeur by position. An
     * empty table gives an empty list. On an exception the error is logged and the partial list is
     * returned.
     */
    public ArrayList<Facturation> getAllChiffres() {
        ArrayList<Facturation> liste = new ArrayList<Facturation>();
        try {
            open();
            Cursor cursor = mDb.rawQuery("select * from " + TABLE_NAME, null);
            for (int i = 0; i < cursor.getCount(); i++) {
                // back to the first row, then step forward to row i
                if (cursor != null && cursor.moveToFirst()) {
                    // Example: with four rows and i = 2, moveToFirst points at row 0 and move(2)
                    // points at row 2.
                    cursor.move(i);
                    Facturation pFact = new Facturation();
                    pFact.setCode(cursor.getString(1));
                    pFact.setDescription(cursor.getString(2));
                    pFact.setValeur(cursor.getString(3));
                    liste.add(pFact);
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
     * Inserts all elements in one transaction. If an exception is thrown, the transaction ends
     * without setTransactionSuccessful, so none of the rows stay and false is returned. An empty
     * list commits nothing and returns true.
     */
    public Boolean addListChiffre(ArrayList<Facturation> pListe) {
        Boolean valideAjout = true;
        try {
            open();
            mDb.beginTransaction();
            ContentValues values = new ContentValues();
            for (Facturation pChiffre : pListe) {
                values.put(KEY_CODE, pChiffre.getCode());
                values.put(KEY_DESCRIPTION, pChiffre.getDescription());
                values.put(KEY_VALEUR, pChiffre.getValeur());
                mDb.insert(TABLE_NAME, null, values);
                // The ContentValues is shared by all iterations, so it is cleared after each
                // insert.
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

    /**
     * Removes every row. The method reports false when the table held no rows, since delete
     * returns 0, and also when an exception was caught.
     */
    public Boolean deleteAllChiffre() {
        Boolean valideSuppression = true;
        try {
            open();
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
