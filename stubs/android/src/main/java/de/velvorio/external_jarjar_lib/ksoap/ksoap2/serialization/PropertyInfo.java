// Stand-in for the PropertyInfo of the relocated ksoap2 library, which no registry serves.
// Written from the app's callers: SoapObject.getPropertyInfo fills it with a child's name and value.
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

public class PropertyInfo {

    public String name;

    public String namespace;

    public Object value;

    public String getName() {
        return name;
    }
}
