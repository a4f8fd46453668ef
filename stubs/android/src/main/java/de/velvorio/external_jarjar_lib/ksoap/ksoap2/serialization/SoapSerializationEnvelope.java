// Stand-in for the SoapSerializationEnvelope of the relocated ksoap2 library, which no registry
// serves. Written from the app's callers: it writes the outgoing SoapObject as a SOAP 1.1 envelope
// and reads the first element of the answer's Body back into SoapObjects/SoapPrimitives (bodyIn).
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

import de.velvorio.external_jarjar_lib.ksoap.xmlpull.v1.XmlPullParserException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope {

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** SOAP version as the callers pass it (110 = SOAP 1.1, the only one written here) */
    public final int version;

    public Object bodyOut;

    /** first element of the answer's Body, a SoapObject */
    public Object bodyIn;

    /**
     * The version is only stored and never changes what createRequest writes, unlike ksoap2, which
     * writes the SOAP 1.2 envelope namespaces when it is given that version.
     */
    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** @return the request document for bodyOut */
    public String createRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI).append("\">");
        sb.append("<soapenv:Header/><soapenv:Body>");
        SoapObject body = (SoapObject) bodyOut;
        writeElement(sb, body.getName(), body.getNamespace(), body, "");
        sb.append("</soapenv:Body></soapenv:Envelope>");
        return sb.toString();
    }

    /**
     * Elements are written without xsi:type attributes, unlike ksoap2, which adds an xsi:type to
     * each property it serialises unless implicitTypes is set.
     */
    private static void writeElement(StringBuilder sb, String name, String namespace, Object value, String parentNamespace) {
        String ns = namespace == null ? "" : namespace;
        sb.append('<').append(name);
        if (!ns.equals(parentNamespace))
            sb.append(" xmlns=\"").append(escape(ns)).append('"');
        if (value instanceof AttributeContainer)
            for (String[] attribute : ((AttributeContainer) value).attributes)
                if (attribute[1] != null)
                    sb.append(' ').append(attribute[0]).append("=\"").append(escape(attribute[1])).append('"');
        if (value == null || value instanceof NullSoapObject) {
            sb.append(" xsi:nil=\"true\"/>");
            return;
        }
        sb.append('>');
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            PropertyInfo info = new PropertyInfo();
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, info);
                String childNs = info.value instanceof SoapObject ? ((SoapObject) info.value).getNamespace() : info.namespace;
                writeElement(sb, info.name, childNs, info.value, ns);
            }
        } else {
            sb.append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads an answer document into bodyIn.
     *
     * @throws XmlPullParserException when the text is no SOAP envelope (e.g. an HTML error page)
     * @throws IOException            when the envelope holds a SOAP fault
     */
    public void parseResponse(String xml) throws XmlPullParserException, IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // report by exception only
            document = builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new XmlPullParserException("unreadable answer (position:" + firstTag(xml) + "): " + e.getMessage(), e);
        }
        Element root = document.getDocumentElement();
        if (!"Envelope".equals(root.getLocalName()) || !ENV.equals(root.getNamespaceURI()))
            throw new XmlPullParserException("expected: START_TAG {" + ENV + "}Envelope (position:START_TAG <" + root.getTagName() + ">)");
        Element body = firstChild(root, "Body");
        Element content = body == null ? null : firstChild(body, null);
        if (content == null)
            throw new XmlPullParserException("expected: START_TAG {" + ENV + "}Body with content");
        // A Fault in the Body is thrown here as a plain IOException, and bodyIn keeps whatever it
        // held before. ksoap2 behaves differently: it stores the parsed SoapFault, an IOException
        // subclass, in bodyIn, and only getResponse throws it.
        if ("Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
            Element fault = firstChild(content, "faultstring");
            throw new IOException("SOAP fault: " + (fault == null ? "" : fault.getTextContent()));
        }
        SoapObject result = new SoapObject(content.getNamespaceURI(), content.getLocalName());
        fill(result, content);
        bodyIn = result;
    }

    private static String firstTag(String xml) {
        int start = xml.indexOf('<');
        while (start >= 0 && start + 1 < xml.length() && (xml.charAt(start + 1) == '?' || xml.charAt(start + 1) == '!'))
            start = xml.indexOf('<', start + 1);
        if (start < 0)
            return "TEXT";
        int end = start + 1;
        while (end < xml.length() && Character.isLetterOrDigit(xml.charAt(end)) || end < xml.length() && xml.charAt(end) == ':')
            end++;
        return "START_TAG " + xml.substring(start, end).toLowerCase() + ">";
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        return null;
    }

    private static void fill(SoapObject target, Element element) {
        copyAttributes(target, element);
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element))
                continue;
            Element child = (Element) children.item(i);
            target.addProperty(child.getLocalName(), read(child));
            target.properties.get(target.properties.size() - 1).namespace = child.getNamespaceURI();
        }
    }

    private static Object read(Element element) {
        if (firstChild(element, null) != null) {
            SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
            fill(object, element);
            return object;
        }
        if ("true".equals(element.getAttributeNS(XSI, "nil")))
            return null;
        SoapPrimitive primitive = new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), element.getTextContent());
        copyAttributes(primitive, element);
        return primitive;
    }

    private static void copyAttributes(AttributeContainer target, Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String ns = attribute.getNamespaceURI();
            if ("http://www.w3.org/2000/xmlns/".equals(ns) || XSI.equals(ns))
                continue;
            target.addAttribute(attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getName(), attribute.getValue());
        }
    }
}
