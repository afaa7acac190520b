package com.ixsalin.dashbord.model;

/**
 * Holds one recap row: five text fields plus a visible flag. The flag is the Boolean wrapper, not
 * a primitive, so it has three states: true, false and null. It stays null after the no-argument
 * constructor until setVisible or the full constructor sets it.
 */
public class Recapitulatif {
    private String codBloc;
    private String libBloc;
    private String numIntv;
    private String pa1;
    private String pa2;
    /**
     * Being a Boolean, this can be null; using it where a primitive boolean is needed, as in if
     * (getVisible()), unboxes it and throws NullPointerException when unset.
     */
    private Boolean visible;

    public Recapitulatif() {
    }

    /**
     * The first five parameters are all String, so their order must match the field order exactly,
     * as the compiler cannot catch a swap.
     */
    public Recapitulatif(String codBloc, String libBloc, String numIntv, String pa1, String pa2, Boolean visible) {
        this.codBloc = codBloc;
        this.libBloc = libBloc;
        this.numIntv = numIntv;
        this.pa1 = pa1;
        this.pa2 = pa2;
        this.visible = visible;
    }

    @Override
    public String toString() {
        // Unlike the text fields, visible is printed without quotes, so a null flag shows as
        // visible=null.
        return "Recapitulatif{" +
                "codBloc='" + codBloc + '\'' +
                ", libBloc='" + libBloc + '\'' +
                ", numIntv='" + numIntv + '\'' +
                ", pa1='" + pa1 + '\'' +
                ", pa2='" + pa2 + '\'' +
                ", visible=" + visible +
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

    /**
     * Returns the wrapper as stored, which may be null.
     */
    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
