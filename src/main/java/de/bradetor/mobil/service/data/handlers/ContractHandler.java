/*
 * Maps contract URIs onto the contracts table and its child table intervals, linked by contractId.
 * Deleting contracts also deletes their intervals, and re-sending a contract through replace
 * clears its old intervals in a callback, so intervals are written again after their contract.
 * Query cursors are registered on the CONTRACTS URI.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class ContractHandler extends URIHandler {

    public ContractHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case CONTRACT:
                // A single contract by _id, registered on the collection URI so list observers and
                // detail observers react to the same notifications.
                return withNotifyURI(queryById("contracts", "_id", projection, cancellationSignal), DataContract.URI.CONTRACTS);
            case CONTRACT_INTERVAL:
                // All intervals of the contract whose id is in the URI; selection and
                // selectionArgs are not used.
                return withNotifyURI(getReadableDatabase().query("intervals", projection, "contractId = " + getIdFromURI(), null, null, null, sortOrder), DataContract.URI.CONTRACTS);
            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }

    }


    @Override
    public int delete(String predicate, String[] selectionArgs) {
        switch (uri) {
            case CONTRACTS:
                // The returned count covers contract rows only; deleted intervals are not counted.
                int res = getWritableDatabase().delete("contracts", null, null);
                getWritableDatabase().delete("intervals", null, null);
                return res;
            case CONTRACT:
                res = deleteById("contracts", "_id", DataContract.URI.CONTRACTS);
                getWritableDatabase().delete("intervals", "contractId = " + getIdFromURI(), null);
                return res;
            case CONTRACT_INTERVAL:
                // Removes every interval whose contractId equals the URI id, not a single interval
                // row.
                return deleteById("intervals", "contractId", null);
            default:
                return 0;
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        switch (uri) {
            case CONTRACTS:
                // replace matches on contractId; the callback deletes the intervals whose
                // contractId equals the row value it receives, so new intervals must be inserted
                // afterwards through CONTRACT_INTERVAL.
                return DataContract.URI.CONTRACT.toUri(replace("contracts", "contractId", values, DataContract.URI.CONTRACTS, (row, cursor, contentValues) -> getWritableDatabase().delete("intervals", "contractId = " + row, null)));
            case CONTRACT_INTERVAL:
                // The contract id from the URI overwrites any contractId already in values.
                values.put("contractId", getIdFromURI());
                replace("intervals", "intervalId", values, DataContract.URI.CONTRACTS);
                // The returned URI names the contract, not the interval row that was written.
                return DataContract.URI.CONTRACT_INTERVAL.toUri(getIdFromURI());
            default:
                return super.insert(values);
        }
    }
}
