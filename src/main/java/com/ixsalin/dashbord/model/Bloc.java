/*
 * Holds one Bloc record with six String fields, built either empty or with all six at once. The
 * fields are public and also have getters and setters, so direct writes and setter calls change
 * the same storage.
 */
package com.ixsalin.dashbord.model;

public class Bloc {
    public String codBloc;
    public String libBloc;
    public String numIntv;
    public String pa1;
    public String pa2;
    /**
     * visible is stored as text rather than a boolean, so callers compare its string value.
     */
    public String visible;
    
    public Bloc(){
        
    }
    
    /**
     * Arguments follow field order and are all String, so a swapped pair such as pa1 and pa2 still
     * compiles.
     */
    public Bloc(String codBloc, String libBloc, String numIntv, String pa1, String pa2, String visible) {
        this.codBloc = codBloc;
        this.libBloc = libBloc;
        this.numIntv = numIntv;
        this.pa1 = pa1;
        this.pa2 = pa2;
        this.visible = visible;
    }
    
    @Override
    public String toString() {
        return "Bloc{" +
            "codBloc='" + codBloc + '\'' +
            ", libBloc='" + libBloc + '\'' +
            ", numIntv='" + numIntv + '\'' +
            ", pa1='" + pa1 + '\'' +
            ", pa2='" + pa2 + '\'' +
            ", visible='" + visible + '\'' +
            '}';
    }
    
    public String getCodBloc() {
        return codBloc;
    }
    
    public void setCodBloc(String codBloc) {
        this.codBloc = codBloc;
    }
    
    public String getLibBloc() {
        return libBloc;
    }
    
    public void setLibBloc(String libBloc) {
        this.libBloc = libBloc;
    }
    
    public String getNumIntv() {
        return numIntv;
    }
    
    public void setNumIntv(String numIntv) {
        this.numIntv = numIntv;
    }
    
    public String getPa1() {
        return pa1;
    }
    
    public void setPa1(String pa1) {
        this.pa1 = pa1;
    }
    
    public String getPa2() {
        return pa2;
    }
    
    public void setPa2(String pa2) {
        this.pa2 = pa2;
    }
    
    public String getVisible() {
        return visible;
    }
    
    public void setVisible(String visible) {
        this.visible = visible;
    }
}
