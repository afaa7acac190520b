/*
 * Carries one row of block occupation: a reservation date and a block as objects, plus four text
 * fields. The fields are public and also have getters and setters, so code may read or change them
 * either way and both see the same state. Nothing is validated, and the no-argument constructor
 * leaves every field null.
 */
package com.ixsalin.dashbord.model;

public class Occupation_Bloc {
    /**
     * Fields are public, so a direct assignment bypasses the setters entirely; any logic later
     * added to a setter would not run for those writes.
     */
    public DateReservation dateReservation;
    public String duree;
    public String inoccupation;
    public Bloc numBloc;
    public String row;
    public String salle;

    /**
     * Four of the six parameters are String, so mixing up duree, inoccupation, row and salle
     * compiles without complaint; order follows the field declarations.
     */
    public Occupation_Bloc(DateReservation dateReservation, String duree, String inoccupation, Bloc numBloc, String row, String salle) {
        this.dateReservation = dateReservation;
        this.duree = duree;
        this.inoccupation = inoccupation;
        this.numBloc = numBloc;
        this.row = row;
        this.salle = salle;
    }

    public Occupation_Bloc() {
    }

    @Override
    public String toString() {
        // The two object fields are turned into text by their own toString and still wrapped in
        // quotes; an unset one prints as 'null'.
        return "Occupation_Bloc{" +
                "dateReservation='" + dateReservation + '\'' +
                ", duree='" + duree + '\'' +
                ", inoccupation='" + inoccupation + '\'' +
                ", numBloc='" + numBloc + '\'' +
                ", row='" + row + '\'' +
                ", salle='" + salle + '\'' +
                '}';
    }

    public DateReservation getDateReservation() {
        return dateReservation;
    }

    public void setDateReservation(DateReservation dateReservation) {
        this.dateReservation = dateReservation;
    }

    public String getDuree() {
        return duree;
    }

    public void setDuree(String duree) {
        this.duree = duree;
    }

    public String getInoccupation() {
        return inoccupation;
    }

    public void setInoccupation(String inoccupation) {
        this.inoccupation = inoccupation;
    }

    public Bloc getNumBloc() {
        return numBloc;
    }

    public void setNumBloc(Bloc numBloc) {
        this.numBloc = numBloc;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getSalle() {
        return salle;
    }

    public void setSalle(String salle) {
        this.salle = salle;
    }
}
