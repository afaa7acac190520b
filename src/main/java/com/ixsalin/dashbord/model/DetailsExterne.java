/*
 * Holds one DetailsExterne record of six String fields plus a nested Nation object. No constructor
 * is declared, so instances start with every field null and are filled through setters.
 */
package com.ixsalin.dashbord.model;

public class DetailsExterne {
    private String adrCli;
    private String mntCli;
    /**
     * Held as a Nation object rather than a code, so its codNat and libNat come with it; null
     * until setNation is called.
     */
    private Nation nation;
    private String nomCli;
    private String numDoss;
    private String prenom;
    private String solde;
    
    /**
     * nation is printed through Nation.toString without surrounding quotes, and as null when it is
     * unset.
     */
    @Override
    public String toString() {
        return "DetailsExterne{" +
            "adrCli='" + adrCli + '\'' +
            ", mntCli='" + mntCli + '\'' +
            ", nation=" + nation +
            ", nomCli='" + nomCli + '\'' +
            ", numDoss='" + numDoss + '\'' +
            ", prenom='" + prenom + '\'' +
            ", solde='" + solde + '\'' +
            '}';
    }
    
    public String getAdrCli() {
        return adrCli;
    }
    
    public void setAdrCli(String adrCli) {
        this.adrCli = adrCli;
    }
    
    public String getMntCli() {
        return mntCli;
    }
    
    public void setMntCli(String mntCli) {
        this.mntCli = mntCli;
    }
    
    public Nation getNation() {
        return nation;
    }
    
    /**
     * Stores the reference given, so later changes to that Nation object show here.
     */
    public void setNation(Nation nation) {
        this.nation = nation;
    }
    
    public String getNomCli() {
        return nomCli;
    }
    
    public void setNomCli(String nomCli) {
        this.nomCli = nomCli;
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
    
    public String getSolde() {
        return solde;
    }
    
    public void setSolde(String solde) {
        this.solde = solde;
    }
}
