package com.ixsalin.dashbord.model;

/**
 * An emergency admission: montant holds its hour as text, id a count per hour.
 */
public class Service {
    private String montant;
    private int id;

    public Service() {
    }

    public String getMontant() {
        return montant;
    }

    public void setMontant(String montant) {
        this.montant = montant;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
