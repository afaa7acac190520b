package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.Clinique;

import java.util.ArrayList;

/**
 * Keeps the static clinic lists in the "clinique" table, one row per clinic and module. isActive
 * holds "true" or "false". Each method opens the shared database and closes it again.
 */
public class CliniqueDAO extends DAOBase {
    private static final String TABLE_NAME = "clinique";
    private static final String KEY_ID = "idCli";
    private static final String KEY_NOM = "nomCli";
    private static final String KEY_CODE = "codCli";
    private static final String KEY_ACTIVE = "isActive";
    private static final String KEY_URL = "urlCli";
    private static final String KEY_URL_LOCAL = "urlLocalCli";
    private static final String KEY_MODULE = "module";

    public CliniqueDAO(Context pContext) {
        super(pContext);
    }

    /**
     * All rows go in one transaction, each stored under the given module.
     */
    public Boolean addListClinique(ArrayList<Clinique> pListe, String module) {
        Boolean valideAjout = true;
        try {
            open();
            mDb.beginTransaction();
            ContentValues values = new ContentValues();
            for (Clinique clinique : pListe) {
                putClinique(values, clinique);
                values.put(KEY_MODULE, module);
                mDb.insert(TABLE_NAME, null, values);
                values.clear();
            }
            mDb.setTransactionSuccessful();
            mDb.endTransaction();
            close();
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            valideAjout = false;
            mDb.endTransaction();
            close();
        }
        return valideAjout;
    }

    public ArrayList<Clinique> getAllClinique() {
        return getCliniques("select * from " + TABLE_NAME, null);
    }

    /**
     * The first active clinic, or a blank inactive one when none is active.
     */
    public Clinique getCliniqueActive() {
        return first(getCliniques("select * from " + TABLE_NAME + " where " + KEY_ACTIVE + " = ?",
                new String[]{"true"}));
    }

    /**
     * The clinic of this code under this module, or a blank inactive one.
     */
    public Clinique getCliniqueByCodeCliAndModule(String codCli, String module) {
        return first(getCliniques("select * from " + TABLE_NAME + " where " + KEY_CODE + " = ? and "
                + KEY_MODULE + " = ?", new String[]{codCli, module}));
    }

    /**
     * Marks every clinic of the list inactive.
     */
    public Boolean updateCliniqueDesactiveAll(ArrayList<Clinique> pListe) {
        Boolean valideModif = true;
        try {
            open();
            ContentValues values = new ContentValues();
            values.put(KEY_ACTIVE, "false");
            for (Clinique clinique : pListe) {
                mDb.update(TABLE_NAME, values, KEY_ID + " = ?", new String[]{String.valueOf(clinique.getIdCli())});
            }
            close();
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            valideModif = false;
        }
        return valideModif;
    }

    /**
     * Writes every field of the clinic, its active flag included, to its row of this module.
     */
    public Boolean updateClinique(Clinique clinique, String module) {
        Boolean valideModif = true;
        try {
            open();
            ContentValues values = new ContentValues();
            putClinique(values, clinique);
            if (mDb.update(TABLE_NAME, values, KEY_ID + " = ? and " + KEY_MODULE + " = ?",
                    new String[]{String.valueOf(clinique.getIdCli()), module}) == 0) {
                valideModif = false;
            }
            close();
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            valideModif = false;
        }
        return valideModif;
    }

    /**
     * Returns false on error and also when the table was already empty.
     */
    public Boolean deleteAllClinique() {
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

    private void putClinique(ContentValues values, Clinique clinique) {
        values.put(KEY_ID, String.valueOf(clinique.getIdCli()));
        values.put(KEY_NOM, clinique.getNomCli());
        values.put(KEY_CODE, clinique.getCodCli());
        values.put(KEY_ACTIVE, String.valueOf(clinique.getActive()));
        values.put(KEY_URL, clinique.getUrlCli());
        values.put(KEY_URL_LOCAL, clinique.getUrlLocalCli());
    }

    private Clinique first(ArrayList<Clinique> liste) {
        return liste.isEmpty() ? new Clinique() : liste.get(0);
    }

    /**
     * Columns in table order: idCli, nomCli, codCli, isActive, urlCli, urlLocalCli, module.
     */
    private ArrayList<Clinique> getCliniques(String sql, String[] args) {
        ArrayList<Clinique> liste = new ArrayList<Clinique>();
        try {
            open();
            Cursor cursor = mDb.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                liste.add(new Clinique(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
                        cursor.getString(2), cursor.getString(4), cursor.getString(5),
                        Boolean.parseBoolean(cursor.getString(3))));
            }
            cursor.close();
            close();
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return liste;
    }
}
