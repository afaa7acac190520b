/*
 * Drives the clinic-code screen and the login screen under Robolectric against the local server
 * that StandIn.startServer launches, checking what each screen stores and which activity it
 * starts. Screens are chained by taking the intent that one activity started and building the next
 * activity from it, so extras pass along as they do in the app. logIn and loginScreen are static,
 * so other tests, such as those going through StandIn.dashboard, reach a logged-in state the same
 * way.
 */
package com.ixsalin.dashbord.activity;

import static com.ixsalin.dashbord.StandIn.alert;
import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.OtherFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clinic code (MainActivity), the login (LoginActivity) and the relaunch, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ClinicCodeAndLoginTest {

    @Before
    public void server() throws Exception {
        // startServer returns at once when a server already answers on the port, so running it
        // before every test costs little after the first.
        StandIn.startServer();
    }

    /**
     * Builds a fresh MainActivity for each code, so typing twice in one test gives two separate
     * screens; the caller inspects the one returned.
     */
    private MainActivity typeCode(String code) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.txtMotdepasse)).setText(code);
        main.findViewById(R.id.btnValider).performClick();
        return main;
    }

    /** The clinic code, then LoginActivity as MainActivity starts it. */
    static LoginActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.txtMotdepasse)).setText("PASSWORD_1");
        main.findViewById(R.id.btnValider).performClick();
        // getNextStartedActivity hands back the intent MainActivity started and removes it from
        // the queue, so it can be read only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Logs in as admin and returns the intent that LoginActivity starts. */
    public static Intent logIn() throws Exception {
        // Started here too because callers outside this class have no @Before of their own that
        // starts the server.
        StandIn.startServer();
        return submit(loginScreen(), "admin", "admin123");
    }

    private static Intent submit(LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.txtUsername)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnValider).performClick();
        // A one-slot array, because the lambda may capture only effectively final locals; it keeps
        // the intent, which getNextStartedActivity yields only once.
        Intent[] started = new Intent[1];
        // Stops on either outcome: a started activity for an accepted login or a toast for a
        // refused one; on refusal started[0] stays null, and that null is returned.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null || alert() != null);
        return started[0];
    }

    @Test
    public void rightCodeIsSavedAndOpensLogin() {
        MainActivity main = typeCode("PASSWORD_1");
        // The accepted code is read back from the preferences under the "param" key.
        assertEquals("PASSWORD_1", OtherFunction.getConfigurationByParam(main, "param").getValeur());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        MainActivity main = typeCode("PASSWORD_9");
        assertEquals("Mot de passe incorrect", alert());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A refused code leaves the "param" value as the empty string.
        assertEquals("", OtherFunction.getConfigurationByParam(main, "param").getValeur());

        // A second, fresh screen; alert reads the latest toast, which is now this one's.
        typeCode("");
        assertEquals("Veuillez saisir le mot de passe", alert());
    }

    @Test
    public void checkboxShowsAndMasksTheCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText code = main.findViewById(R.id.txtMotdepasse);
        CheckBox checkbox = main.findViewById(R.id.checkbox);
        checkbox.setChecked(true);
        assertTrue(code.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        checkbox.setChecked(false);
        assertTrue(code.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void knownUserIsStoredAndOpensTheDashboard() throws Exception {
        LoginActivity login = loginScreen();
        // The clinic name shown here comes with the intent built from the code typed on
        // MainActivity.
        assertEquals("CliniqueA", ((TextView) login.findViewById(R.id.txtNomClinique)).getText().toString());
        // the user name field takes plain text
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.txtUsername)).getInputType() & InputType.TYPE_MASK_CLASS);

        Intent next = submit(login, "admin", "admin123");
        assertEquals(ChiffresJourActivity.class.getName(), next.getComponent().getClassName());
        // The accepted login leaves the user stored as the active one, with its group and doctor
        // or nurse code, and it leaves the clinic of the code as the active clinic.
        assertEquals("admin", new UserDAO(login).getUserActive().getUserName());
        assertEquals("ADMIN", new UserDAO(login).getUserActive().getGrp());
        assertEquals("M001", new UserDAO(login).getUserActive().getCodeMedecinInfirmier());
        assertEquals("PASSWORD_1", new CliniqueDAO(login).getCliniqueActive().getCodCli());
    }

    @Test
    public void wrongPasswordOrEmptyUserIsRefused() throws Exception {
        LoginActivity login = loginScreen();
        assertNull(submit(login, "admin", "faux"));
        assertEquals("Merci de vérifier votre login et mot de passe", alert());
        // A refused login stores no user row.
        assertEquals(0, new UserDAO(login).getAllUser().size());

        ((EditText) login.findViewById(R.id.txtUsername)).setText("");
        login.findViewById(R.id.btnValider).performClick();
        TextInputLayout input = login.findViewById(R.id.txtInputUsername);
        // An empty user name is reported as the input layout's error, not as a toast; waitFor runs
        // the looper until the error is set.
        waitFor(() -> input.getError() != null);
        assertEquals("Veuillez saisir votre nom d'utilisateur !", input.getError().toString());
    }

    @Test
    public void relaunchGoesStraightToTheDashboard() throws Exception {
        // After one login, a fresh MainActivity and a fresh LoginActivity each start
        // ChiffresJourActivity at once.
        logIn();
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, LoginActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(ChiffresJourActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
