/*
 * Stores and reads rows of the marge table, mapping each MargePharmacie's vente, quantite, achat,
 * dim and annee to TEXT columns beside an id that SQLite generates. Each method calls open()
 * before using the inherited mDb and calls close() before returning on its normal paths, so
 * callers need no connection setup of their own. addMarge inserts one row and reports success from
 * the insert result, and addListMarge wraps a batch in one transaction. getAllMarge reads every
 * row back in column order, and deleteAllMarge clears the table. TABLE_CREATE and TABLE_DROP are
 * public constants for schema setup outside this class.
 */
package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.MargePharmacie;

import java.util.ArrayList;

public class MargeDAO extends DAOBase {
    private final static String TABLE_NAME = "marge";

    //list des attributs de la table
    private static final String KEY_ID="id";
    private static final String KEY_VENTE="vente";
    private static final String KEY_QUANTITE="quantite";
    private static final String KEY_ACHAT="achat";
    private static final String KEY_DIM="dim";
    private static final String KEY_ANNE="annee";

    /**
     * All five data columns are TEXT, so numeric-looking values such as vente or achat are stored
     * and returned as strings; the column order here fixes the indexes 0 to 5 that getAllMarge
     * reads.
     */
    public static final String  TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    "("+ KEY_ID +" integer PRIMARY KEY AUTOINCREMENT,"
                    + KEY_VENTE + " TEXT, "
                    + KEY_QUANTITE + " TEXT, "
                    + KEY_ACHAT + " TEXT, "
                    + KEY_DIM + " TEXT, "
                    + KEY_ANNE + " TEXT "
                     + ")";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " +TABLE_NAME + ";";

    public MargeDAO(Context pContext) {
        super(pContext);
    }

    public Boolean addMarge(MargePharmacie margePharmacie) {
        try
        {
            this.open();
            ContentValues values = new ContentValues();
            // Putting null in the id column lets SQLite assign the AUTOINCREMENT key, so any id
            // held by the model is never written.
            values.putNull( KEY_ID);
            values.put(KEY_VENTE, margePharmacie.getVente());
            values.put(KEY_QUANTITE, margePharmacie.getQuantite());
            values.put(KEY_ACHAT, margePharmacie.getAchat());
            values.put(KEY_DIM, margePharmacie.getDim());
            values.put(KEY_ANNE, margePharmacie.getAnnee());
            // insert returns the new row id, or -1 when the row could not be written; an exception
            // goes to the catch below and also yields false.
            long res = mDb.insert(TABLE_NAME, null, values);
            if(res==-1)
            {
                this.close();
                return false;
            }
            else
            {
                this.close();
                return true;
            }
        } catch (Exception e)
        {
            this.close();
            return false;
        }
    }

    public ArrayList<MargePharmacie> getAllMarge() {
        ArrayList<MargePharmacie> listMarge = new ArrayList<MargePharmacie>();
        try
        {
            this.open();
            Cursor cursor_main = mDb.rawQuery("select * from marge", null);
            for (int i = 0; i < cursor_main.getCount(); i++) {
                Cursor cursor = cursor_main;
                // repositionne le curseur sur la ligne i à partir de la première
                if(cursor != null && cursor.moveToFirst()) {
                    // For example, with 3 rows the pass for i=2 calls moveToFirst and then
                    // move(2), which lands on the third row.
                    cursor.move(i);
                    MargePharmacie margePharmacie = new MargePharmacie();
                    // select * returns columns in TABLE_CREATE order, so index 0 is id and index 5
                    // is annee.
                    margePharmacie.setId( cursor.getString( 0 ) );
                    margePharmacie.setVente( cursor.getString( 1 ) );
                    margePharmacie.setQuantite( cursor.getString( 2 ) );
                    margePharmacie.setAchat( cursor.getString( 3 ) );
                    margePharmacie.setDim( cursor.getString( 4 ) );
                    margePharmacie.setAnnee( cursor.getString( 5 ) );

                    listMarge.add(margePharmacie);
                }

            }
            cursor_main.close();
            this.close();
        }
        catch (Exception e)
        {
            // On failure the list built so far is returned, possibly empty, and never null.
            MessageLog.CatchMessage(new Exception().getStackTrace(),e);
        }
        return listMarge;
    }

    public Boolean addListMarge(ArrayList<MargePharmacie> listMarge) {
        try
        {
            this.open();
            mDb.beginTransaction();
            ContentValues values = new ContentValues();
            for (MargePharmacie margePharmacie: listMarge) {
                values.putNull( KEY_ID);
                values.put(KEY_VENTE, margePharmacie.getVente());
                values.put(KEY_QUANTITE, margePharmacie.getQuantite());
                values.put(KEY_ACHAT, margePharmacie.getAchat());
                values.put(KEY_DIM, margePharmacie.getDim());
                values.put(KEY_ANNE, margePharmacie.getAnnee());

                // The insert result is not checked, so one rejected row does not stop the batch;
                // only an exception skips setTransactionSuccessful and makes endTransaction roll
                // back.
                mDb.insert(TABLE_NAME, null, values);
                // The single ContentValues object is reused, and clearing it here keeps one item's
                // fields from carrying over to the next.
                values.clear();
            }
            // Marking the transaction successful before endTransaction commits all inserted rows
            // together.
            mDb.setTransactionSuccessful();
            mDb.endTransaction();
            this.close();
        } catch (Exception e)
        {
            mDb.endTransaction();
            this.close();
            return false;
        }
        return true;
    }


    public Boolean deleteAllMarge() {
        try
        {
            this.open();
            // A null where-clause deletes every row and returns how many were removed; an already
            // empty table gives 0, which this method also reports as false.
            int res = mDb.delete(TABLE_NAME, null,null);
            if(res==0)
            {
                this.close();
                return false;
            }
            else
            {
                this.close();
                return true;
            }
        } catch (Exception e)
        {
            MessageLog.CatchMessage(new Exception().getStackTrace(),e);
            return false;
        }
    }

}
