/*
 * Holds one HospitaliseSemaine row of four String fields: ca, jour, nbrAdm and nomJour.
 */
package com.ixsalin.dashbord.model;

/**
 * No constructor is declared, so the implicit no-arg one is the only way to create it and every
 * field is set through setters.
 */
public class HospitaliseSemaine {
    private String ca;
    private String jour;
    private String nbrAdm;
    private String nomJour;

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getJour() {
        return jour;
    }

    public void setJour(String jour) {
        this.jour = jour;
    }

    public String getNbrAdm() {
        return nbrAdm;
    }

    public void setNbrAdm(String nbrAdm) {
        this.nbrAdm = nbrAdm;
    }

    public String getNomJour() {
        return nomJour;
    }

    public void setNomJour(String nomJour) {
        this.nomJour = nomJour;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null'.
        return "HospitaliseSemaine{" +
                "ca='" + ca + '\'' +
                ", jour='" + jour + '\'' +
                ", nbrAdm='" + nbrAdm + '\'' +
                ", nomJour='" + nomJour + '\'' +
                '}';
    }
}
