/*
 * Content provider that sends every call to a handler chosen by the call's URI. A static
 * UriMatcher is filled once from all DataContract.URI values. getHandler turns the match into a
 * fresh handler and sets it up with the context, the database helper from onCreate, the exact call
 * URI and the matched enum value. Delete, insert, bulkInsert and update then forward to that
 * handler and throw IllegalArgumentException when no handler exists. Query instead falls back to a
 * one-row cursor of nulls. onCreate must have run before any call, because every handler receives
 * the helper it stores.
 */
package de.bradetor.mobil.service.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.util.Log;

import de.bradetor.mobil.service.data.DataContract.URI;
import de.bradetor.mobil.service.data.handlers.AnswerHandler;
import de.bradetor.mobil.service.data.handlers.CatalogHandler;
import de.bradetor.mobil.service.data.handlers.ChecklistHandler;
import de.bradetor.mobil.service.data.handlers.ComChannelHandler;
import de.bradetor.mobil.service.data.handlers.ContractHandler;
import de.bradetor.mobil.service.data.handlers.DMSHandler;
import de.bradetor.mobil.service.data.handlers.DepartmentHandler;
import de.bradetor.mobil.service.data.handlers.DocumentHandler;
import de.bradetor.mobil.service.data.handlers.HistoryHandler;
import de.bradetor.mobil.service.data.handlers.InfoHandler;
import de.bradetor.mobil.service.data.handlers.InfoTypeHandler;
import de.bradetor.mobil.service.data.handlers.JobHandler;
import de.bradetor.mobil.service.data.handlers.MeasureHandler;
import de.bradetor.mobil.service.data.handlers.PartnerHandler;
import de.bradetor.mobil.service.data.handlers.PersonHandler;
import de.bradetor.mobil.service.data.handlers.PositionHandler;
import de.bradetor.mobil.service.data.handlers.PriorityHandler;
import de.bradetor.mobil.service.data.handlers.ProjectHandler;
import de.bradetor.mobil.service.data.handlers.QuestionHandler;
import de.bradetor.mobil.service.data.handlers.ReportHandler;
import de.bradetor.mobil.service.data.handlers.TechnicianHandler;
import de.bradetor.mobil.service.data.handlers.TextHandler;
import de.bradetor.mobil.service.data.handlers.URIHandler;
import de.bradetor.mobil.service.data.handlers.UnitHandler;
import de.bradetor.mobil.service.ui.positions.PositionInfoActivity;

