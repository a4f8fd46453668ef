/*
 * Loads partner search results in the background for a query and search type. updateQuery stores a
 * query only when it differs and then marks the content as changed, which starts a load at once
 * while the loader is started, or else on the next onStartLoading. loadInBackground reads the
 * query under the loader's lock, asks the current operator to search, and keeps the list in a
 * volatile field for redelivery.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.util.SuchTyp;
import de.bradetor.mobil.service.util.loaders.Pipe;
import de.bradetor.mobil.service.util.loaders.PipeOutlet;

import java.util.LinkedList;
import java.util.List;

public class PartnerLoader extends AsyncTaskLoader<List<PlainPartner>> {

    private volatile List<PlainPartner> data;
    private String query;
    private SuchTyp suchTyp;
    private Pipe<Boolean> pipe;

    public PartnerLoader(Context context, String query, SuchTyp suchTyp) {
        super(context);
        updateQuery(query, suchTyp);
        this.pipe = new Pipe<>();
    }

    @Override
    protected void onStartLoading() {
        // A cached result is redelivered on restart, and a new search runs only if a content
        // change was flagged.
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public List<PlainPartner> loadInBackground() {
        try {
            // The pipe sends true before the work and false from the finally block, so listeners
            // see loading end even when the search throws.
            pipe.send(true);

            String searchQuery;
            SuchTyp searchTyp;
            synchronized (this) {
                searchQuery = query;
                searchTyp = suchTyp;
            }

            List<PlainPartner> result;
            if (searchQuery == null) {
                result = null;
            } else {
                result = OperatorProvider.getOperator().searchPartners(searchQuery, searchTyp);
            }

            // Without a query, or when the search returns null, the result is a FetchFailedList
            // and the query is cleared unless a newer one was set meanwhile, so resubmitting the
            // same text counts as a change and searches again.
            if (result == null) {
                result = new FetchFailedList();
                synchronized (this) {
                    if (query == searchQuery && suchTyp == searchTyp) {
                        query = null;
                    }
                }
            }
            data = result;
        } finally {
            pipe.send(false);
        }

        return data;
    }

    public PipeOutlet<Boolean> getPipe() {
        return pipe;
    }

    public synchronized void updateQuery(String query, SuchTyp typ) {
        // Text is compared ignoring case: "Meier" after "meier" with the same SuchTyp is no change
        // and starts no search; an empty query is also ignored and the old one kept.
        boolean contentChanged = !query.equalsIgnoreCase(this.query)
                || this.suchTyp != typ;
        if (TextUtils.isEmpty(query) || !contentChanged) {
            return;
        }

        this.query = query;
        this.suchTyp = typ;
        onContentChanged();
    }

    // Marks a failed search, as opposed to an empty result.
    public static class FetchFailedList extends LinkedList<PlainPartner> {
    }
}
