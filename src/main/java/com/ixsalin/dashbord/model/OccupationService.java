/*
 * Plain data holders for one service's occupation figures, with five text fields set through the
 * all-argument constructor or one by one through setters. No field is parsed, checked or given a
 * default, so a no-argument instance keeps every field null until a setter runs.
 */
package com.ixsalin.dashbord.model;

public class OccupationService {

    private String nbr;
    private String nbrchambre;
    private String nomSer;
    private String numSer;
    private String nbLit;

    public OccupationService() {
    }

    /**
     * Arguments are taken in field order, and since all five are String, swapping two of them
     * still compiles and goes unnoticed.
     */
    public OccupationService(String nbr, String nbrchambre, String nomSer, String numSer, String nbLit) {
        this.nbr = nbr;
        this.nbrchambre = nbrchambre;
        this.nomSer = nomSer;
        this.numSer = numSer;
        this.nbLit = nbLit;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an unset field prints as nbr='null' rather
        // than being left out.
        return "OccupationService{" +
                "nbr='" + nbr + '\'' +
                ", nbrchambre='" + nbrchambre + '\'' +
                ", nomSer='" + nomSer + '\'' +
                ", numSer='" + numSer + '\'' +
                ", nbLit='" + nbLit + '\'' +
                '}';
    }

    public String getNbr() {
        return nbr;
    }

    public void setNbr(String nbr) {
        this.nbr = nbr;
    }

    public String getNbrchambre() {
        return nbrchambre;
    }

    public void setNbrchambre(String nbrchambre) {
        this.nbrchambre = nbrchambre;
    }

    public String getNomSer() {
        return nomSer;
    }

    public void setNomSer(String nomSer) {
        this.nomSer = nomSer;
    }

    public String getNumSer() {
        return numSer;
    }

    public void setNumSer(String numSer) {
        this.numSer = numSer;
    }

    public String getNbLit() {
        return nbLit;
    }

    public void setNbLit(String nbLit) {
        this.nbLit = nbLit;
    }
}
