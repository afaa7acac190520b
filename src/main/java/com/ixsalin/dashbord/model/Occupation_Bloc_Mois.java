/*
 * Holds a duree and a dateReservation, both as plain text with private fields. Here
 * dateReservation is a String, unlike the DateReservation object used in Occupation_Bloc, so the
 * two types cannot be assigned to each other directly.
 */
package com.ixsalin.dashbord.model;

public class Occupation_Bloc_Mois {
    private String duree;
    private String dateReservation;

    public Occupation_Bloc_Mois() {
    }

    /**
     * Argument order is duree first, then dateReservation; both are String, so reversing them
     * compiles silently.
     */
    public Occupation_Bloc_Mois(String duree, String dateReservation) {
        this.duree = duree;
        this.dateReservation = dateReservation;
    }

    @Override
    public String toString() {
        return "Occupation_Bloc_Heure{" +
                "duree='" + duree + '\'' +
                "dateReservation='" + dateReservation + '\'' +
                '}';
    }

    public String getDateReservation() {
        return dateReservation;
    }

    public void setDateReservation(String dateReservation) {
        this.dateReservation = dateReservation;
    }

    public String getDuree() {
        return duree;
    }

    public void setDuree(String duree) {
        this.duree = duree;
    }
}
