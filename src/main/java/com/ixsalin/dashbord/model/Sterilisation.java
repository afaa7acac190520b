/*
 * Holds one counter's code, label and value as strings, filled by the three-argument constructor
 * (code, description, valeur) or by the setters.
 */
package com.ixsalin.dashbord.model;

/**
 * A sterilisation counter; the field names are the JSON keys.
 */
public class Sterilisation {
    /**
     * code can be written through setCode and the constructor, but it has no getter.
     */
    private String code;
    private String description;
    private String valeur;

    public Sterilisation() {
    }

    public Sterilisation(String code, String description, String valeur) {
        this.code = code;
        this.description = description;
        this.valeur = valeur;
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
