/*
 * Holds the stored user's name, password, doctor or nurse code, label, group and active flag, read
 * and written only through get/set pairs.
 */
package com.ixsalin.dashbord.model;

/**
 * The logged-in user, as stored in the user table. A new User is inactive.
 */
public class User {
    /**
     * Every text field starts as an empty string and active starts as FALSE, so a fresh User
     * returns no null; only an explicit set of null changes that.
     */
    private String userName = "";
    private String passWord = "";
    private String codeMedecinInfirmier = "";
    private String description = "";
    private String grp = "";
    /**
     * getActive returns the boxed Boolean; unboxing it is safe unless setActive(null) was called.
     */
    private Boolean active = Boolean.FALSE;

    public User() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGrp() {
        return grp;
    }

    public void setGrp(String grp) {
        this.grp = grp;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
