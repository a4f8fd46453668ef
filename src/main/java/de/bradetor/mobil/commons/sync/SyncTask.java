package de.bradetor.mobil.commons.sync;

/**
 * Ein Synchronisierungsschritt, der über einen Connector mit dem SOAP-Server spricht
 * @param <ResultType> Ergebnistyp des Schritts
 */
public interface SyncTask<ResultType>
{
    ResultType sync(SOAPConnectorBase connector);
}
