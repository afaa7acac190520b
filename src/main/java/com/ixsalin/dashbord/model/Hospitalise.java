/*
 * Holds one Hospitalise row of three strings, libNat, mnt and nbr, built empty or with all three
 * at once.
 */
package com.ixsalin.dashbord.model;

public class Hospitalise {
    private String libNat;
    private String mnt;
    private String nbr;
    
    public Hospitalise() {
        
    }
    
    /**
     * Order is libNat, mnt, nbr; all are String, so mnt and nbr can be swapped without a compile
     * error.
     */
    public Hospitalise(String libNat, String mnt, String nbr) {
        this.libNat = libNat;
        this.mnt = mnt;
        this.nbr = nbr;
    }
    
    @Override
    public String toString() {
        return "Hospitalise{" +
            "libNat='" + libNat + '\'' +
            ", mnt='" + mnt + '\'' +
            ", nbr='" + nbr + '\'' +
            '}';
    }
    
    public String getLibNat() {
        return libNat;
    }
    
    public void setLibNat(String libNat) {
        this.libNat = libNat;
    }
    
    public String getMnt() {
        return mnt;
    }
    
    public void setMnt(String mnt) {
        this.mnt = mnt;
    }
    
    public String getNbr() {
        return nbr;
    }
    
    public void setNbr(String nbr) {
        this.nbr = nbr;
    }
}
