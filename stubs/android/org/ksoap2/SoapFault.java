// Small stand-in for ksoap2-android's SoapFault, written from the app's calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP fault returned by the server; the app reads only faultstring. */
public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
