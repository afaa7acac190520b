/*
 * Holds one Inter_Exter row of seven String fields: ca, nbLit, nbNuite and nbOccupe, then nbAcc,
 * nomSer and numSer. Instances are built empty or through the seven-argument constructor.
 * Numeric-looking values are kept as text, so callers must parse them before any arithmetic.
 */
package com.ixsalin.dashbord.model;

public class Inter_Exter {
    private String ca;
    private String nbLit;
    private String nbNuite;
    private String nbOccupe;

    /**
     * nbAcc starts a second group whose order the constructor and toString also follow.
     */
    private String nbAcc;
    private String nomSer;
    private String numSer;

    /**
     * Seven positional String arguments in field order; putting nomSer and numSer in swapped
     * places still compiles.
     */
    public Inter_Exter(String ca, String nbLit, String nbNuite, String nbOccupe, String nbAcc, String nomSer, String numSer) {
        this.ca = ca;
        this.nbLit = nbLit;
        this.nbNuite = nbNuite;
        this.nbOccupe = nbOccupe;
        this.nbAcc = nbAcc;
        this.nomSer = nomSer;
        this.numSer = numSer;
    }
    /**
     * Leaves all seven fields null until setters fill them.
     */
    public Inter_Exter() {}
    @Override
    public String toString() {
        // Prints all seven fields quoted, in field order.
        return "Inter_Exter{" +
                "ca='" + ca + '\'' +
                ", nbLit='" + nbLit + '\'' +
                ", nbNuite='" + nbNuite + '\'' +
                ", nbOccupe='" + nbOccupe + '\'' +
                ", nbAcc='" + nbAcc + '\'' +
                ", nomSer='" + nomSer + '\'' +
                ", numSer='" + numSer + '\'' +
                '}';
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getNbLit() {
        return nbLit;
    }

    public void setNbLit(String nbLit) {
        this.nbLit = nbLit;
    }

    public String getNbNuite() {
        return nbNuite;
    }

    public void setNbNuite(String nbNuite) {
        this.nbNuite = nbNuite;
    }

    public String getNbOccupe() {
        return nbOccupe;
    }

    public void setNbOccupe(String nbOccupe) {
        this.nbOccupe = nbOccupe;
    }

    public String getNbAcc() {
        return nbAcc;
    }

    public void setNbAcc(String nbAcc) {
        this.nbAcc = nbAcc;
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
}
