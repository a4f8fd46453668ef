// Stand-in for the SoapObject of the relocated ksoap2 library, which no registry serves.
// Written from the app's callers: one SOAP element with an ordered list of named children (texts,
// nested SoapObjects or SoapPrimitives) and its attributes. The transport stand-in writes it as
// XML and builds it again from the server's answer.
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject extends AttributeContainer {

    protected String namespace;
    protected String name;
    protected final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Appends a child; a name may occur several times (lists are sent as repeated elements). */
    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** @throws RuntimeException when there is no child of that name */
    public Object getProperty(String name) {
        PropertyInfo info = find(name);
        if (info == null)
            throw new RuntimeException("illegal property: " + name);
        return info.value;
    }

    public void setProperty(int index, Object value) {
        properties.get(index).value = value;
    }

    public void getPropertyInfo(int index, PropertyInfo target) {
        PropertyInfo info = properties.get(index);
        target.name = info.name;
        target.namespace = info.namespace;
        target.value = info.value;
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    /** @return the first child of that name, or a NullSoapObject when there is none */
    public Object getPropertySafely(String name) {
        PropertyInfo info = find(name);
        return info == null ? new NullSoapObject() : info.value;
    }

    public Object getPropertySafely(String name, Object defaultValue) {
        PropertyInfo info = find(name);
        return info == null ? defaultValue : info.value;
    }

    /** @return the first child of that name as text, or null when there is none */
    public String getPropertySafelyAsString(String name) {
        return getPropertySafelyAsString(name, null);
    }

    public String getPropertySafelyAsString(String name, Object defaultValue) {
        PropertyInfo info = find(name);
        if (info == null)
            return defaultValue == null ? null : defaultValue.toString();
        return info.value == null ? "" : info.value.toString();
    }

    public String getPropertyAsString(int index) {
        Object value = getProperty(index);
        return value == null ? null : value.toString();
    }

    /** @return the text of a primitive child ("" for a nil or complex one); throws when it is missing */
    public String getPrimitivePropertyAsString(String name) {
        return primitiveText(getProperty(name));
    }

    /** @return the text of a primitive child, "" when it is missing, nil or complex */
    public String getPrimitivePropertySafelyAsString(String name) {
        PropertyInfo info = find(name);
        return info == null ? "" : primitiveText(info.value);
    }

    private static String primitiveText(Object value) {
        if (value == null || value instanceof SoapObject || value instanceof NullSoapObject)
            return "";
        return value.toString();
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo info : properties)
            if (name.equals(info.name))
                return info;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name == null ? "" : name).append('{');
        for (PropertyInfo info : properties)
            sb.append(info.name).append('=').append(info.value).append("; ");
        return sb.append('}').toString();
    }
}
