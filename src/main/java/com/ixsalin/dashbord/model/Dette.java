/*
 * Carries the code, label, nature and amount of one debt entry as strings, filled by the
 * four-argument constructor or the setters.
 */
package com.ixsalin.dashbord.model;

/**
 * A supplier debt or purchase amount, as text.
 */
public class Dette {
    private String code;
    private String description;
    private String nature;
    private String valeur;

    public Dette() {
    }

    /**
     * Order is code, description, nature, valeur; as every parameter is String, swapped arguments
     * still compile, and nothing is parsed, so valeur may hold any text.
     */
    public Dette(String code, String description, String nature, String valeur) {
        this.code = code;
        this.description = description;
        this.nature = nature;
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

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
