/*
 * Checks the clinic and user tables through their DAOs, built on the Robolectric application
 * context. storedClinics empties the clinic table and then loads two static lists, one under
 * Config.MODULE and one under Config.MODULE_REST, so a clinic code can be stored once per module.
 * The clinic tests read from that state: one looks clinics up by code and module, the other checks
 * that only one clinic stays active. The user test reads the active user before adding one, after
 * adding one, and after deleting every user.
 */
package com.ixsalin.dashbord.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixsalin.dashbord.helper.GetListClinique;
import com.ixsalin.dashbord.helper.GetListCliniqueRest;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The clinic and user storage rules that the clinic-code and login screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Both DAOs are built on this context, so each test reads and writes the same storage it
     * queries.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Deleting first means the count in the lookup test covers only these two lists. The lists go
     * in under different module keys, so a code found in both is stored twice.
     */
    private CliniqueDAO storedClinics() {
        CliniqueDAO dao = new CliniqueDAO(context);
        dao.deleteAllClinique();
        dao.addListClinique(GetListClinique.getListCliniqueStatique(), Config.MODULE);
        dao.addListClinique(GetListCliniqueRest.getListCliniqueStatique(), Config.MODULE_REST);
        return dao;
    }

    @Test
    public void clinicsAreKeptUnderTheirModulesAndFoundByCode() {
        CliniqueDAO dao = storedClinics();
        // 16 is the total across both lists. PASSWORD_3, for example, is counted once for each
        // module.
        assertEquals(16, dao.getAllClinique().size());
        Clinique soap = dao.getCliniqueByCodeCliAndModule("PASSWORD_3", Config.MODULE);
        Clinique rest = dao.getCliniqueByCodeCliAndModule("PASSWORD_3", Config.MODULE_REST);
        assertEquals("CliniqueC", soap.getNomCli());
        assertTrue(soap.getUrlCli().endsWith(":8090"));
        assertTrue(rest.getUrlCli().endsWith(":3000"));
        // An unknown module gives back a Clinique whose code is empty rather than null, which is
        // why getCodCli is called directly.
        assertEquals("", dao.getCliniqueByCodeCliAndModule("PASSWORD_3", "autre").getCodCli());
    }

    @Test
    public void onlyTheUpdatedClinicIsActive() {
        CliniqueDAO dao = storedClinics();
        // With nothing updated yet, the active lookup still returns an object, and its active flag
        // is false.
        assertFalse(dao.getCliniqueActive().getActive());

        // Every clinic is first marked active, so the deactivation below has something to undo.
        ArrayList<Clinique> all = dao.getAllClinique();
        for (Clinique c : all) {
            c.setActive(true);
            dao.updateClinique(c, Config.MODULE);
        }
        Clinique chosen = dao.getCliniqueByCodeCliAndModule("PASSWORD_2", Config.MODULE);
        chosen.setActive(true);
        // The chosen clinic is written after the whole list is deactivated, so the count below
        // expects it to be the only active one.
        dao.updateCliniqueDesactiveAll(all);
        dao.updateClinique(chosen, Config.MODULE);

        int active = 0;
        // The count is taken from a fresh read of storage, not from the in-memory list that was
        // edited above.
        for (Clinique c : dao.getAllClinique()) {
            if (c.getActive()) active++;
        }
        assertEquals(1, active);
        assertEquals("PASSWORD_2", dao.getCliniqueActive().getCodCli());
    }

    @Test
    public void activeUserUntilAllAreDeleted() {
        UserDAO dao = new UserDAO(context);
        // With no user stored, getUserActive returns a user whose active flag is false rather than
        // null.
        assertFalse(dao.getUserActive().getActive());
        User user = new User();
        user.setActive(true);
        user.setUserName("admin");
        user.setCodeMedecinInfirmier("M7");
        dao.addUser(user);

        User stored = dao.getUserActive();
        assertTrue(stored.getActive());
        assertEquals("admin", stored.getUserName());
        assertEquals("M7", stored.getCodeMedecinInfirmier());

        // After deleteAllUser, the active lookup goes back to the inactive user checked at the
        // start.
        dao.deleteAllUser();
        assertEquals(0, dao.getAllUser().size());
        assertFalse(dao.getUserActive().getActive());
    }
}
