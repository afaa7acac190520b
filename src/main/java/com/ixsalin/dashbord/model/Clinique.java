/*
 * Holds one clinic's identity and server addresses, built whole by the six-argument constructor or
 * blank by the no-argument one; the two URLs and the active flag can change later through setters,
 * while id, name and code stay as built.
 */
package com.ixsalin.dashbord.model;

import java.io.Serializable;

/**
 * A clinic of the static lists: its code is what the user types, urlCli the server base.
 * Serializable so that it can travel as an Intent extra.
 */
public class Clinique implements Serializable {
    private int idCli;
    /**
     * Text fields start as empty strings, so getters on a blank clinic return "" rather than null;
     * the full constructor stores whatever it is given, null included.
     */
    private String nomCli = "";
    private String codCli = "";
    private String urlCli = "";
    private String urlLocalCli = "";
    private Boolean active = Boolean.FALSE;

    /**
     * A blank, inactive clinic.
     */
    public Clinique() {
    }

    public Clinique(int idCli, String nomCli, String codCli, String urlCli, String urlLocalCli, Boolean active) {
        this.idCli = idCli;
        this.nomCli = nomCli;
        this.codCli = codCli;
        this.urlCli = urlCli;
        this.urlLocalCli = urlLocalCli;
        this.active = active;
    }

    @Override
    public String toString() {
        // urlLocalCli is left out of this text.
        return "Clinique{" +
            "idCli=" + idCli +
            ", nomCli='" + nomCli + '\'' +
            ", codCli='" + codCli + '\'' +
            ", urlCli='" + urlCli + '\'' +
            ", active=" + active +
            '}';
    }

    public int getIdCli() {
        return idCli;
    }

    public String getNomCli() {
        return nomCli;
    }

    public String getCodCli() {
        return codCli;
    }

    public String getUrlCli() {
        return urlCli;
    }

    public void setUrlCli(String urlCli) {
        this.urlCli = urlCli;
    }

    public String getUrlLocalCli() {
        return urlLocalCli;
    }

    public void setUrlLocalCli(String urlLocalCli) {
        this.urlLocalCli = urlLocalCli;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
