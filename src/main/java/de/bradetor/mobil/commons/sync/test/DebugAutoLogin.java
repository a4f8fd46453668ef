/*
 * Offers a debug dialog that lists every configured server and e-mail combination. Choosing one
 * looks up the user's ID on that server over SOAP in a background task, then hands the server,
 * e-mail and found ID to a callback as Properties text. A Builder collects the servers, e-mails, a
 * connector factory and the request settings, and the constructor expands them into the selectable
 * logins. The nested task builds its request through a pluggable RequestBuilder and searches the
 * whole response tree for the ID attribute.
 */
package de.bradetor.mobil.commons.sync.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SOAPConnectorBase;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapServerConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class DebugAutoLogin {
    private static final String URL = "url";
    private static final String DEVICE_ID = "id";
    private static final String USER_ID = "monteur";

    private final SoapConnectorBuilder connectorBuilder;
    private final Login[] logins;
    private final String soapAction;
    private final String soapMonteurIdAttribute;
    private final RequestBuilder requestBuilder;

    private DebugAutoLogin(SoapConnectorBuilder connectorBuilder, String soapAction, String soapMonteurIdAttribute, RequestBuilder requestBuilder, List<Value> servers, List<Value> email) {
        this.connectorBuilder = connectorBuilder;
        this.soapAction = soapAction;
        this.soapMonteurIdAttribute = soapMonteurIdAttribute;
        this.requestBuilder = requestBuilder;

        int index = 0;
        // Every server is paired with every e-mail, server first: with 2 servers and 3 e-mails,
        // indices 0 to 2 use the first server with each e-mail in turn, and 3 to 5 use the second.
        // If either list is empty, the array is empty and hasLogins returns false.
        logins = new Login[servers.size() * email.size()];
        for (Value server : servers) {
            for (Value emailName : email) {
                logins[index] = new Login(server, emailName);
                index++;
            }
        }
    }

    public boolean hasLogins() {
        return (logins.length > 0);
    }

    /**
     * The callback is invoked from onPostExecute, so it runs on the main thread. It is not called
     * at all when no ID comes back.
     */
    public void showDialog(final Context context, final Callback callback) {
        new AlertDialog.Builder(context)
                .setTitle("Login wählen")
                .setItems(logins, (dialog, which) -> {
                    dialog.dismiss();

                    final Login selectedLogin = logins[which];
                    new AsyncTask<Void, Void, String>() {
                        private ProgressDialog progressDialog;

                        @Override
                        protected void onPreExecute() {
                            // The dialog is indeterminate and not cancelable, so the user waits
                            // until the lookup ends.
                            progressDialog = ProgressDialog.show(context, null, "Lade Monteur-ID", true, false);
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            try {
                                // Only the host of the configured server is kept: the scheme, port
                                // and path are replaced by https and the fixed /mobil path before
                                // the connector is built.
                                String serverUrl = "https://" + new URL(selectedLogin.getServer()).getHost() + "/mobil";
                                SOAPConnectorBase connector = connectorBuilder.build(serverUrl);
                                LoadUserIdTask task = new LoadUserIdTask(context, connector.soapServerConfig, selectedLogin);
                                return task.sync(connector);
                            } catch (MalformedURLException e) {
                                // A malformed server value ends the same way as a missing ID:
                                // onPostExecute shows the not-found toast.
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            progressDialog.dismiss();

                            // Null covers both a malformed server URL and a response without the
                            // ID attribute, so both end with the not-found toast.
                            if (result == null) {
                                Toast.makeText(context, selectedLogin.getEmail() + " an " + selectedLogin.getServer() + " nicht gefunden", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            buildLoginPropertyData(selectedLogin, result, callback);
                        }
                    }.execute();
                })
                .show();
    }

    /**
     * Writes the server value, the e-mail value and the found ID under the url, id and monteur
     * keys as Properties text, which a receiver can read back with Properties.load. The e-mail is
     * stored under the device ID key.
     */
    private void buildLoginPropertyData(Login selectedLogin, String result, Callback callback) {
        Properties userPreferences = new Properties();
        userPreferences.put(URL, selectedLogin.getServer());
        userPreferences.put(DEVICE_ID, selectedLogin.getEmail());
        userPreferences.put(USER_ID, result);

        StringWriter writer = new StringWriter();
        try {
            userPreferences.store(writer, "");
        } catch (IOException e) {
            // writing to a StringWriter does not fail
        }

        callback.onLoginSelected(writer.toString());
    }

    public interface Callback {
        void onLoginSelected(String data);
    }

    /**
     * Pairs the value used for a server or e-mail with the label shown in the dialog.
     */
    @SuppressWarnings("CanBeFinal")
    private static class Value {
        final String value;
        final String display;

        public Value(String value, String display) {
            this.value = value;
            this.display = display;
        }
    }

    private class Login implements CharSequence {
        private final Value server;
        private final Value email;
        private final String displayName;

        public Login(Value server, Value email) {
            this.server = server;
            this.email = email;
            // The row label joins the two display labels with an @; for example, labels user and
            // test give user@test.
            this.displayName = email.display + "@" + server.display;
        }

        public String getServer() {
            return server.value;
        }

        public String getEmail() {
            return email.value;
        }

        @Override
        public int length() {
            return displayName.length();
        }

        @Override
        public char charAt(int index) {
            return displayName.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return displayName.subSequence(start, end);
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    /**
     * Asks the chosen server for the profile of the login's e-mail value and returns the first ID
     * attribute found anywhere in the response.
     */
    private class LoadUserIdTask extends SingleSyncTask<String> {
        private final Login login;

        protected LoadUserIdTask(Context context, SoapServerConfig settings, Login login) {
            super(context, null, settings);
            this.login = login;
        }

        @Override
        public SoapObject buildRequest() {
            // The e-mail value is passed as the third argument, which the default builder sends as
            // deviceID.
            return requestBuilder.buildRequest("http://mobil.bradetor.de", getAction(), login.getEmail());
        }

        @Override
        protected String getAction() {
            return soapAction;
        }

        @Override
        public String onResponse(SoapObject response) throws ResponseHandlingFailedException {
            return findMonteurIdRecursive(response);
        }

        /**
         * Searches depth-first: the object's own property wins, then child SoapObjects are
         * searched in order and the first non-null hit is returned. Plain values are skipped, and
         * null comes back when no level has the attribute.
         */
        private String findMonteurIdRecursive(SoapObject response) {
            if (response.hasProperty(soapMonteurIdAttribute))
                return response.getPropertySafelyAsString(soapMonteurIdAttribute);

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);
                if (!(property instanceof SoapObject))
                    continue;

                String result = findMonteurIdRecursive((SoapObject) property);
                if (result != null)
                    return result;
            }

            return null;
        }
    }

    public interface SoapConnectorBuilder {
        SOAPConnectorBase build(String path);
    }

    public interface RequestBuilder {
        /**
         * The default request carries the action name, a placeholder session ID, the login's
         * e-mail value as device ID, and version 2.
         */
        RequestBuilder DEFAULT = (nameSpace, soapAction, Serial) -> {
            SoapObject request = new SoapObject(nameSpace, soapAction);
            request.addProperty("sessionID", "?");
            request.addProperty("deviceID", Serial);
            request.addProperty("version", "2");
            return request;
        };

        SoapObject buildRequest(String nameSpace, String soapAction, String Serial);
    }

    /**
     * The action name and ID attribute have defaults, but the connector builder has none. It must
     * be set before a login is chosen, because the background task calls it.
     */
    public static class Builder {
        private SoapConnectorBuilder connectorBuilder;
        private List<Value> emails = new LinkedList<>();
        private List<Value> servers = new LinkedList<>();
        private String soapAction = "getProfilRequest";
        private String soapMonteurIdAttribute = "monteurID";
        private RequestBuilder requestBuilder = RequestBuilder.DEFAULT;

        public Builder withSoapConnectorBuilder(SoapConnectorBuilder connectorBuilder) {
            this.connectorBuilder = connectorBuilder;
            return this;
        }

        public Builder withEmail(String name, String display) {
            emails.add(new Value(name, display));
            return this;
        }

        public Builder withServer(String server, String display) {
            servers.add(new Value(server, display));
            return this;
        }

        public DebugAutoLogin build() {
            return new DebugAutoLogin(connectorBuilder, soapAction, soapMonteurIdAttribute, requestBuilder, servers, emails);
        }
    }
}
