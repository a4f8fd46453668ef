package de.bradetor.mobil.commons.sync;

import java.util.LinkedList;
import java.util.List;

/**
 * Führt mehrere Tasks nacheinander aus. Jeder Task läuft, auch wenn ein früherer gescheitert ist;
 * das Ergebnis ist nur true, wenn alle true geliefert haben (auch ohne Tasks).
 */
public abstract class CompoundSyncTask implements SyncTask<Boolean>
{
    private final List<SyncTask<Boolean>> tasks = new LinkedList<>();

    protected void queueTask(SyncTask<Boolean> task)
    {
        tasks.add(task);
    }

    @Override
    public Boolean sync(SOAPConnectorBase connector)
    {
        boolean success = true;
        for(SyncTask<Boolean> task : tasks)
            success = Boolean.TRUE.equals(task.sync(connector)) && success;
        return success;
    }
}
