/*
 * Entry screen that asks for a clinic code unless a "param" configuration is already stored. In
 * that case it forwards to ChiffresJourActivity when any user is stored, or to LoginActivity
 * otherwise. The button reloads the clinic table from the two static lists and looks for a clinic
 * whose getCodCli equals the typed text. On a match, the text is saved as the "param" preference
 * and LoginActivity, which reads that preference to pick its clinic, is opened. The checkbox
 * switches the text field between masked and plain display.
 */
package com.ixsalin.dashbord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.GetListClinique;
import com.ixsalin.dashbord.helper.GetListCliniqueRest;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Configuration;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    Button btnValider;
    EditText txtMotdepasse;
    CliniqueDAO cliniqueDAO;
    UserDAO userDAO;
    final Gson gson = new Gson();
    User user = new User();
    Clinique clinique = new Clinique();
    /**
     * An empty value means no clinic code has been saved yet, which keeps the user on this screen.
     */
    String param = "";

    ArrayList<Clinique> cliniqueList = new ArrayList<>();
    ArrayList<Clinique> cliniqueRest = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        userDAO = new UserDAO(getApplicationContext());
        user = userDAO.getUserActive();
        cliniqueDAO = new CliniqueDAO(getBaseContext());

        btnValider = findViewById(R.id.btnValider);
        txtMotdepasse = findViewById(R.id.txtMotdepasse);
        // Read once in onCreate; a saved code from an earlier run decides the redirect below.
        param = OtherFunction.getConfigurationByParam(this, "param").getValeur();

        CheckBox checkbox = (CheckBox) this.findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Unchecked masks the field with PasswordTransformationMethod; checked
                        // switches to HideReturnsTransformationMethod, which shows the text.
                        if (!isChecked) {
                            txtMotdepasse.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            txtMotdepasse.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
        );

        // With a saved code the screen forwards at once; finish() does not stop onCreate, so the
        // button listener below is still attached.
        if (!param.equalsIgnoreCase("")) {
            // Any stored user, active or not, is enough to go straight to ChiffresJourActivity.
            if (userDAO.getAllUser().size() > 0) {
                Intent splash = new Intent(getBaseContext(), ChiffresJourActivity.class);
                startActivity(splash);
                finish();
            } else {
                Intent login = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(login);
                finish();
            }
        }

        btnValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field gets an alert and touches no stored data.
                if (!txtMotdepasse.getText().toString().equals("")) {
                    cliniqueList = GetListClinique.getListCliniqueStatique();
                    cliniqueRest = GetListCliniqueRest.getListCliniqueStatique();

                    // Same reload as in LoginActivity: clears the stored clinics, then adds both
                    // static lists with their module constants.
                    cliniqueDAO.deleteAllClinique();
                    cliniqueDAO.addListClinique(cliniqueList, Config.MODULE);
                    cliniqueDAO.addListClinique(cliniqueRest, Config.MODULE_REST);
                    boolean trouver = false;
                    // Compares the typed text with each clinic code; trouver records whether any
                    // matched, and the last match is kept in clinique.
                    for (int i = 0; i < cliniqueList.size(); i++) {
                        if (cliniqueList.get(i).getCodCli().equals(txtMotdepasse.getText().toString())) {
                            clinique = cliniqueList.get(i);
                            trouver = true;
                        }
                    }


                    if (trouver == true) {

                        Configuration configParam = new Configuration();
                        configParam.setCode("param");
                        // The saved value is the typed text, which equals the matched clinic code,
                        // so LoginActivity can find the same clinic again.
                        configParam.setValeur(String.valueOf(txtMotdepasse.getText()));
                        OtherFunction.setPreferenceParam(MainActivity.this, configParam);

                        // LoginActivity always follows a successful match, even if a user is
                        // already stored, and this screen is finished.
                        Intent login = new Intent(getBaseContext(), LoginActivity.class);
                        startActivity(login);
                        finish();

                    } else {
                        // A code that matches no clinic leaves stored preferences unchanged; only
                        // the clinic table was reloaded.
                        Alerte.getAlerte(MainActivity.this, false, "Mot de passe incorrect");
                    }
                } else {
                    Alerte.getAlerte(MainActivity.this, false, "Veuillez saisir le mot de passe");
                }
            }
        });
    }
}
