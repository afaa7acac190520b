package com.ixsalin.dashbord.model;

/**
 * Stores one trend point: an id, a year and month, and two counters, all as text. It has the same
 * fields as RecapSterilisation except designation, but the two classes share no type, so values
 * must be copied field by field between them.
 */
public class Tendance {
    private String id;
    private String annee;
    private String mois;
    private String realiser;
    private String planifierNonRealiser;

    /**
     * Five String parameters stored in declared order; annee and mois must be passed in that order
     * because the compiler cannot tell them apart.
     */
    public Tendance(String id, String annee, String mois, String realiser, String planifierNonRealiser) {
        this.id = id;
        this.annee = annee;
        this.mois = mois;
        this.realiser = realiser;
        this.planifierNonRealiser = planifierNonRealiser;
    }

    /**
     * Leaves all fields null.
     */
    public Tendance() {
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes.
        return "Tendance{" +
                "id='" + id + '\'' +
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
