// Replacement back-office server (stubs/server): a stand-in for the product's back office, which
// cannot be had. It serves the REST API (base /pds/rest/pdsService/), the SOAP ComService (/mobil),
// the chunked DMS file transfer (dimex, on /mobil and /dimex) and the init QR text (/init/qr) on
// 127.0.0.1 only. It answers from the data it ships (backoffice/data.json, or the data file that the
// system property backoffice.data names) and from what the app sent before; nothing is canned. Start: BackOfficeServer.main(port) or start(port) from tests.
package backoffice;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackOfficeServer {

    static final int CHUNK_SIZE = 256 * 1024;

    private final HttpServer http;
    final Store store;
    private final Rest rest;
    private final Soap soap;
    /** uploads in progress: filetransfer uuid -> bytes received so far */
    private final Map<String, ByteArrayOutputStream> uploads = new HashMap<>();
    private final Map<String, Integer> chunkCounts = new HashMap<>();

    private BackOfficeServer(int port) throws IOException {
        store = Store.load();
        rest = new Rest(store);
        soap = new Soap(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port); stop() ends it. */
    public static BackOfficeServer start(int port) throws IOException {
        return new BackOfficeServer(port);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** a copy of one list of the server's data as it stands now (e.g. "auftraege", "meldungen") */
    public com.google.gson.JsonArray data(String name) {
        synchronized (store) {
            return store.list(name).deepCopy();
        }
    }

    /** the server URL the app is set up with (SOAP endpoint; REST and DMS are derived from it) */
    public String getServerUrl() {
        return "http://127.0.0.1:" + getPort() + "/mobil";
    }

    /** what the init QR code holds for the first technician's device of the server's data */
    public String getInitConfig() {
        JsonObject profile = store.list("profile").get(0).getAsJsonObject();
        return "url=" + getServerUrl() + "\nid=" + Store.str(profile, "deviceID") + "\nmonteur=" + Store.str(profile, "uuid") + "\n";
    }

    /**
     * The dispatcher assigns a job (JSON as an entry of data.json's "auftraege") to the technician
     * its "monteurID" names: it joins that technician's open jobs, and the technician's device is
     * told by the push event that the open jobs changed.
     */
    public void assignJob(String jobJson) {
        JsonObject job = com.google.gson.JsonParser.parseString(jobJson).getAsJsonObject();
        synchronized (store) {
            store.list("auftraege").add(job);
            store.pushEvent(Store.str(job, "monteurID"), "OFFENE_AUFTRAEGE_UPDATED");
        }
    }

    /**
     * The back office changes a field of a technician's mobile profile (e.g. "auftragsInfoFelder",
     * value as JSON) and tells the technician's device by the push event that the profile changed.
     */
    public void changeProfile(String monteur, String field, String json) {
        synchronized (store) {
            store.profile(monteur).add(field, com.google.gson.JsonParser.parseString(json));
            store.pushEvent(monteur, "PROFIL_UPDATED");
        }
    }

    /** the bytes of a DMS file the server holds (shipped or uploaded), by DMS uuid or by the upload's filetransfer uuid; null if none */
    public byte[] dmsFile(String uuid) {
        synchronized (store) {
            JsonObject upload = store.find("uploads", "filetransferUuid", uuid);
            return store.files.get(upload != null ? Store.str(upload, "dmsUuid") : uuid);
        }
    }

    /** a job as the back office holds it (with what the app reported on finishing it), as JSON; null if unknown */
    public String job(String uuid) {
        synchronized (store) {
            JsonObject job = store.byUuid("auftraege", uuid);
            return job == null ? null : job.toString();
        }
    }

    public static void main(String[] args) throws IOException {
        BackOfficeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("back office on " + server.getServerUrl() + " - init QR text:\n" + server.getInitConfig());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(Rest.BASE)) {
                rest.handle(ex, path.substring(Rest.BASE.length()));
            } else if (path.equals("/init/qr")) {
                send(ex, 200, "text/plain; charset=utf-8", getInitConfig().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mobil") || path.startsWith("/dimex")) {
                String query = ex.getRequestURI().getQuery();
                if ("GET".equals(method) && query != null && query.contains("dmsUUID="))
                    download(ex, query);
                else if (ex.getRequestHeaders().getFirst("filetransferUUID") != null)
                    upload(ex);
                else if ("POST".equals(method))
                    soap.handle(ex);
                else
                    send(ex, 200, "text/plain; charset=utf-8", "ComService".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** one chunk of a DMS file: ?dmsUUID=..&monteurID=..&chunk=n */
    private void download(HttpExchange ex, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] file;
        synchronized (store) {
            file = store.files.get(params.get("dmsUUID"));
        }
        if (file == null) {
            send(ex, 404, "text/plain", "unknown dmsUUID".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int total = Math.max(1, (file.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        int chunk = params.containsKey("chunk") ? Integer.parseInt(params.get("chunk")) : 0;
        if (chunk < 0 || chunk >= total) {
            send(ex, 416, "text/plain", "no such chunk".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = chunk * CHUNK_SIZE;
        byte[] part = java.util.Arrays.copyOfRange(file, from, Math.min(file.length, from + CHUNK_SIZE));
        ex.getResponseHeaders().add("checksum", md5(file));
        ex.getResponseHeaders().add("chunkChecksum", md5(part));
        ex.getResponseHeaders().add("chunk", String.valueOf(chunk));
        ex.getResponseHeaders().add("totalChunks", String.valueOf(total));
        send(ex, 200, "application/octet-stream", part);
    }

    /** one chunk of an upload (POST new / PUT replace) with the transfer headers the app sends */
    private void upload(HttpExchange ex) throws IOException {
        String transfer = ex.getRequestHeaders().getFirst("filetransferUUID");
        String dmsUuid = ex.getRequestHeaders().getFirst("dmsUUID");
        int chunk = Integer.parseInt(ex.getRequestHeaders().getFirst("chunk"));
        int total = Integer.parseInt(ex.getRequestHeaders().getFirst("totalChunks"));
        byte[] body = readAll(ex.getRequestBody());
        if (!md5(body).equals(ex.getRequestHeaders().getFirst("chunkChecksum"))) {
            send(ex, 400, "text/plain", "chunk checksum mismatch".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (store) {
            ByteArrayOutputStream received = uploads.computeIfAbsent(transfer, k -> new ByteArrayOutputStream());
            int expected = chunkCounts.getOrDefault(transfer, 0);
            if (chunk > expected) {
                send(ex, 400, "text/plain", ("expected chunk " + expected).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // a chunk sent again (its answer was lost) is accepted without storing it twice
            if (chunk == expected) {
                received.write(body);
                chunkCounts.put(transfer, expected + 1);
            }
            if (chunk == total - 1) {
                byte[] file = received.toByteArray();
                uploads.remove(transfer);
                chunkCounts.remove(transfer);
                if (!md5(file).equals(ex.getRequestHeaders().getFirst("checksum"))) {
                    send(ex, 400, "text/plain", "file checksum mismatch".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (dmsUuid == null) {
                    // the app announces the entry first (REST dms) and names only its transfer id here
                    JsonObject announced = store.find("dmsEntries", "filetransferUuid", transfer);
                    dmsUuid = announced != null ? Store.str(announced, "uuid") : transfer;
                }
                store.files.put(dmsUuid, file);
                JsonObject record = new JsonObject();
                record.addProperty("filetransferUuid", transfer);
                record.addProperty("dmsUuid", dmsUuid);
                record.addProperty("monteurID", ex.getRequestHeaders().getFirst("monteurID"));
                record.addProperty("groesse", file.length);
                record.addProperty("neu", "POST".equals(ex.getRequestMethod()));
                record.addProperty("zeitpunkt", Store.now());
                store.list("uploads").add(record);
            }
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod()) || code == 204) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0)
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
    }
}
