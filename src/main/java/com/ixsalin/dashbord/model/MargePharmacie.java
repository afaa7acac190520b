/*
 * Holds one MargePharmacie row of six String fields, vente, quantite, achat, dim, annee and id,
 * built empty or with all six in that order. Nothing is parsed, so arithmetic on vente or achat
 * needs conversion first.
 */
package com.ixsalin.dashbord.model;

public class MargePharmacie {
    private String vente;
    private String  quantite;
    private String achat;
    private String dim;
    private String annee;
    private String id;

    /**
     * All six parameters are String and follow field order, so swapped arguments still compile and
     * store values in the wrong fields.
     */
    public MargePharmacie(String vente, String quantite, String achat, String dim, String annee, String id) {
        this.vente = vente;
        this.quantite = quantite;
        this.achat = achat;
        this.dim = dim;
        this.annee = annee;
        this.id = id;
    }

    public MargePharmacie() {
    }

    @Override
    public String toString() {
        // The printed label is "Marge", not the class name, so searches in printed output should
        // look for that text.
        return "Marge{" +
                "vente='" + vente +
                ", quantite='" + quantite +
                ", achat='" + achat +
                ", dim='" + dim +
                ", annee='" + annee +
                ", id='" + id +
                '}';
    }

    public String getVente() {
        return vente;
    }

    public void setVente(String vente) {
        this.vente = vente;
    }

    public String getQuantite() {
        return quantite;
    }

    public void setQuantite(String quantite) {
        this.quantite = quantite;
    }

    public String getAchat() {
        return achat;
    }

    public void setAchat(String achat) {
        this.achat = achat;
    }

    public String getDim() {
        return dim;
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
