/*
 * Signs a user in through the web service for the clinic chosen by the stored "param"
 * configuration, or jumps to ChiffresJourActivity when both a stored clinic and a stored user are
 * active. Otherwise onCreate reloads the clinic table from the two static lists, picks the clinic
 * whose code equals param, shows its name and builds the progress dialog. The button checks that
 * the server is reachable, then a worker thread reads the fields and calls
 * HelloWS.GetAuthentification. On success it stores the user and marks the clinic active before
 * opening ChiffresJourActivity. The worker thread sends its UI work through mainHandler, and the
 * clinique, user and dialog fields are shared by onCreate, the click handler and that thread.
 */
package com.ixsalin.dashbord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.GetListClinique;
import com.ixsalin.dashbord.helper.GetListCliniqueRest;
import com.ixsalin.dashbord.helper.KeyboardUtil;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Authentification;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {
    Button btnValider;
    TextView txtNomClinique;
    EditText txtUserName,txtPassWord;
    CliniqueDAO cliniqueDAO;
    UserDAO userDAO;
    /**
     * Starts blank and stays blank when no clinic code matches param, so its name and URLs then
     * come from an empty Clinique.
     */
    Clinique clinique = new Clinique();
    ArrayList<Clinique> cliniqueList = new ArrayList<>();
    ArrayList<Clinique> cliniqueRest = new ArrayList<>();
    User user = new User();
    MaterialDialog dialog;
    Handler mainHandler;
    TextInputLayout txtInputUsername, txtInputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txtNomClinique=findViewById(R.id.txtNomClinique);
        txtUserName = findViewById(R.id.txtUsername);
        txtUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        txtUserName.addTextChangedListener(new EdiLoginTextListener());
        txtPassWord = findViewById(R.id.txtPassword);
        txtPassWord.addTextChangedListener(new EdiPasswordTextListener());
        btnValider = findViewById(R.id.btnValider);
        txtInputUsername=findViewById(R.id.txtInputUsername);
        txtInputPassword=findViewById(R.id.txtInputPassword);

        // The Handler is bound to the main looper so the sign-in thread can post error messages
        // and dialog changes to the UI thread.
        mainHandler=new Handler(getBaseContext().getMainLooper());

        cliniqueDAO = new CliniqueDAO(getBaseContext());
        userDAO = new UserDAO(getBaseContext());


        // Skips sign-in only when both the stored clinic and the stored user are flagged active.
        // finish() does not end onCreate, so the Connection call and the click listener below
        // still run on this path, with clinique still blank.
        if (cliniqueDAO.getCliniqueActive().getActive() && userDAO.getUserActive().getActive()) {
            Intent splash = new Intent(getBaseContext(), ChiffresJourActivity.class);
            startActivity(splash);
            finish();
        } else {
            cliniqueList = GetListClinique.getListCliniqueStatique();
            cliniqueRest = GetListCliniqueRest.getListCliniqueStatique();

            // Clears the stored clinics before re-adding both static lists, each tagged with its
            // own module constant.
            cliniqueDAO.deleteAllClinique();
            cliniqueDAO.addListClinique(cliniqueList, Config.MODULE);
            cliniqueDAO.addListClinique(cliniqueRest, Config.MODULE_REST);

            String param = OtherFunction.getConfigurationByParam(this, "param").getValeur();

            // Picks the clinic whose code equals the stored param; with duplicate codes the last
            // match wins.
            for (int i = 0; i < cliniqueList.size(); i++) {
                if (cliniqueList.get(i).getCodCli().equals(param)) {
                    clinique = cliniqueList.get(i);
                }
            }

            // Reloads the list from the DAO; this is the list that updateCliniqueDesactiveAll
            // later receives.
            cliniqueList = cliniqueDAO.getAllClinique();

            OtherFunction.strictMode();
            txtNomClinique.setText(clinique.getNomCli());

            // Built only in this branch; progress(true, 0) makes it an indeterminate spinner,
            // shown and hidden through mainHandler.
            dialog = new MaterialDialog.Builder(this).title("Authentification").content("en cours ...").progress(true, 0).build();
        }

        // Connects with the clinic's local URL, while the click handler checks reachability
        // against getUrlCli.
        HelloWS.Connection(clinique.getUrlLocalCli());

        btnValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reachability check runs on the main thread before any dialog or thread is
                // started; on failure only an alert is shown.
                if (OtherFunction.isConnectedToServer(clinique.getUrlCli())) {
                    getProgressDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are read on the worker thread, and the results are sent
                            // back to the UI through mainHandler.
                            final String username = String.valueOf(txtUserName.getText());
                            final String password = String.valueOf(txtPassWord.getText());

                            // An empty username is reported before the password is checked, so
                            // only one field error shows at a time; the dialog is closed in the
                            // same posted block.
                            if (username.length() == 0) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtInputUsername.setError("Veuillez saisir votre nom d'utilisateur !");
                                        hideProgressDialog();
                                    }
                                });
                            } else if (password.length() == 0) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtInputPassword.setError("Veuillez saisir votre mot de passe !");
                                        hideProgressDialog();
                                    }
                                });
                            } else {
                                // The network sign-in call runs here, off the main thread.
                                Authentification authentification = HelloWS.GetAuthentification(username, password);

                                // The sign-in counts as accepted unless getActif() equals Boolean
                                // false.
                                if (!authentification.getActif().equals(false)) {
                                    KeyboardUtil.hideSoftKeyboard(LoginActivity.this);

                                    // Copies the returned identity into the user, with active set
                                    // to true, so a later launch can see it through getUserActive.
                                    user.setActive(true);
                                    user.setUserName(authentification.getUserName());
                                    user.setPassWord(authentification.getPassWord());
                                    user.setCodeMedecinInfirmier(authentification.getCodeMedecinInfirmier());
                                    user.setGrp(authentification.getGrp());
                                    user.setDescription(authentification.getDescription());

                                    // Deletes the stored users before adding, so the table keeps
                                    // only the user just signed in.
                                    userDAO.deleteAllUser();
                                    userDAO.addUser(user);

                                    // Marks the clinic active, clears the flag on all listed
                                    // clinics, then saves this one, so it ends up as the active
                                    // clinic that the next onCreate reads.
                                    clinique.setActive(true);
                                    cliniqueDAO.updateCliniqueDesactiveAll(cliniqueList);
                                    cliniqueDAO.updateClinique(clinique, Config.MODULE);
                                    hideProgressDialog();
                                    Intent summary = new Intent(getBaseContext(), ChiffresJourActivity.class);
                                    startActivity(summary);
                                    finish();
                                } else {
                                    // Closes the spinner before the failure alert, which is posted
                                    // to the main thread because it shows UI.
                                    hideProgressDialog();
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Alerte.getAlerte(LoginActivity.this, false, "Merci de vérifier votre login et mot de passe");
                                        }
                                    });
                                }
                            }
                        }
                    }).start();
                } else {
                    // Reached on the main thread when the server check fails; no sign-in thread is
                    // started.
                    Alerte.getAlerte(LoginActivity.this, false, "Impossible de se connecter au serveur !");
                }
            }
        });
    }
    /* *****************************************************
    Method: getProgressDialog()
    ***************************************************** */
    public void getProgressDialog() {
        // Posts to the main thread so it can be called from the worker thread; the catch only
        // prints errors from the post call itself.
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* *****************************************************
    Method: hideProgressDialog()
    ***************************************************** */
    public void hideProgressDialog() {
        try {
            // Like getProgressDialog, hands the dismiss to the main thread, so the sign-in thread
            // can close the dialog directly.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the username error once characters are typed; count > 0 means text was inserted, so
     * deleting characters does not clear it.
     */
    private class EdiLoginTextListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0) {
                txtInputUsername.setErrorEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class EdiPasswordTextListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule for the password field: only inserted characters clear its error.
            if (count > 0) {
                txtInputPassword.setErrorEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
