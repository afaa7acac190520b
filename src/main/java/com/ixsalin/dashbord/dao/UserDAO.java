/*
 * Reads and writes users in the "user" table through DAOBase's open, close and mDb. addUser builds
 * one row from a User, while getAllUser and getUserActive pass SQL to getUsers, which maps each
 * cursor row back to a User by column position. Failures are logged through MessageLog and come
 * back as false or as a shorter list, not as exceptions.
 */
package com.ixsalin.dashbord.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.model.User;

import java.util.ArrayList;

/**
 * Keeps the logged-in user in the "user" table; active holds "true" or "false". Each method opens
 * the shared database and closes it again.
 */
public class UserDAO extends DAOBase {
    private static final String TABLE_NAME = "user";
    private static final String KEY_ID = "id";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_PASSWORD = "passWord";
    private static final String KEY_CODE = "codeMedecinInfirmier";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_GRP = "grp";
    private static final String KEY_ACTIVE = "active";

    public UserDAO(Context pContext) {
        super(pContext);
    }

    public Boolean addUser(User user) {
        Boolean valideAjout = true;
        try {
            open();
            ContentValues values = new ContentValues();
            // The id is left null, so the caller's User supplies no key of its own.
            values.putNull(KEY_ID);
            values.put(KEY_USERNAME, user.getUserName());
            values.put(KEY_PASSWORD, user.getPassWord());
            values.put(KEY_CODE, user.getCodeMedecinInfirmier());
            values.put(KEY_DESCRIPTION, user.getDescription());
            values.put(KEY_GRP, user.getGrp());
            // The flag is stored as the text "true" or "false", which is what getUserActive
            // matches and what getUsers parses back.
            values.put(KEY_ACTIVE, String.valueOf(user.getActive()));
            // SQLiteDatabase.insert returns -1 when the row could not be inserted, so that case
            // counts as a failure just like a thrown exception.
            if (mDb.insert(TABLE_NAME, null, values) == -1) {
                valideAjout = false;
            }
            close();
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            valideAjout = false;
        }
        return valideAjout;
    }

    public ArrayList<User> getAllUser() {
        return getUsers("select * from " + TABLE_NAME, null);
    }

    /**
     * The active user, or a blank inactive one when none is stored.
     */
    public User getUserActive() {
        ArrayList<User> liste = getUsers("select * from " + TABLE_NAME + " where " + KEY_ACTIVE + " = ?",
                new String[]{"true"});
        // When several rows are active, the first one the cursor returns wins; with none, callers
        // get a blank User instead of null.
        return liste.isEmpty() ? new User() : liste.get(0);
    }

    /**
     * Returns false on error and also when the table was already empty.
     */
    public Boolean deleteAllUser() {
        Boolean valideSuppression = true;
        try {
            open();
            // delete returns the number of rows removed, so an empty table gives 0 and thus false.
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

    /**
     * Columns in table order: id, userName, passWord, codeMedecinInfirmier, description, grp, active.
     */
    private ArrayList<User> getUsers(String sql, String[] args) {
        ArrayList<User> liste = new ArrayList<User>();
        try {
            open();
            Cursor cursor = mDb.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // Column 0, the id, is not copied into the User; only columns 1 to 6 are read.
                User user = new User();
                user.setUserName(cursor.getString(1));
                user.setPassWord(cursor.getString(2));
                user.setCodeMedecinInfirmier(cursor.getString(3));
                user.setDescription(cursor.getString(4));
                user.setGrp(cursor.getString(5));
                // Boolean.parseBoolean yields true only for "true" in any case, so null or any
                // other text reads as inactive.
                user.setActive(Boolean.parseBoolean(cursor.getString(6)));
                liste.add(user);
            }
            cursor.close();
            close();
        } catch (Exception ex) {
            // On an error the rows read before it are still returned, possibly none.
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return liste;
    }
}
