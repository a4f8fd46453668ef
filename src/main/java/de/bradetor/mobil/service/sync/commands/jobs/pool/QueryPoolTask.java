/*
 * Fetches the preview list of the job pool and turns each returned "auftraege" element into a
 * JobPreview. Before it walks the response, onResponse reads every department and priority from
 * the local database into maps keyed by server id. Each preview is then built from those maps and
 * the shared geocoder. The geocoder is made once per task and used for every preview in the
 * response.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.wrapper.DepartmentWrapper;
import de.bradetor.mobil.service.data.wrapper.PriorityWrapper;
import de.bradetor.mobil.service.sync.CachedGeocoder;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.sync.PriorityPreview;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.SoapConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class QueryPoolTask extends LoggingSingleSyncTask<List<JobPreview>> {

    /**
     * Created in the constructor and passed to every JobPreview.fromSoap call of this task, so any
     * caching it does lasts for the whole response.
     */
    private final CachedGeocoder geocoder;

    public QueryPoolTask(Context context) {
        // An empty list with capacity 0 is passed to the base class along with the default SOAP
        // config.
        super(context, new ArrayList<JobPreview>(0), SoapConfig.DEFAULT);
        geocoder = new CachedGeocoder(context);
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());
        // The filters are fixed: "nurEigene" is always the string "false" and "suche" is always
        // the same constant. This method offers no way to pass another search term.
        request.addProperty("nurEigene", "false");
        request.addProperty("suche", "");
        return request;
    }

    @Override
    protected String getAction() {
        return "getAuftragsPoolPreviewListRequest";
    }

    @Override
    public List<JobPreview> onResponse(final SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // The lookup maps are built once per response rather than once per element, so each
        // preview does map lookups instead of database queries.
        final HashMap<String, String> departments = getDepartments();
        final HashMap<String, PriorityPreview> priorities = getPriorities();
        final List<JobPreview> items = new LinkedList<>();

        foreach(response, "auftraege", new SingleSyncTask.ForeachCallback() {
            @Override
            public void each(SoapObject soapObject) throws SingleSyncTask.ResponseHandlingFailedException {
                JobPreview preview = JobPreview.fromSoap(soapObject, geocoder, departments, priorities);
                items.add(preview);
            }
        });

        return items;
    }

    /**
     * Maps priority server ids to previews. The wrapper is created once on the cursor and reads
     * the current row after each moveToNext. If two rows share a server id, the later one replaces
     * the earlier one.
     */
    private HashMap<String, PriorityPreview> getPriorities() {
        HashMap<String, PriorityPreview> priorities;
        Cursor cursor = PriorityWrapper.prepareQuery(context).toCursor();
        try {
            // The row count is used as the initial capacity to avoid rehashing while the map
            // fills.
            priorities = new HashMap<>(cursor.getCount());
            PriorityWrapper priority = new PriorityWrapper(cursor);
            while (cursor.moveToNext()) {
                priorities.put(priority.getServerId(), new PriorityPreview(priority));
            }

        } finally {
            // The close runs in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return priorities;
    }

    /**
     * Maps department server ids to department titles, in the same way as getPriorities: one
     * wrapper over the cursor, read row by row, with later duplicates winning.
     */
    private HashMap<String, String> getDepartments() {
        HashMap<String, String> departments;
        Cursor cursor = DepartmentWrapper.prepareQuery(context).toCursor();
        try {
            departments = new HashMap<>(cursor.getCount());
            DepartmentWrapper department = new DepartmentWrapper(cursor);
            while (cursor.moveToNext()) {
                departments.put(department.getServerId(), department.getTitle());
            }

        } finally {
            cursor.close();
        }
        return departments;
    }
}
