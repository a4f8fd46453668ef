/*
 * Asks the operator from OperatorProvider to sync unit changes on the loader's background thread
 * and yields true only if the loader was not cancelled first and the sync succeeds.
 */
package de.bradetor.mobil.service.util.structure;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;

import java.util.List;

@Deprecated
public class SyncChangesLoader extends AsyncTaskLoader<Boolean> {
    private final List<QueueItem<InfoUpdate>> infoChanges;
    private final List<QueueItem<ComChannelItem>> contactChanges;
    private boolean killed;

    public SyncChangesLoader(Context ctx, List<QueueItem<InfoUpdate>> infoChanges,
                             List<QueueItem<ComChannelItem>> contactChanges) {
        super(ctx);
        this.infoChanges = infoChanges;
        this.contactChanges = contactChanges;
        this.killed = false;
    }

    @Override
    public void onCanceled(Boolean data) {
        super.onCanceled(data);
        this.killed = true;
    }

    @Override
    public Boolean loadInBackground() {
        ComServiceOperator operator = OperatorProvider.getOperator();

        // The stored info and contact change lists are not passed on; the result depends only on
        // the cancel flag and syncUnitChanges.
        return !killed && operator.syncUnitChanges();
    }
}
