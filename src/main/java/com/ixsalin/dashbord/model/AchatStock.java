/*
 * Holds one AchatStock row of six String fields: id, designation, annee, mois, realiser and
 * planifierNonRealiser. Instances are built empty and filled by setters, or built with all six
 * values at once. No value is parsed or checked, so numeric-looking fields stay text until a
 * caller converts them.
 */
package com.ixsalin.dashbord.model;

public class AchatStock {
    private String id;
    private String designation;
    private String annee;
    private String mois;
    private String realiser;
    private String planifierNonRealiser;

    /**
     * Leaves every field null until a setter runs.
     */
    public AchatStock(){

    }

    /**
     * Arguments follow field order and are all String, so a swapped annee and mois still compiles
     * and stores the wrong values.
     */
    public AchatStock(String id, String designation, String annee, String mois, String realiser, String planifierNonRealiser) {
        this.id = id;
        this.designation = designation;
        this.annee = annee;
        this.mois = mois;
        this.realiser = realiser;
        this.planifierNonRealiser = planifierNonRealiser;
    }

    /**
     * Each value is wrapped in single quotes; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AchatStock{" +
                "id='" + id + '\'' +
                ", designation='" + designation + '\'' +
                ", annee='" + annee + '\'' +
                ", mois='" + mois + '\'' +
                ", realiser='" + realiser + '\'' +
                ", planifierNonRealiser='" + planifierNonRealiser + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getMois() {
        return mois;
    }

    public void setMois(String mois) {
        this.mois = mois;
    }

    public String getRealiser() {
        return realiser;
    }

    public void setRealiser(String realiser) {
        this.realiser = realiser;
    }

    public String getPlanifierNonRealiser() {
        return planifierNonRealiser;
    }

    public void setPlanifierNonRealiser(String planifierNonRealiser) {
        this.planifierNonRealiser = planifierNonRealiser;
    }
}
