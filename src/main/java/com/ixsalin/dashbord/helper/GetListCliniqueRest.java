/*
 * Builds a second fixed list with the same eight names and third strings, but with ids 100 to 107
 * and every address on port 3000. The list goes through GetListClinique.pointAtServer, which is
 * reachable because both classes share a package, so the dashbord.server property redirects these
 * addresses too.
 */
package com.ixsalin.dashbord.helper;

import com.ixsalin.dashbord.model.Clinique;

import java.util.ArrayList;

public class GetListCliniqueRest {

    public static ArrayList<Clinique> getListCliniqueStatique() {
        Boolean isDown = false;
        ArrayList<Clinique>  listClinique = new ArrayList<>();

        listClinique.add( new Clinique(100,"CliniqueA","PASSWORD_1","http://203.0.113.1:3000","http://203.0.113.1:3000",isDown));
        listClinique.add( new Clinique(101,"CliniqueB","PASSWORD_2","http://203.0.113.2:3000","http://203.0.113.2:3000",isDown));
        listClinique.add( new Clinique(102,"CliniqueC","PASSWORD_3","http://203.0.113.3:3000","http://203.0.113.3:3000",isDown));
        listClinique.add( new Clinique(103,"CliniqueD","PASSWORD_4","http://203.0.113.4:3000","http://203.0.113.4:3000",isDown));
        listClinique.add( new Clinique(104,"CliniqueE","PASSWORD_5","http://203.0.113.5:3000","http://203.0.113.5:3000",isDown));
        listClinique.add( new Clinique(105,"CliniqueF","PASSWORD_6","http://203.0.113.6:3000","http://203.0.113.6:3000",isDown));
        listClinique.add( new Clinique(106,"CliniqueG","PASSWORD_7","http://203.0.113.7:3000","http://203.0.113.7:3000",isDown));
        listClinique.add( new Clinique(107,"CliniqueH","PASSWORD_8","http://203.0.113.8:3000","http://203.0.113.8:3000",isDown));

        return GetListClinique.pointAtServer(listClinique);
    }

}
