/*
 * Holds a pair of strings, ca and kc, built empty or with both at once.
 */
package com.ixsalin.dashbord.model;

public class KOperatoire {
    private String ca;
    private String kc;
    
    public KOperatoire() {
        
    }
    
    /**
     * ca comes first, then kc; both are String, so swapping them compiles.
     */
    public KOperatoire(String ca, String kc) {
        this.ca = ca;
        this.kc = kc;
    }
    
    @Override
    public String toString() {
        return "KOperatoire{" +
            "ca='" + ca + '\'' +
            ", kc='" + kc + '\'' +
            '}';
    }
    
    public String getCa() {
        return ca;
    }
    
    public void setCa(String ca) {
        this.ca = ca;
    }
    
    public String getKc() {
        return kc;
    }
    
    public void setKc(String kc) {
        this.kc = kc;
    }
}
