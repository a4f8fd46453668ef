// Stand-in for the EnhancedHttpTransportSE of the relocated ksoap2 library, which no registry
// serves. Written from the app's callers: it posts the envelope's request over HTTP(S) as a SOAP 1.1
// call, drops characters that XML does not allow from the answer (reporting them), and lets the
// envelope read the answer.
package de.velvorio.external_jarjar_lib.ksoap.ksoap2.transport;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapSerializationEnvelope;
import de.velvorio.external_jarjar_lib.ksoap.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class EnhancedHttpTransportSE {

    private final String url;
    private final int timeout;
    private final InvalidCharReporter invalidCharReporter = new InvalidCharReporter();

    /** when set, requestDump and responseDump keep the texts of the last call */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public EnhancedHttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public InvalidCharReporter getInvalidCharReporter() {
        return invalidCharReporter;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        String request = envelope.createRequest();
        byte[] requestBytes = request.getBytes(StandardCharsets.UTF_8);
        requestDump = debug ? request : null;
        responseDump = null;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setRequestProperty("Accept", "text/xml");
            connection.setFixedLengthStreamingMode(requestBytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestBytes);
            }

            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null)
                throw new IOException("HTTP " + code + " without content from " + url);
            String response;
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = stream.read(chunk)) > 0; )
                    buffer.write(chunk, 0, n);
                response = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
            response = invalidCharReporter.clean(response);
            responseDump = debug ? response : null;
            try {
                envelope.parseResponse(response);
            } catch (XmlPullParserException e) {
                // an error page instead of a SOAP answer is a failed HTTP call
                if (code >= 400)
                    throw new IOException("HTTP " + code + " from " + url + ": " + e.getMessage(), e);
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Notes characters that XML 1.0 forbids (e.g. char 0) which were removed from an answer. */
    public static class InvalidCharReporter {
        private int count;
        private String message;

        String clean(String text) {
            count = 0;
            message = null;
            StringBuilder sb = null;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                boolean allowed = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xFFFD);
                if (allowed) {
                    if (sb != null)
                        sb.append(c);
                    continue;
                }
                if (sb == null)
                    sb = new StringBuilder(text.length()).append(text, 0, i);
                if (count++ == 0)
                    message = String.format("removed invalid char U+%04X at index %d", (int) c, i);
            }
            if (count > 1)
                message += " (" + count + " in total)";
            return sb == null ? text : sb.toString();
        }

        public boolean hasLoggedErrors() {
            return count > 0;
        }

        public String getMessage() {
            return message;
        }
    }
}
