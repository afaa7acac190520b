/*
 * Holds one statistic with a text id and label and a boxed Float amount.
 */
package com.ixsalin.dashbord.model;

/**
 * A statistic of findallstat: id, label and amount.
 */
public class Indice {
    private String id;
    private String libelle;
    /**
     * Stays null until setMontant runs; unboxing a null getMontant result to float throws
     * NullPointerException.
     */
    private Float montant;

    public Indice() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public Float getMontant() {
        return montant;
    }

    public void setMontant(Float montant) {
        this.montant = montant;
    }
}
