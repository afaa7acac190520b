/*
 * Carries one turnover figure as plain strings, filled either by the five-argument constructor or
 * field by field through the setters, with nothing parsed or checked.
 */
package com.ixsalin.dashbord.model;

/**
 * Turnover of one month of one year; every value is text.
 */
public class CaFacture {
    private String annee;
    private String ca;
    private String id;
    private String mois;
    private String type;

    public CaFacture() {
    }

    /**
     * Takes the values in the order annee, ca, id, mois, type; as all five are String, a swapped
     * pair still compiles and is stored as given.
     */
    public CaFacture(String annee, String ca, String id, String mois, String type) {
        this.annee = annee;
        this.ca = ca;
        this.id = id;
        this.mois = mois;
        this.type = type;
    }

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMois() {
        return mois;
    }

    public void setMois(String mois) {
        this.mois = mois;
    }

    public void setType(String type) {
        this.type = type;
    }
}
