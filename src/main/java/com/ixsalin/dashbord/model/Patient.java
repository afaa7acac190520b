package com.ixsalin.dashbord.model;

/**
 * One value of the patient statistics; the field name is the JSON key.
 */
public class Patient {
    private String valeur;

    public Patient() {
    }

    public String getValeur() {
        return valeur;
    }
}
