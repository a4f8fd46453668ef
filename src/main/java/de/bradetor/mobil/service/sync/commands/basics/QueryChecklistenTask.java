/*
 * Builds one compound sync step that queues a checklist request for each template id stored under
 * "App.ChecklistenVorlagenIDs" when it is constructed. An empty or missing set queues nothing.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.Context;
import android.content.SharedPreferences;

import de.bradetor.mobil.commons.sync.CompoundSyncTask;

import java.util.HashSet;

public class QueryChecklistenTask extends CompoundSyncTask {

	public QueryChecklistenTask(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
		for (String id : prefs.getStringSet("App.ChecklistenVorlagenIDs", new HashSet<String>()))
            queueTask(new QueryChecklisteTask(context, id));
    }
}
