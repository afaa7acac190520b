// Small stand-in for ksoap2-android's SoapObject, written from the app's calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A named element with ordered properties: nested SoapObjects, or leaf values kept as their text. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public int getPropertyCount() {
        return values.size();
    }

    /** Throws IndexOutOfBoundsException when index is out of range. */
    public Object getProperty(int index) {
        return values.get(index);
    }

    /** First property with this local name (case-sensitive). */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < names.size(); i++) sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return sb.append('}').toString();
    }
}
