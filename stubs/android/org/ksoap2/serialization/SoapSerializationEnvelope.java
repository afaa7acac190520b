// Small stand-in for ksoap2-android's SoapSerializationEnvelope, written from the app's calls.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** SOAP 1.1 envelope: bodyOut is the request SoapObject, bodyIn the parsed reply. */
public class SoapSerializationEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;

    /** version is 110 (SOAP 1.1), the only one the app uses. */
    public SoapSerializationEnvelope(int version) {}

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request envelope: bodyOut in its namespace, Integer properties typed xsd:int, others xsd:string. */
    public String writeRequest() {
        SoapObject o = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><m:").append(o.name)
                .append(" xmlns:m=\"").append(escape(o.namespace)).append("\">");
        for (int i = 0; i < o.names.size(); i++) {
            Object v = o.values.get(i);
            String n = o.names.get(i);
            sb.append('<').append(n).append(" xsi:type=\"xsd:").append(v instanceof Integer ? "int" : "string")
                    .append("\">").append(escape(String.valueOf(v))).append("</").append(n).append('>');
        }
        return sb.append("</m:").append(o.name).append("></soap:Body></soap:Envelope>").toString();
    }

    /**
     * Parses a reply into bodyIn: a SoapFault, the first Body child as a SoapObject tree, or null when
     * Body is empty. Throws when the stream is not a SOAP 1.1 envelope.
     */
    public void readResponse(InputStream in) throws IOException {
        Element env;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder builder = f.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // throws on fatal errors without printing them
            env = builder.parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("unparsable SOAP reply: " + e.getMessage(), e);
        }
        if (!ENV.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()))
            throw new IOException("not a SOAP 1.1 envelope: " + env.getTagName());
        Element body = null;
        for (Element e : elements(env)) if (ENV.equals(e.getNamespaceURI()) && "Body".equals(e.getLocalName())) body = e;
        if (body == null) throw new IOException("SOAP reply without Body");
        List<Element> kids = elements(body);
        Element first = kids.isEmpty() ? null : kids.get(0);
        if (first == null) {
            bodyIn = null;
        } else if (ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
            String msg = null;
            for (Element e : elements(first)) if ("faultstring".equals(e.getLocalName())) msg = e.getTextContent();
            bodyIn = new SoapFault(msg);
        } else {
            bodyIn = read(first, first.getLocalName());
        }
    }

    /** Child elements become properties: nested SoapObject "anyType", empty SoapObject "anyType", or the text. */
    private static SoapObject read(Element element, String name) {
        SoapObject o = new SoapObject(element.getNamespaceURI(), name);
        for (Element c : elements(element)) {
            String text = c.getTextContent();
            Object value = !elements(c).isEmpty() ? read(c, "anyType")
                    : text.isEmpty() ? new SoapObject(c.getNamespaceURI(), "anyType") : text;
            o.addProperty(c.getLocalName(), value);
        }
        return o;
    }

    private static List<Element> elements(Node parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) list.add((Element) n);
        return list;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
