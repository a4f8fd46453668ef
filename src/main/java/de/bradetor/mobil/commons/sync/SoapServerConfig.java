package de.bradetor.mobil.commons.sync;

/**
 * Beschreibt, wie mit einem SOAP-Server gesprochen wird: Namespace, Timeout und die Namen der
 * Felder für Header, Fehler, Server-Version und Server-Zeit in den Antworten. Ein Feld, dessen
 * Name nicht gesetzt ist, wird nicht ausgewertet.
 */
public class SoapServerConfig
{
    private final String soapNamespace;
    private int timeout = 60000;
    private String soapHeader;
    private String soapError;
    private String soapErrorCode;
    private String soapErrorMessage;
    private String soapServerVersion;
    private String soapServerTime;

    public SoapServerConfig(String soapNamespace)
    {
        this.soapNamespace = soapNamespace;
    }

    public String getSoapNamespace()
    {
        return soapNamespace;
    }

    /**
     * @return Timeout für Verbindungsaufbau und Lesen in Millisekunden
     */
    public int getTimeout()
    {
        return timeout;
    }

    public void setSoapHeader(String soapHeader)
    {
        this.soapHeader = soapHeader;
    }

    public void setSoapErrorFields(String soapError, String soapErrorCode, String soapErrorMessage)
    {
        this.soapError = soapError;
        this.soapErrorCode = soapErrorCode;
        this.soapErrorMessage = soapErrorMessage;
    }

    public boolean usesSoapError()
    {
        return soapError != null;
    }

    public String getSoapError()
    {
        return soapError;
    }

    public String getSoapErrorCode()
    {
        return soapErrorCode;
    }

    public String getSoapErrorMessage()
    {
        return soapErrorMessage;
    }

    public void setSoapServerVersion(String soapServerVersion)
    {
        this.soapServerVersion = soapServerVersion;
    }

    public boolean usesSoapServerVersion()
    {
        return soapServerVersion != null;
    }

    public String getSoapServerVersion()
    {
        return soapServerVersion;
    }

    public void setSoapServerTime(String soapServerTime)
    {
        this.soapServerTime = soapServerTime;
    }

    public boolean usesSoapServerTime()
    {
        return soapServerTime != null;
    }

    public String getSoapServerTime()
    {
        return soapServerTime;
    }
}
