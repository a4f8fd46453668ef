// Part of the replacement back-office server (stubs/server): a small XML element tree used to
// write SOAP answers, and reading of a SOAP request's body into such a tree.
package backoffice;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Xml {

    String name;
    final Map<String, String> attributes = new LinkedHashMap<>();
    final List<Xml> children = new ArrayList<>();
    String text;

    Xml(String name) {
        this.name = name;
    }

    static Xml read(Element element) {
        Xml x = new Xml(element.getLocalName());
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node a = element.getAttributes().item(i);
            if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !"xmlns".equals(a.getNodeName()))
                x.attributes.put(a.getLocalName() != null ? a.getLocalName() : a.getNodeName(), a.getNodeValue());
        }
        boolean hasElements = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) {
                hasElements = true;
                x.children.add(read((Element) n));
            }
        if (!hasElements && !"true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")))
            x.text = element.getTextContent();
        return x;
    }

    /** child element with text; a null value writes nothing */
    Xml add(String childName, Object value) {
        if (value != null) {
            Xml child = new Xml(childName);
            child.text = String.valueOf(value);
            children.add(child);
        }
        return this;
    }

    Xml add(Xml child) {
        if (child != null)
            children.add(child);
        return this;
    }

    Xml attr(String attrName, Object value) {
        if (value != null)
            attributes.put(attrName, String.valueOf(value));
        return this;
    }

    Xml rename(String newName) {
        name = newName;
        return this;
    }

    Xml child(String childName) {
        for (Xml c : children)
            if (c.name.equals(childName))
                return c;
        return null;
    }

    List<Xml> all(String childName) {
        List<Xml> result = new ArrayList<>();
        for (Xml c : children)
            if (c.name.equals(childName))
                result.add(c);
        return result;
    }

    /** text of the first child of that name, or null */
    String get(String childName) {
        Xml c = child(childName);
        return c == null ? null : c.text;
    }

    void write(StringBuilder sb, String namespace) {
        // the answer element is qualified (prefix ns), its children are not
        String tag = namespace != null ? "ns:" + name : name;
        sb.append('<').append(tag);
        if (namespace != null)
            sb.append(" xmlns:ns=\"").append(escape(namespace)).append('"');
        for (Map.Entry<String, String> a : attributes.entrySet())
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        if (children.isEmpty() && text == null) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        if (text != null)
            sb.append(escape(text));
        for (Xml c : children)
            c.write(sb, null);
        sb.append("</").append(tag).append('>');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
