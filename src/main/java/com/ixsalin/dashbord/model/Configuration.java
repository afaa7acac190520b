package com.ixsalin.dashbord.model;

/**
 * A key/value pair kept in the PREF shared preferences.
 */
public class Configuration {
    private String code;
    private String valeur;

    public Configuration() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
