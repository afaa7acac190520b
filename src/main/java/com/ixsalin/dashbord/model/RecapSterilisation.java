package com.ixsalin.dashbord.model;

/**
 * Keeps one sterilisation recap row as six text fields: an id, a designation, a year and month
 * pair, and two counters. Nothing is parsed, so a year such as "2023" or a count such as "12"
 * stays a string and must be converted before any arithmetic or date logic. Tendance holds the
 * same fields minus designation.
 */
public class RecapSterilisation {
    private String id;
    private String designation;
    private String annee;
    private String mois;
    private String realiser;
    private String planifierNonRealiser;

    /**
     * All six parameters are String and are stored in the declared order, so a misordered call,
     * such as passing mois before annee, compiles without complaint.
     */
    public RecapSterilisation(String id, String designation, String annee, String mois, String realiser, String planifierNonRealiser) {
        this.id = id;
        this.designation = designation;
        this.annee = annee;
        this.mois = mois;
        this.realiser = realiser;
        this.planifierNonRealiser = planifierNonRealiser;
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public RecapSterilisation() {
    }

    @Override
    public String toString() {
        // Nulls appear as 'null' between the quotes.
        return "RecapSterilisation{" +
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
