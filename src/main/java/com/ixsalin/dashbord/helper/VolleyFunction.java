/*
 * Turns a failed Volley request into a user alert shown through Alerte, and on a 401 or 403
 * authentication failure also returns the user to LoginActivity. onErrorMessage chooses the
 * message by the error's class. It uses getResponseBodyFromVolleyError for a 409 server error and
 * getAuthenificationMessage for auth codes, then tokenFailed starts the login screen with the
 * current Clinique and finishes the calling activity. Every method is static and the class keeps
 * no state.
 */
package com.ixsalin.dashbord.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixsalin.dashbord.activity.LoginActivity;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.model.Clinique;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;

public class VolleyFunction {

    /**
     * Returns true once an alert has been shown for a recognised error class. Returns false for
     * any other class or after a caught exception. Branches are tested top to bottom and the first
     * instanceof match wins.
     */
    public static Boolean onErrorMessage(Activity scrActivity, Context context, VolleyError pError, Clinique mClinique, UserDAO mUserDAO) {
        try {
            if (pError instanceof NetworkError) {
                Alerte.getAlerte(scrActivity, false, "Veuillez vérifier votre connexion !");
                return true;
            } else if (pError instanceof ServerError) {
                // networkResponse is read without a null check; a null there throws into the catch
                // below, so no alert is shown and false is returned.
                if (pError.networkResponse.statusCode == 409) {
                    Alerte.getAlerte(scrActivity, false, getResponseBodyFromVolleyError(pError));
                    return true;
                } else
                    Alerte.getAlerte(scrActivity, false, "Le serveur ne répond pas. Veuillez réessayer !!");
                return true;
            } else if (pError instanceof AuthFailureError) {
                if (pError.networkResponse.statusCode == 401 || pError.networkResponse.statusCode == 403) {
                    Alerte.getAlerte(scrActivity, false, getAuthenificationMessage(pError.networkResponse.statusCode));
                    tokenFailed(scrActivity, context, mClinique, mUserDAO);
                } else
                    Alerte.getAlerte(scrActivity, false, "Veuillez vérifier votre connexion !");
                return true;
            } else if (pError instanceof ParseError) {
                Alerte.getAlerte(scrActivity, false, "Veuillez réessayer !!");
                return true;
            } else if (pError instanceof NoConnectionError) {
                Alerte.getAlerte(scrActivity, false, "Veuillez vérifier votre connexion !");
                return true;
            } else if (pError instanceof TimeoutError) {
                Alerte.getAlerte(scrActivity, false, "Délai de connection dépassé! Vérifiez votre connexion Internet.");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context. Finishing
     * scrActivity keeps back navigation from returning to it. If startActivity throws, finish is
     * skipped and the user stays on the current screen.
     */
    public static void tokenFailed(Activity scrActivity, Context context, Clinique mClinique, UserDAO mUserDAO) {
        try {
            Intent mIntent = new Intent(context, LoginActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("Clinique", mClinique);
            context.startActivity(mIntent);
            scrActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the body as UTF-8, parses it into ResponseBody with Gson and joins message and
     * description with " \n ", capitalising only the first character. For example "conflit" and
     * "dossier existant" give "Conflit \n dossier existant". Only UnsupportedEncodingException is
     * caught, so a Gson parse exception reaches the caller.
     */
    public static String getResponseBodyFromVolleyError(VolleyError pError) {
        String jsonString;
        Gson googleJson = new Gson();
        try {
            NetworkResponse mNetworkResponse = pError.networkResponse;
            if (mNetworkResponse != null && mNetworkResponse.data != null) {
                jsonString = new String(mNetworkResponse.data, "UTF-8");
                ResponseBody mResponseBody = googleJson.fromJson(jsonString, ResponseBody.class);
                jsonString = mResponseBody.getMessage() + " \n " + mResponseBody.getDescription();
                return StringUtils.capitalize(jsonString);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned when there is no response or no body.
        return "Erreur !";
    }

    public static String getAuthenificationMessage(int status) {
        String message;
        switch (status) {
            case 401:
                message = "Accès refusé !";
                break;
            case 403:
                message = "Vous n'avez pas l'autorisation !";
                break;
            default:
                message = "Erreur !";
        }

        return message;
    }

}
