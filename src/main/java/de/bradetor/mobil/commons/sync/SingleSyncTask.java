package de.bradetor.mobil.commons.sync;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.network.version.Version;
import de.bradetor.mobil.commons.network.version.VersionManager;

import java.text.ParseException;
import java.util.Date;

/**
 * Tasks, die nur Methoden aufrufen, die sich auf einen einzigen Server beziehen,
 * Ergebnis-Typ ist nicht liste, weil man sonst nicht unterscheiden kann, ob der Server was anderes
 * als eine leere Liste gemeint hat
 * @param <ResultType> Ergebnistyp, der onResponse retourniert
 */
public abstract class SingleSyncTask<ResultType> implements SyncTask<ResultType>
{
    private SOAPConnectorBase connector;
    protected final ResultType failureDefault;
    protected final ResultType networkErrorDefault;
    protected ServerTimeCallback serverTimeCallback;
    protected SoapServerConfig soapServerConfig;
    protected Context context;

    /**
     * Baut die Anfrage, die zum Server geschickt wird
     * @return SoapObject einer gebauten SOAP-Message (oder null, wenn keine gesendet wird)
     */
    public abstract SoapObject buildRequest();

    /**
     * Wird von der Response aufgerufen
     * @param response SoapObject der Response
     * @return Ergebnis-Objekt des Server-Calls
     * @throws ResponseHandlingFailedException Fehler bei Verarbeitung der Response (zB wenn benötigte Felder nicht vorhanden sind)
     */
    public abstract ResultType onResponse(SoapObject response) throws ResponseHandlingFailedException;

    /**
     * Wird für den Netzwerkaufruf verwendet
     * @return Name der Soap Action
     */
    protected abstract String getAction();

    /**
     * Wird benötigt, falls die Server-Version ausgewertet werden soll
     * @return VersionManager oder null
     */
    protected VersionManager getVersionManager(){
        return null;
    }

    /**
     * @param context Context
     * @param errorDefault Ergebnis, das zurückgegeben wird, wenn ein Synchronisierungsfehler entsteht (UI muss sich im Fehlerfall so verhalten als ob der Server nichts geschickt hat)
     * @param soapServerConfig Konfiguration, wie mit dem SOAP Server kommuniziert wird
     */
    protected SingleSyncTask(Context context, ResultType errorDefault, SoapServerConfig soapServerConfig)
    {
        // With this constructor, failures and network errors both yield the same errorDefault.
        this(context, errorDefault, errorDefault, soapServerConfig);
    }

    /**
     * @param context Context
     * @param failureDefault Ergebnis, das zurückgegeben wird, wenn ein Synchronisierungsfehler entsteht (UI muss sich im Fehlerfall so verhalten als ob der Server nichts geschickt hat)
     * @param networkErrorDefault Ergebnis, das zurückgegeben wird, wenn die Task nicht ausgeführt werden konnte (zB weil es kein Internet gibt)
     * @param soapServerConfig Konfiguration, wie mit dem SOAP Server kommuniziert wird
     */
    protected SingleSyncTask(Context context, ResultType failureDefault, ResultType networkErrorDefault, SoapServerConfig soapServerConfig)
    {
        this.context = context;
        this.failureDefault = failureDefault;
        this.networkErrorDefault = networkErrorDefault;
        this.soapServerConfig = soapServerConfig;
    }

    public void setServerTimeCallback(ServerTimeCallback serverTimeCallback)
    {
        this.serverTimeCallback = serverTimeCallback;
    }

    /**
     * Callback für jede gefundene Property mit passendem Namen
     */
    public interface ForeachCallback
    {
        void each(SoapObject property) throws ResponseHandlingFailedException;
    }

    /**
     * Walks all properties in order and calls cb for each whose name matches. Matching properties
     * are cast to SoapObject, so they must be complex values. An exception from cb stops the walk
     * and propagates. One PropertyInfo instance is reused for every index.
     */
    protected void foreach(SoapObject soapObject, String propertyName, ForeachCallback cb) throws ResponseHandlingFailedException
    {
        PropertyInfo propertyInfo = new PropertyInfo();
        for(int i = 0; i < soapObject.getPropertyCount(); ++i)
        {
            soapObject.getPropertyInfo(i, propertyInfo);
            if(propertyName.equals(propertyInfo.name))
                cb.each((SoapObject) soapObject.getProperty(i));
        }
    }

    /**
     * Für Exceptions, die das Sync-Verfahren abbrechen
     */
    public static class ResponseHandlingFailedException
            extends Exception
    {
        public ResponseHandlingFailedException()
        {
        }

        public ResponseHandlingFailedException(String message)
        {
            super(message);
        }

        public ResponseHandlingFailedException(String message, Throwable cause)
        {
            super(message, cause);
        }

        public ResponseHandlingFailedException(Throwable cause)
        {
            super(cause);
        }
    }

    /**
     * @return Connector (kann nur in syncWithConnector und seinen internen Aufrufen verwendet werden)
     */
    protected SOAPConnectorBase getConnector()
    {
        if(connector == null)
            throw new IllegalStateException("getConnector can only be used in syncWithConnector and its internal calls");

        return connector;
    }

