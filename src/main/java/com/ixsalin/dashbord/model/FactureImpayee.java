/*
 * Holds one FactureImpayee record of six String fields, built empty or through the six-argument
 * constructor and read back through getters. Amounts such as mntCli and mntHo stay text and are
 * never converted here.
 */
package com.ixsalin.dashbord.model;

public class FactureImpayee {
    private String numDoss;
    private String avance;
    private String prenom;
    private String nomCli;
    private String mntCli;
    private String mntHo;

    /**
     * Parameter order differs from field order: avance comes first, then numDoss. A caller that
     * follows the field list passes the two in the wrong slots without a compile error.
     */
    public FactureImpayee(String avance,String numDoss,String prenom,String nomCli,String mntCli, String mntHo) {
        this.numDoss = numDoss;
        this.avance = avance;
        this.prenom = prenom;
        this.nomCli = nomCli;
        this.mntCli = mntCli;
        this.mntHo = mntHo;
    }

    public FactureImpayee() {
    }

    /**
     * Prints avance first, in constructor order rather than field order.
     */
    @Override
    public String toString() {
        return "FactureImpayee{" +
                "avance='" + avance + '\'' +
                ", numDoss='" + numDoss + '\'' +
                ", prenom='" + prenom + '\'' +
                ", nomCli='" + nomCli + '\'' +
                ", mntCli='" + mntCli + '\'' +
                ", mntHo='" + mntHo + '\'' +
                '}';
    }

    public String getAvance() {
        return avance;
    }

    public void setAvance(String avance) {
        this.avance = avance;
    }

    public String getNumDoss() {
        return numDoss;
    }

    public void setNumDoss(String numDoss) {
        this.numDoss = numDoss;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getMntCli() {
        return mntCli;
    }

    public void setMntCli(String mntCli) {
        this.mntCli = mntCli;
    }

    public String getMntHo() {
        return mntHo;
    }

    public void setMntHo(String mntHo) {
        this.mntHo = mntHo;
    }

    public String getNomCli() {
        return nomCli;
    }

    public void setNomCli(String nomCli) {
        this.nomCli = nomCli;
    }
}
