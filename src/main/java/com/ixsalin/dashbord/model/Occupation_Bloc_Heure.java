/*
 * Pairs an heure value with a count-like nbr value, both kept as text in public fields that also
 * have getters and setters.
 */
package com.ixsalin.dashbord.model;

public class Occupation_Bloc_Heure {
    public String heure;
    public String nbr;

    /**
     * Leaves both fields null.
     */
    public Occupation_Bloc_Heure() {
    }

    public Occupation_Bloc_Heure(String heure, String nbr) {
        this.heure = heure;
        this.nbr = nbr;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes.
        return "Occupation_Bloc_Heure{" +
                "heure='" + heure + '\'' +
                ", nbr='" + nbr + '\'' +
                '}';
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    public String getNbr() {
        return nbr;
    }

    public void setNbr(String nbr) {
        this.nbr = nbr;
    }
}
