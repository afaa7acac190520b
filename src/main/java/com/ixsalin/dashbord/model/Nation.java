/*
 * Holds a codNat and libNat pair; DetailsExterne keeps one as its nation field.
 */
package com.ixsalin.dashbord.model;

/**
 * No constructor is declared and the fields are public, so values can be set directly or through
 * setters.
 */
public class Nation {
    public String codNat;
    public String libNat;
    
    @Override
    public String toString() {
        return "Nation{" +
            "codNat='" + codNat + '\'' +
            ", libNat='" + libNat + '\'' +
            '}';
    }
    
    public String getCodNat() {
        return codNat;
    }
    
    public void setCodNat(String codNat) {
        this.codNat = codNat;
    }
    
    public String getLibNat() {
        return libNat;
    }
    
    public void setLibNat(String libNat) {
        this.libNat = libNat;
    }
}
