/*
 * Holds the fields of one login reply as plain get/set pairs, with no check on any value.
 */
package com.ixsalin.dashbord.model;

/**
 * Reply of the Authentification call. actif stays false unless a complete user row was read.
 */
public class Authentification {
    /**
     * The five text fields start null, unlike those of User, which start as empty strings.
     */
    private String userName;
    private String passWord;
    private String codeMedecinInfirmier;
    private String grp;
    private String description;
    /**
     * Starts as Boolean.FALSE rather than null, so getActif gives a usable value before any set;
     * only setActif(null) makes it null, and unboxing that would throw NullPointerException.
     */
    private Boolean actif = Boolean.FALSE;

    public Authentification() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCodeMedecinInfirmier() {
        return codeMedecinInfirmier;
    }

    public void setCodeMedecinInfirmier(String codeMedecinInfirmier) {
        this.codeMedecinInfirmier = codeMedecinInfirmier;
    }

    public String getGrp() {
        return grp;
    }

    public void setGrp(String grp) {
        this.grp = grp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getActif() {
        return actif;
    }

    public void setActif(Boolean actif) {
        this.actif = actif;
    }
}
