/*
 * Builds a fixed list of eight clinics, each with an id, a name, a third string and two identical
 * base addresses, all marked as not down. Every call builds new objects and passes them through
 * pointAtServer, which can send all addresses to one host chosen by a system property.
 * GetListCliniqueRest reuses that redirection for its own list.
 */
package com.ixsalin.dashbord.helper;

import com.ixsalin.dashbord.model.Clinique;

import java.util.ArrayList;

public class GetListClinique {

    public static ArrayList<Clinique> getListCliniqueStatique() {
        Boolean isDown = false;
        ArrayList<Clinique>  listClinique = new ArrayList<>();

        listClinique.add( new Clinique(1,"CliniqueA","PASSWORD_1","http://203.0.113.1:8091","http://203.0.113.1:8091",isDown));
        listClinique.add( new Clinique(2,"CliniqueB","PASSWORD_2","http://203.0.113.2:8091","http://203.0.113.2:8091",isDown));
        listClinique.add( new Clinique(3,"CliniqueC","PASSWORD_3","http://203.0.113.3:8090","http://203.0.113.3:8090",isDown));
        listClinique.add( new Clinique(4,"CliniqueD","PASSWORD_4","http://203.0.113.4:8090","http://203.0.113.4:8090",isDown));
        listClinique.add( new Clinique(5,"CliniqueE","PASSWORD_5","http://203.0.113.5:8090","http://203.0.113.5:8090",isDown));
        listClinique.add( new Clinique(6,"CliniqueF","PASSWORD_6","http://203.0.113.6:8090","http://203.0.113.6:8090",isDown));
        listClinique.add( new Clinique(7,"CliniqueG","PASSWORD_7","http://203.0.113.7:8091","http://203.0.113.7:8091",isDown));
        listClinique.add( new Clinique(8,"CliniqueH","PASSWORD_8","http://203.0.113.8:8081","http://203.0.113.8:8081",isDown));

        // The rewrite runs on fresh objects each call, so repeated calls never redirect an address
        // twice.
        return pointAtServer(listClinique);
    }

    /**
     * When the system property dashbord.server names a host (e.g. 127.0.0.1, where
     * stubs/server runs), every address of the list points at that host; the ports stay.
     * Unset, the addresses stay as given.
     */
    static ArrayList<Clinique> pointAtServer(ArrayList<Clinique> listClinique) {
        String host = System.getProperty("dashbord.server");
        if (host != null) {
            for (Clinique clinique : listClinique) {
                clinique.setUrlCli(clinique.getUrlCli().replaceFirst("//[^:/]+", "//" + host));
                clinique.setUrlLocalCli(clinique.getUrlLocalCli().replaceFirst("//[^:/]+", "//" + host));
            }
        }
        return listClinique;
    }

}
