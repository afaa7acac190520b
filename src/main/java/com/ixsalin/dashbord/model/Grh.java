/*
 * Holds one indicator's code, label and value as strings; code has a getter but no setter, so the
 * methods shown never change it from null.
 */
package com.ixsalin.dashbord.model;

/**
 * A human-resources indicator; the field names are the JSON keys.
 */
public class Grh {
    private String code;
    private String description;
    private String valeur;

    public Grh() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
