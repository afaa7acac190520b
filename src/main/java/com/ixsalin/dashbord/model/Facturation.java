/*
 * Holds the code, label and value of one billing-delay row as strings, set one by one, with no
 * conversion of the minutes they hold.
 */
package com.ixsalin.dashbord.model;

/**
 * Billing waiting time: valeur and description hold minutes as text.
 */
public class Facturation {
    private String code;
    private String description;
    private String valeur;

    /**
     * With only this constructor, every field stays null until its setter runs.
     */
    public Facturation() {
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
