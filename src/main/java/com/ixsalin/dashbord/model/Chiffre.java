/*
 * Pairs a name with a value, both kept as strings; nothing here parses or checks the value.
 */
package com.ixsalin.dashbord.model;

public class Chiffre {
    private String nom_chiffre;
    private String val_chiffre;
    
    /**
     * The name comes first, then the value; both are String, so swapping them still compiles.
     */
    public Chiffre(String nom_chiffre, String val_chiffre) {
        this.nom_chiffre = nom_chiffre;
        this.val_chiffre = val_chiffre;
    }
    
    public Chiffre() {
    }
    
    @Override
    public String toString() {
        return "Chiffre{" +
            "nom_chiffre='" + nom_chiffre +
            ", val_chiffre='" + val_chiffre +
            '}';
    }
    
    public String getNom_chiffre() {
        return nom_chiffre;
    }
    
    public void setNom_chiffre(String nom_chiffre) {
        this.nom_chiffre = nom_chiffre;
    }
    
    public String getVal_chiffre() {
        return val_chiffre;
    }
    
    public void setVal_chiffre(String val_chiffre) {
        this.val_chiffre = val_chiffre;
    }
}
