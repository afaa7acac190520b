package com.ixsalin.dashbord.model;

/**
 * One dashboard parameter value (room count or CA per room), as text.
 */
public class Chambre {
    private String valeur;

    public Chambre() {
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
