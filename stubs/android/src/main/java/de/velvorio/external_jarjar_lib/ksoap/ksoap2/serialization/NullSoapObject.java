// Stand-in for the NullSoapObject of the relocated ksoap2 library, which no registry serves.
// Written from the app's callers: what SoapObject.getPropertySafely(name) hands back when the
// element has no child of that name.
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization;

public class NullSoapObject {

    @Override
    public String toString() {
        return "";
    }
}
