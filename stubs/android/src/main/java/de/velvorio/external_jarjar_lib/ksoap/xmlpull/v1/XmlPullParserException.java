// Stand-in for the XmlPullParserException of the relocated ksoap2 library, which no registry serves.
// The transport stand-in throws it when an answer is no readable SOAP envelope.
package de.velvorio.external_jarjar_lib.ksoap.xmlpull.v1;

public class XmlPullParserException extends Exception {

    public XmlPullParserException(String message) {
        super(message);
    }

    public XmlPullParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
