/*
 * Shared settings read as static values: a service address, module and preference keys, relative
 * request paths, and three year strings. Only PARAM and IS_DEBUGGING are final; every other field
 * is a mutable static, so a reassignment anywhere is seen by every later reader in the process.
 */
package com.ixsalin.dashbord.param;

import com.ixsalin.dashbord.helper.OtherFunction;

public class Config {
    public static final String PARAM = "param";
    /**
     * A Boolean wrapper constant, so it unboxes wherever a primitive boolean is needed.
     */
    public static final Boolean IS_DEBUGGING = true;
    public static String SERVEUR_CSYS_CORE = "http://203.0.113.10:8084/dmi-core/DossierSoinWSService?wsdl";
    public static String MODULE = "Dashbord";
    public static String MODULE_REST = "Dashbord_Rest";
    public static String PREFERENCES = "PREF";
    public static String Pref_DATE = "DATE";
    public static String URL_MED = "/dashboard-core/api/tracabilite_medecin?flag=CA_moyen_clinique_medecin_mois_mois_1_mois_2&codmed=0";
    public static String URL_Tendance = "/dashboard-core/api/tracabilite_bloc?flag=tendance_bloc_annee_annee_1&codmed=0";
    /**
     * Ends partway through the flag value, so the path is only complete once a suffix is appended
     * after "recap_".
     */
    public static String URL_AchatStock = "/dashboard-core/api/retard_infirmier?flag=recap_";
    public static String URL_STERILISATION="/dashboard-core/api/sterilisation?flag=recap_sterilisation&codmed=0";
    public static String URL_STERILISATION_WEB="/dashboard_web/Sterilisation?function=statistiqueSterilisation";
    /**
     * Ends with an open date_debut= parameter, so a value must be appended before the path is
     * usable; URL_PATIENT likewise ends with annee=.
     */
    public static String URL_MARGE_PHAR="/dashboard-core/api/margeph?date_debut=";
    public static String URL_PATIENT="/dashboard_web/StatistiquePatient?type=consult&function=getStatistiquePatients&annee=";
    /**
     * Evaluated once, during class initialization, with offsets -2, -1 and 0 on these three lines,
     * then turned into text with String.valueOf; they are not recomputed later in a long-running
     * process unless reassigned.
     */
    public static String LASTPREVIOUSYEAR = String.valueOf(OtherFunction.getPreviousYear(-2));
    public static String LASTYEAR = String.valueOf(OtherFunction.getPreviousYear(-1));
    public static String THISYEAR = String.valueOf(OtherFunction.getPreviousYear(0));
    /**
     * Holds the same path as URL_GRH on the next line; changing one does not change the other.
     */
    public static String URL_GRH_MANAR = "/dashboard_web/GRH?function=statAncienSessionClot";
    public static String URL_GRH="/dashboard_web/GRH?function=statAncienSessionClot";
    public static String URL_FORFAIT_SUUPLEMENTAIRE="/dashboard-core/api/retard_infirmier?flag=GRH_Forfait_suplementaire_par_service&codmed=0";
}
