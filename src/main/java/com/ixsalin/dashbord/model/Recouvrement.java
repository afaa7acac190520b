package com.ixsalin.dashbord.model;

/**
 * Holds one row of seven text values. Every value, including those named mnt1 to mntCli and
 * avance, is a String, so any sum or comparison needs parsing first, and a non-numeric value
 * surfaces only at that point.
 */
public class Recouvrement {
    private String avance;
    private String libSoc;
    private String mnt1;
    private String mnt2;
    private String mnt3;
    private String mntCli;
    private String numSoc;

    public Recouvrement() {
    }

    /**
     * Seven String parameters in field order; a swapped pair, such as mnt1 and mnt2, compiles and
     * silently stores the values in the wrong fields.
     */
    public Recouvrement(String avance, String libSoc, String mnt1, String mnt2, String mnt3, String mntCli, String numSoc) {
        this.avance = avance;
        this.libSoc = libSoc;
        this.mnt1 = mnt1;
        this.mnt2 = mnt2;
        this.mnt3 = mnt3;
        this.mntCli = mntCli;
        this.numSoc = numSoc;
    }

    @Override
    public String toString() {
        // Each value is quoted, so null shows as 'null' and an empty string as ''.
        return "Recouvrement{" +
                "avance='" + avance + '\'' +
                ", libSoc='" + libSoc + '\'' +
                ", mnt1='" + mnt1 + '\'' +
                ", mnt2='" + mnt2 + '\'' +
                ", mnt3='" + mnt3 + '\'' +
                ", mntCli='" + mntCli + '\'' +
                ", numSoc='" + numSoc + '\'' +
                '}';
    }

    public String getAvance() {
        return avance;
    }

    public void setAvance(String avance) {
        this.avance = avance;
    }

    public String getLibSoc() {
        return libSoc;
    }

    public void setLibSoc(String libSoc) {
        this.libSoc = libSoc;
    }

    public String getMnt1() {
        return mnt1;
    }

    public void setMnt1(String mnt1) {
        this.mnt1 = mnt1;
    }

    public String getMnt2() {
        return mnt2;
    }

    public void setMnt2(String mnt2) {
        this.mnt2 = mnt2;
    }

    public String getMnt3() {
        return mnt3;
    }

    public void setMnt3(String mnt3) {
        this.mnt3 = mnt3;
    }

    public String getMntCli() {
        return mntCli;
    }

    public void setMntCli(String mntCli) {
        this.mntCli = mntCli;
    }

    public String getNumSoc() {
        return numSoc;
    }

    public void setNumSoc(String numSoc) {
        this.numSoc = numSoc;
    }
}