    @Override
    public ResultType sync(SOAPConnectorBase connector)
    {
        // The connector is held only for the duration of sync so that getConnector() works inside
        // syncWithConnector and its callees; the finally block clears it again, so any later call
        // throws IllegalStateException.
        this.connector = connector;
        try{
            return syncWithConnector(connector);
        } catch(Exception e)
        {
            // Any unexpected exception from building, sending or handling the request is logged
            // and turned into failureDefault, so sync never throws to its caller.
            connector.logSyncException("Unbekannter Fehler von beim Ausführen von "+ getAction(), e);
            return failureDefault;
        } finally
        {
            this.connector = null;
        }
    }

    private ResultType syncWithConnector(SOAPConnectorBase connector)
    {
        //Erstellt bei diesem Task die Message, die zum Server geschickt wird
        SoapObject sendMessage = buildRequest();

        // When buildRequest() returns null, nothing is sent and the result comes from
        // handleEmptyRequest(), which by default is networkErrorDefault.
        if(sendMessage == null)
            return handleEmptyRequest();

        //Schickt die Nachricht zum Server und wartet auf das Ergebnis
        SoapObject receiveMessage = connector.query(sendMessage, getAction());

        //Wenn die Empfangsnachricht null ist, wird von einem Netzwerkfehler ausgegangen, nicht von einem Fehler auf dem Server
        if(receiveMessage == null)
        {
            connector.logSyncError("Unbekannter Fehler beim Ausführen von " + getAction(), sendMessage, receiveMessage);
            return networkErrorDefault;
        }

        //SOAP Error zurückgeliefert bedeutet Serverfehler
        //Serverfehler bedeuten, dass Aktion gescheitert ist
        if(soapServerConfig.usesSoapError() && receiveMessage.hasProperty(soapServerConfig.getSoapError()))
        {
            SoapObject soapError = (SoapObject) receiveMessage.getProperty(soapServerConfig.getSoapError());
            String errorCode = soapError.getPropertySafelyAsString(soapServerConfig.getSoapErrorCode());
            String errorMessage = soapError.getPropertySafelyAsString(soapServerConfig.getSoapErrorMessage());
            // Only the code "0" counts as success. Any other code, null included, fails the task
            // unless shouldErrorBeIgnored() accepts it. An ignored error still goes on to version,
            // time and onResponse handling.
            if(!"0".equals(errorCode) && !shouldErrorBeIgnored(errorCode, errorMessage))
            {
                String error;
                if (errorMessage == null)
                    error = "Ubekannter Fehler beim Ausführen von " + getAction();
                else
                    error = "Fehler beim Ausführen von " + getAction() + ": " + errorMessage;

                if (errorCode != null)
                    error += " (Fehlercode: " + errorCode + ")";

                connector.logSyncError(error, sendMessage, receiveMessage);
                return failureDefault;
            }
        }

        // Version and time are read before onResponse. If either throws
        // ResponseHandlingFailedException, for example on an unparsable server time, onResponse is
        // never called and failureDefault is returned.
        try{
            //Server Version speichern
            parseServerVersion(receiveMessage);

            //Server Time speichern
            parseServerTime(receiveMessage, serverTimeCallback);

            return onResponse(receiveMessage);
        } catch(ResponseHandlingFailedException e)
        {
            this.connector.logSyncError("Verarbeitungsfehler beim Ausführen von "+ getAction(), sendMessage, receiveMessage);
            return failureDefault;
        }
    }

    /**
     * Wird aufgerufen, wenn buildRequest() null retourniert hat
     * @return Ergebnis des Tasks
     */
    protected ResultType handleEmptyRequest()
    {
        return networkErrorDefault;
    }

    protected void parseServerVersion(SoapObject receiveMessage) throws ResponseHandlingFailedException
    {
        // Version handling is skipped unless a subclass returns a VersionManager. onVersionParsed
        // depends on this check, because it calls getVersionManager() without testing for null.
        if(getVersionManager() != null)
            if(soapServerConfig.usesSoapServerVersion() && receiveMessage.hasProperty(soapServerConfig.getSoapServerVersion()))
            {
                // If the version property is present but its value cannot be read, "0.0.0" is used
                // instead.
                String serverVersionStr = receiveMessage.getPropertySafelyAsString(soapServerConfig.getSoapServerVersion(), "0.0.0");
                onVersionParsed(new Version(serverVersionStr));
            }
    }

    protected void onVersionParsed(Version serverVersion)
    {
        getVersionManager().onInterceptVersion(serverVersion);
    }

    private void parseServerTime(SoapObject receiveMessage, ServerTimeCallback callback) throws ResponseHandlingFailedException
    {
        // Server time is only parsed when a callback was set through setServerTimeCallback.
        if(callback != null)
            if(soapServerConfig.usesSoapServerTime() && receiveMessage.hasProperty(soapServerConfig.getSoapServerTime()))
            {
                try
                {
                    String time = receiveMessage.getPropertySafelyAsString(soapServerConfig.getSoapServerTime());
                    callback.handleServerTime(new Date(Converter.convertDatetimeOrFail(time)));
                }
                catch(ParseException e)
                {
                    throw new ResponseHandlingFailedException();
                }
            }
    }

    /**
     * Sollte überschrieben werden, wenn manche errorCodes ignoriert werden sollen, default: keine werden ignoriert
     * @param errorCode Error Code
     * @param errorMessage Fehlermeldung
     * @return true wenn Fehler im Sync-Verfahren ignoriert werden soll
     */
    protected boolean shouldErrorBeIgnored(String errorCode, String errorMessage)
    {
        return false;
    }

    protected interface ServerTimeCallback
    {
        void handleServerTime(Date serverTime) throws SingleSyncTask.ResponseHandlingFailedException;
    }
}
