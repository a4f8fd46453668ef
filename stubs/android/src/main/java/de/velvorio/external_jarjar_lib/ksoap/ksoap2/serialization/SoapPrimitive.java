// Stand-in for the SoapPrimitive of the relocated ksoap2 library, which no registry serves.
// Written from the app's callers: a SOAP element that holds only text (and maybe attributes).
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

public class SoapPrimitive extends AttributeContainer {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
