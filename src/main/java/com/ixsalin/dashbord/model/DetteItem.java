/*
 * Holds one DetteItem row of four String values, titre, nonRegles, echus and factures, built empty
 * or all at once; nothing parses or checks them.
 */
package com.ixsalin.dashbord.model;

public class DetteItem {
    private String titre;
    private String nonRegles;
    private String echus;
    private String factures;

    public DetteItem() {}

    /**
     * Arguments follow field order and are all String, so passing nonRegles and echus in swapped
     * order still compiles.
     */
    public DetteItem(String titre, String nonRegles, String echus, String factures) {
        this.titre = titre;
        this.nonRegles = nonRegles;
        this.echus = echus;
        this.factures = factures;
    }

    /**
     * Each value is single-quoted; unset fields print as 'null'.
     */
    @Override
    public String toString() {
        return "DetteItem{" +
            "titre='" + titre + '\'' +
            ", nonRegles='" + nonRegles + '\'' +
            ", echus='" + echus + '\'' +
            ", factures='" + factures + '\'' +
            '}';
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getNonRegles() {
        return nonRegles;
    }

    public void setNonRegles(String nonRegles) {
        this.nonRegles = nonRegles;
    }

    public String getEchus() {
        return echus;
    }

    public void setEchus(String echus) {
        this.echus = echus;
    }

    public String getFactures() {
        return factures;
    }

    public void setFactures(String factures) {
        this.factures = factures;
    }
}
