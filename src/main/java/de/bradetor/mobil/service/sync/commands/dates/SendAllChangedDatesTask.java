/*
 * Queues one SendSingleChangedDatesTask for each changed job date found when the constructor runs;
 * dates changed afterwards are not part of this compound task.
 */
package de.bradetor.mobil.service.sync.commands.dates;

import android.content.Context;

import de.bradetor.mobil.commons.sync.CompoundSyncTask;
import de.bradetor.mobil.service.sync.util.AuftragsdatumUtil;

public class SendAllChangedDatesTask extends CompoundSyncTask {

    public SendAllChangedDatesTask(Context ctx) {
        for (AuftragsdatumUtil.Auftragstermin auftragstermin : AuftragsdatumUtil.getChangedAuftragstermine(ctx))
            queueTask(new SendSingleChangedDatesTask(ctx, auftragstermin));
    }
}
