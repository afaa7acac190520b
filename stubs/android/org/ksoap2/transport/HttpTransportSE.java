// Small stand-in for ksoap2-android's HttpTransportSE, written from the app's calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Posts a SOAP 1.1 envelope over HTTP and parses the reply into envelope.bodyIn. */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    /** The URL is only used by call(), so any string (even "") is accepted here. */
    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    /** timeout: connect and read timeout in milliseconds. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Throws IOException on a transport failure, an error status without an xml body, or an unparsable
     * reply; a SOAP fault (status 200, or an error status with an xml body) lands in bodyIn.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.writeRequest().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            c.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
            c.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(request);
            }
            int status = c.getResponseCode();
            String type = c.getContentType();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null || status != 200 && (type == null || !type.contains("xml")))
                throw new IOException("HTTP " + status + " from " + url);
            try (InputStream body = in) {
                envelope.readResponse(body);
            }
        } finally {
            c.disconnect();
        }
    }
}
