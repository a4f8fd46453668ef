// Stand-in for the AttributeContainer of the relocated ksoap2 library, which no registry serves.
// Written from the app's callers: the XML attributes of one SOAP element, in the order they were added.
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class AttributeContainer {

    /** name/value pairs; a name may be set only once, a second add replaces the value */
    final List<String[]> attributes = new ArrayList<>();

    public void addAttribute(String name, Object value) {
        String text = value == null ? null : value.toString();
        for (String[] attribute : attributes) {
            if (attribute[0].equals(name)) {
                attribute[1] = text;
                return;
            }
        }
        attributes.add(new String[]{name, text});
    }

    public boolean hasAttribute(String name) {
        return find(name) != null;
    }

    /** @throws RuntimeException when the element has no such attribute */
    public String getAttributeAsString(String name) {
        String[] attribute = find(name);
        if (attribute == null)
            throw new RuntimeException("illegal attribute name: " + name);
        return attribute[1];
    }

    /** @return the attribute's text, or "" when the element has no such attribute */
    public Object getAttributeSafelyAsString(String name) {
        String[] attribute = find(name);
        return attribute == null || attribute[1] == null ? "" : attribute[1];
    }

    private String[] find(String name) {
        for (String[] attribute : attributes)
            if (attribute[0].equals(name))
                return attribute;
        return null;
    }
}
