/*
 * Persists name/value pairs taken from Chiffre objects in the solde table, with both columns
 * stored as TEXT. Each method opens the database, uses the inherited mDb and closes it on its
 * normal paths. addChiffre inserts one pair and reports whether the insert succeeded, and
 * addListChiffre inserts a whole list inside a single transaction. getAllChiffres returns every
 * stored pair, and deleteAllChiffre empties the table. The id column is filled by SQLite and is
 * never read back into a Chiffre.
 */
package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class SoldeTresorDAO extends DAOBase {
    private final static String TABLE_NAME = "solde";

    //list des attributs de la table
    private static final String KEY_ID="id";
    private static final String KEY_NOM="nom";
    private static final String KEY_VALEUR="valeur";


    public static final String  TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    "("+ KEY_ID +" integer PRIMARY KEY AUTOINCREMENT,"
                    + KEY_NOM + " TEXT, "
                    + KEY_VALEUR + " TEXT "
                    + ")";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " +TABLE_NAME + ";";

    public SoldeTresorDAO(Context pContext) {
        super(pContext);
    }

    public Boolean addChiffre(Chiffre chiffre) {
        try
        {
            this.open();
            ContentValues values = new ContentValues();
            // A null id leaves the AUTOINCREMENT key for SQLite to assign.
            values.putNull( KEY_ID);
            values.put(KEY_NOM, chiffre.getNom_chiffre());
            values.put(KEY_VALEUR, chiffre.getVal_chiffre());
            long res = mDb.insert(TABLE_NAME, null, values);
            // insert signals a failed write by returning -1.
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

    public ArrayList<Chiffre> getAllChiffres() {
        ArrayList<Chiffre> listChiffres = new ArrayList<Chiffre>();
        try
        {
            this.open();
            Cursor cursor_Chiffre = mDb.rawQuery("select * from solde", null);
            for (int i = 0; i < cursor_Chiffre.getCount(); i++) {
                Cursor cursor = cursor_Chiffre;
                // repositionne le curseur sur la ligne i à partir de la première
                if(cursor != null && cursor.moveToFirst()) {
                    // Each pass rewinds to the first row and steps i rows ahead, so pass i reads
                    // row i; for example, i=1 reads the second row.
                    cursor.move(i);
                    Chiffre chiffre = new Chiffre();
                    // Index 0, the id, is skipped, and only nom (index 1) and valeur (index 2)
                    // fill the Chiffre.
                    chiffre.setNom_chiffre( cursor.getString( 1 ) );
                    chiffre.setVal_chiffre( cursor.getString( 2 ) );


                    listChiffres.add(chiffre);
                }

            }
            cursor_Chiffre.close();
            this.close();
        }
        catch (Exception e)
        {
            // On failure the pairs read so far are still returned.
            MessageLog.CatchMessage(new Exception().getStackTrace(),e);
        }
        return listChiffres;
    }

    public Boolean addListChiffre(ArrayList<Chiffre> listChiffre) {
        try
        {
            this.open();
            mDb.beginTransaction();
            ContentValues values = new ContentValues();
            for (Chiffre chiffre: listChiffre) {
                // Unlike addChiffre, no null id is put here; SQLite still fills the omitted
                // INTEGER PRIMARY KEY column.
                values.put(KEY_NOM, chiffre.getNom_chiffre());
                values.put(KEY_VALEUR, chiffre.getVal_chiffre());

                mDb.insert(TABLE_NAME, null, values);
                // Clearing after each insert keeps values from carrying over to the next Chiffre.
                values.clear();
            }
            // Insert results are not checked, so only an exception skips this call, and the
            // endTransaction in the catch then discards the whole batch.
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


    public Boolean deleteAllChiffre() {
        try
        {
            this.open();
            // false also covers an already empty table, because delete then reports 0 rows.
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