public class Provider extends ContentProvider {
    /**
     * Set once in onCreate and handed to every handler, so all handlers share the same database
     * helper.
     */
    private Database mOpenHelper;
    /**
     * Static, so all provider instances share it; NO_MATCH is the code returned for any URI no
     * pattern covers.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each enum value registers its own pattern with the matcher, so adding a URI to
        // DataContract.URI is enough to make it matchable here.
        for (DataContract.URI u : DataContract.URI.values())
            u.appendToMatcher(sUriMatcher);
    }

    public Provider() {
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the framework the provider loaded.
        mOpenHelper = DatabaseProvider.getInstance(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Handlers are built per call and bound to this URI, so only the selection and its
        // arguments are passed on.
        URIHandler handler = getHandler(uri);
        if(handler == null)
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        return handler.delete(selection, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        URIHandler handler = getHandler(uri);
        if(handler == null)
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        // The handler builds the returned URI for the new row.
        return handler.insert(values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        URIHandler handler = getHandler(uri);
        if(handler == null)
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        return handler.bulkInsert(values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
            String selection, String[] args, String sortOrder) {

        // Forwards with a null cancellation signal so both overloads share the handler lookup and
        // the empty-row fallback.
        return query(uri, projection, selection, args, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
            String selection, String[] selectionArgs,
            String sortOrder, CancellationSignal cancellationSignal)
    {
        // A null handler here is not an error, unlike the other operations; it leads to the
        // fallback cursor below.
        URIHandler handler = getHandler(uri);
        if(handler != null) {
            try {
                return handler.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
            } catch (OperationCanceledException e) {
                // A cancelled query is only logged at debug level, and the caller still gets a
                // cursor rather than an exception.
                Log.d("Provider", String.format("query %s", e));
            }
        }

        // unknown URI or cancelled query: return a single empty row
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[0], 1);
        // One row with a null in each projected column. A null projection gives a cursor and
        // row with no columns.
        cursor.addRow(new Object[cursor.getColumnCount()]);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        URIHandler handler = getHandler(uri);
        if(handler == null)
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        // The handler takes the values last, after selection and arguments, unlike this method's
        // parameter order.
        return handler.update(selection, args, values);
    }

    /**
     * Returns a new handler on each call, with no caching. It returns null when the URI matches no
     * pattern and is not one of the two pseudo-job position URIs.
     */
    private URIHandler getHandler(Uri callUri) {
        UriMatcher m = sUriMatcher;
        // The matcher gives an int code, which toEnum maps back to the enum value; a null result
        // means no enum value fits.
        URI u = URI.toEnum(m.match(callUri));
        if (u == null)
            u = URI.toEnum(m.match(Uri.parse(callUri.toString() + "someQuery")));
        URIHandler h = null;

        if (u == null) {
            // the position URIs built with id -23 are not matched by the UriMatcher
            Uri positionsUri = URI.POSITIONS.toUri(PositionInfoActivity.PSEUDO_JOB_ID);

            // The comparison is on the full string, so the call URI must equal the built one
            // exactly, including any query part.
            if (positionsUri.toString().equals(callUri.toString())) {
                h = new PositionHandler();
                h.setup(getContext(), mOpenHelper, callUri, URI.POSITIONS);
            } else {
                // Same check for the price variant; a POSITIONS match above takes precedence.
                positionsUri = URI.POSITIONS_PRICE.toUri(PositionInfoActivity.PSEUDO_JOB_ID);
                if (positionsUri.toString().equals(callUri.toString())) {
                    h = new PositionHandler();
                    h.setup(getContext(), mOpenHelper, callUri, URI.POSITIONS_PRICE);
                }
            }

            // Still null if neither pseudo-job URI matched; the caller then throws or returns the
            // empty-row cursor.
            return h;
        }

        // Each enum value the matcher can yield needs a case here, because setup below is called
        // on h without a null check.
        switch (u) {
            case JOB:
            case JOBS:
            case JOB_BY_SID:
            case JOB_NO_SYNC:
            case JOB_DATE_FROM_SERVER:
            case JOB_DATE_FROM_CALENDAR:
                h = new JobHandler();
                break;

            case MEASURE:
            case MEASURES:
                h = new MeasureHandler();
                break;

            case CATALOG_ITEM:
            case CATALOG_SEARCH:
            case CATALOG_SCAN:
            case CATALOG_BY_SID:
            case CATALOG_NEW_DATABASE:
                h = new CatalogHandler();
                break;

            // POSITIONS and POSITIONS_PRICE also reach PositionHandler through the pseudo-job
            // branch above, with the same enum value passed to setup.
            case POSITION:
            case POSITION_SERVER_ID:
            case POSITIONS:
            case POSITIONS_WARTUNG_FOR_UPDATE:
            case POSITIONS_TO_SYNC:
            case POSITIONS_WARTUNG:
            case POSITIONS_TEST_STEP_DONE:
            case POSITIONS_PRICE:
            case LIMITED_POSITIONS_FOR_SELECTION:
                h = new PositionHandler();
                break;

            case TEXT:
            case TEXTS:
            case TEXTS_SEARCH:
                h = new TextHandler();
                break;

            case DOCUMENT:
            case DOCUMENTS:
                h = new DocumentHandler();
                break;

            case REPORT:
            case REPORTS:
            case REPORTS_GROUPED:
            case REPORTS_GROUPED_BY_JOB:
            case REPORTS_UNBOUND:
            case REPORTS_FAILED_DETERMINING_LOCATION:
            case REPORTS_UNSYNCED:
            case REPORT_SYNC:
                h = new ReportHandler();
                break;

            case PARTNERS:
            case PARTNER:
            case PARTNER_BY_SID:
                h = new PartnerHandler();
                break;

            case PERSON:
            case PERSONS:
            case PERSONS_BY_UNIT:
                h = new PersonHandler();
                break;

            case COM_CHAN:
            case PARTNER_COM_CHAN:
            case PERSON_COM_CHAN:
                h = new ComChannelHandler();
                break;

            case UNIT:
            case UNIT_BY_ID_UNNOTIFIED:
            case UNIT_BY_SID:
            case UNITS:
            case UNITS_VIEW:
            case SUBUNITS:
            case SUBUNITS_SKELETON:
            case SUBUNITS_WITH_JOB_NUMBER:
            case LINKED_UNLOADED_UNITS:
                h = new UnitHandler();
                break;

            case HISTORY:
                h = new HistoryHandler();
                break;

            case ALLINFOS:
            case INFO:
            case INFO_ENTRY:
                h = new InfoHandler();
                break;

            case CONTRACT:
            case CONTRACTS:
            case CONTRACT_INTERVAL:
                h = new ContractHandler();
                break;

            case DMS_ENTRY:
            case ALL_DMS_ENTRIES:
            case DMS_ENTRIES_FOR_JOB:
            case DMS_ENTRIES_FOR_POSITION:
            case DMS_ENTRIES_FOR_MULTIPLE_POSITIONS:
            case DMS_ENTRIES_FOR_HISTORY:
                h = new DMSHandler();
                break;

            case CHECKLIST:
            case CHECKLIST_VORLAGE:
            case CHECKLIST_BY_JOB_ID:
            case CHECKLISTS:
                h = new ChecklistHandler();
                break;

            case QUESTION:
            case QUESTIONS:
                h = new QuestionHandler();
                break;

            case ANSWER:
            case ANSWERS:
            case ANSWER_DROPDOWN_VALUES:
                h = new AnswerHandler();
                break;

            case TECHNICIAN:
            case TECHNICIANS:
            case TECHNICIANS_PER_JOB:
            case TECHNICIANS_FOR_JOB:
                h = new TechnicianHandler();
                break;

            case PROJECT:
            case PROJECTS:
                h = new ProjectHandler();
                break;

            case DEPARTMENTS:
                h = new DepartmentHandler();
                break;

            case PRIORITIES:
                h = new PriorityHandler();
                break;

            case INFO_TYPES:
                h = new InfoTypeHandler();
                break;
        }

        // The handler gets the exact call URI and the enum value it matched, so one handler class
        // can serve several URI forms.
        h.setup(getContext(), mOpenHelper, callUri, u);

        return h;
    }
}
