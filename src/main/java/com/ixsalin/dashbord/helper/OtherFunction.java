/*
 * Collects unrelated static helpers that keep no state of their own. The view helpers resize a
 * view by rewriting its existing layout params. The date helpers format the current moment with
 * the default locale and time zone, in the day/month/year pattern that getNbrJour parses back. The
 * preference helpers share one private SharedPreferences file, and onErrorMessage turns a Volley
 * failure into a red alert through Alerte.
 */
package com.ixsalin.dashbord.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Configuration;
import com.ixsalin.dashbord.param.Config;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OtherFunction {
    /**
     * v must already carry layout params, or setting the height throws NullPointerException. The
     * width is kept, so only the height collapses.
     */
    public static void hideView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = 0;
        v.setLayoutParams(params);
    }

    public static void showView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Undoes hideView by letting the view size its height to its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(params);
    }

    /**
     * year is an offset added to the current year, not a year: -1 returns last year's number and 0
     * the current one.
     */
    public static int getPreviousYear(int year) {
        Calendar previousYear = Calendar.getInstance();
        previousYear.add(Calendar.YEAR, year);
        return previousYear.get(Calendar.YEAR);
    }

    public static void setDonutHeight(View v, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Changer la hauteur de l'objet View
        params.height = height;
        v.setLayoutParams(params);
    }

    public static void strictMode() {
        // permitAll lets the calling thread do network and disk work, which Android otherwise
        // rejects for network calls on the main thread, as isConnectedToServer makes.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateString = dateFormat.format(date);
        Log.d("daaate", dateString);
        return dateString;
    }

    public static String getCurrentYear() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String dateString = dateFormat.format(date);
        Log.d("daaate", dateString);
        return dateString;
    }

    public static String getCurrentDatetime() {
        Date date = new Date();
        // HH is the 24-hour clock. getNbrJour drops everything after the space, so these stamps
        // can also be passed to it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String dateString = dateFormat.format(date);
        Log.d("daaate", dateString);
        return dateString;

    }

    public static Date yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    public static String getYesterdayDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(yesterday());
    }

    public static String getJourMois(String date) {

        // Expects a value shaped like YYYY-MM-DDThh:mm and returns the DD part as text, with any
        // leading zero kept. Fewer than three dash parts before T throws
        // ArrayIndexOutOfBoundsException.
        return date.split("T")[0].split("-")[2];
    }

    public static boolean isConnectedToServer(String url) {
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            // Only the connect phase is limited to 5 seconds, and the call blocks the thread until
            // it connects or fails.
            connection.setConnectTimeout(5000);
            connection.connect();
            // true means a connection opened; the response status is never read. Any failure,
            // including a bad URL, is logged and gives false.
            return true;
        } catch (final Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            return false;
        }
    }

    public static String getThisyear() {

        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static int getNbrJour(String d1, String d2) {
        // Only the part before the first space is used, split as day/month/year. A piece that is
        // not an integer lets NumberFormatException escape.
        String[] datedeb = d1.split(" ")[0].split("/");
        String[] datefin = d2.split(" ")[0].split("/");
        // calendar days, month lengths and leap years included
        long eDeb = new GregorianCalendar(Integer.parseInt(datedeb[2]), Integer.parseInt(datedeb[1]) - 1, Integer.parseInt(datedeb[0])).getTimeInMillis();
        long eFin = new GregorianCalendar(Integer.parseInt(datefin[2]), Integer.parseInt(datefin[1]) - 1, Integer.parseInt(datefin[0])).getTimeInMillis();
        // Rounding the millisecond difference absorbs 23- or 25-hour days at a daylight-saving
        // change. Two stamps one minute apart across midnight count as 1, and d2 before d1 gives a
        // negative count.
        int nbrJour = (int) Math.round((eFin - eDeb) / 86400000.0);

        return nbrJour;
    }

    public static void setPreferenceDate(Context context, String date) {
        try {
            SharedPreferences pref = context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(Config.Pref_DATE, date);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteDate(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.remove(Config.Pref_DATE);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getConfigurationDate(Context context) {
        String t = " ";
        try {
            SharedPreferences pref = context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE);
            // Returns "" when no date is stored, for instance after deleteDate. The " " start
            // value survives only if the lookup throws.
            t = pref.getString(Config.Pref_DATE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getThisMonth() {
        // Calendar months are zero-based, so January gives "0" and December "11".
        int month = Calendar.getInstance().get(Calendar.MONTH);
        return String.valueOf(month);
    }

    public static String getPrevMonth() {
        // The subtraction does not wrap into the previous year, so January gives "-1" here and
        // "-2" in getLastPrevMonth.
        int month = Calendar.getInstance().get(Calendar.MONTH) - 1;
        return String.valueOf(month);
    }

    public static String getLastPrevMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) - 2;
        return String.valueOf(month);
    }

    public static void hideWidthHeight(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = 0;
        params.width = 0;
        v.setLayoutParams(params);
    }

    public static Boolean onErrorMessage(Activity activity, Context context,
                                         VolleyError error, Clinique membre, UserDAO userRepo) {
        // Returns true when an alert was shown and false for any other error type. A missing
        // networkResponse throws inside, and the catch turns that into false with no alert.
        try {
            if (error instanceof NetworkError) {
                Alerte.getAlerte(context, false, "Veuillez v\u00e9rifier votre connexion !");

                return true;
            } else if (error instanceof ServerError) {
                // A 409 shows the server's own response body text, taken out by VolleyFunction,
                // instead of a fixed message.
                if (error.networkResponse.statusCode == 409) {
                    Alerte.getAlerte(context, false, VolleyFunction.getResponseBodyFromVolleyError(error));
                    return true;
                } else {
                    Alerte.getAlerte(context, false, "Le serveur ne r\u00e9pond pas. Veuillez r\u00e9essayer !!");
                    return true;

                }
            } else if (error instanceof AuthFailureError) {
                if (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 403) {
                    // A 401 or 403 gets a message that VolleyFunction picks from the status code.
                    // Any other authentication failure is treated as a connection problem.
                    String msg = VolleyFunction.getAuthenificationMessage(error.networkResponse.statusCode);
                    Alerte.getAlerte(context, false, msg);
                    return true;
                } else {
                    Alerte.getAlerte(context, false, "Veuillez v\u00e9rifier votre connexion !");
                    return true;
                }
            } else if (error instanceof ParseError) {
                Alerte.getAlerte(context, false, "Veuillez r\u00e9essayer !!");
                return true;
            } else if (error instanceof NoConnectionError) {
                Alerte.getAlerte(context, false, "Veuillez v\u00e9rifier votre connexion !");
                return true;
            } else if (error instanceof TimeoutError) {
                Alerte.getAlerte(context, false, "D\u00e9lai de connection d\u00e9pass\u00e9! V\u00e9rifiez votre connexion Internet.");
                return true;
            } else return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }




    // fonction pour sauvegarder un paramètre
    public static void setPreferenceParam(Context context, Configuration param) {
        try {
            // This file also holds the stored date, so every configuration code shares one key
            // space with Config.Pref_DATE.
            SharedPreferences pref = context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            // c la ligne qui fait la sauvegarde des paramètres
            edit.putString(param.getCode(), param.getValeur());
            edit.commit();
        } catch (Exception e) {
            // permet d'afficher l'origine d'une exception
            e.printStackTrace();
        }
    }

    // will return value by parametres
    public static Configuration getConfigurationByParam(Context context, String code) {
        // If the lookup throws, the Configuration comes back with neither code nor value set. A
        // missing key gives the code with an empty value.
        Configuration param = new Configuration();
        String t = "";
        try {
            SharedPreferences pref = context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE);
            t = pref.getString(code, "");
            param.setCode(code);
            param.setValeur(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}
