/*
 * Fetches the header and closing document texts from the server and mirrors them into the private
 * "pds_settings" preferences. The request carries only the standard header. When the response
 * holds a "texte" block, each text it contains is written and each text it lacks has its stored
 * key removed. This keeps an old text from outliving a sync that returned the block.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.Context;
import android.content.SharedPreferences;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;

public class QueryBelegtexteTask extends BooleanSingleSyncTask {

	private SharedPreferences prefs;

    public QueryBelegtexteTask(Context context) {
        super(context);
		prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
    }

	@Override
	protected boolean shouldErrorBeIgnored(String errorCode, String errorMessage) {
		// A reply with code "1" and exactly this message counts as an empty result, not a failure,
		// and both must match.
		return "1".equals(errorCode)
				&& "Keine Texte vorhanden".equals(errorMessage);
	}

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getBelegTexteRequest";
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		// Without the "texte" property nothing is written or removed, so the texts from the
		// previous sync stay.
		if (response.hasProperty("texte")) {
			SharedPreferences.Editor editor = prefs.edit();
			SoapObject texte = (SoapObject)response.getProperty("texte");
			// A null block clears both stored values, just as a block without the text does.
			if (texte != null && texte.hasProperty("vorText"))
				editor.putString("App.belegtext.vortext", texte.getPrimitivePropertySafelyAsString("vorText"));
			else
				editor.remove("App.belegtext.vortext");
			if (texte != null && texte.hasProperty("schlussText"))
				editor.putString(" App.belegttext.schlusstext", texte.getPrimitivePropertySafelyAsString("schlussText"));
			else
				editor.remove(" App.belegttext.schlusstext");
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so readers in this process see the new texts immediately.
			editor.apply();
		}
        return true;
    }
}
