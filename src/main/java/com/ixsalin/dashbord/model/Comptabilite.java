/*
 * Carries one journal's code, label and count as strings, set through the three-argument
 * constructor or the setters, with no parsing or checks.
 */
package com.ixsalin.dashbord.model;

/**
 * A count of accounting entries per journal, as text.
 */
public class Comptabilite {
    private String code;
    private String description;
    private String valeur;

    public Comptabilite() {
    }

    /**
     * Arguments come in the order code, description, valeur; all three are String, so the compiler
     * does not catch a wrong order.
     */
    public Comptabilite(String code, String description, String valeur) {
        this.code = code;
        this.description = description;
        this.valeur = valeur;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
