// Stand-in for the Base64 helper of the relocated ksoap2 library (de.velvorio.external_jarjar_lib.ksoap),
// which no registry serves. Written from the app's callers; it hands the work to java.util.Base64.
package de.velvorio.external_jarjar_lib.ksoap.kobjects.base64;

public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
