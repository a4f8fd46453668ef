/*
 * Loads the delivery notes for one job, identified by its fault id, and maps each "lieferschein"
 * element to a Lieferschein. Flat text fields are copied directly. The document date is converted
 * only when present, and the position count is parsed leniently. The names of the maintainable
 * unit and of the partner are taken from nested objects when those exist.
 */
package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;
import android.text.TextUtils;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.lieferschein.Lieferschein;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.SoapConfig;

import java.util.ArrayList;
import java.util.List;

public class LieferscheinTask extends LoggingSingleSyncTask<List<Lieferschein>> {

    private final String stoerungsID;

    public LieferscheinTask(Context context, String stoerungsID) {
        // The null passed to the base class is the default result of this task.
        super(context, null, SoapConfig.DEFAULT);
        this.stoerungsID = stoerungsID;
    }


    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());
        request.addProperty("stoerungsID", stoerungsID);
        return request;
    }

    @Override
    protected String getAction() {
        return "getLieferscheineRequest";
    }

    @Override
    public List<Lieferschein> onResponse(final SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {

        final List<Lieferschein> items = new ArrayList<>();
        SingleSyncTask.ForeachCallback callback = new SingleSyncTask.ForeachCallback() {
            @Override
            public void each(SoapObject object) throws SingleSyncTask.ResponseHandlingFailedException {

                Lieferschein newLieferschein = new Lieferschein();
                newLieferschein.setLieferscheinNummer(object.getPrimitivePropertySafelyAsString("lieferscheinNummer"));
                newLieferschein.setLieferscheinId(object.getPrimitivePropertySafelyAsString("lieferscheinID"));

                String belegDatum = object.getPrimitivePropertySafelyAsString("belegDatum");
                // An empty or missing date skips the conversion and leaves belegDatum unset, so
                // Converters never sees an empty string.
                if (!TextUtils.isEmpty(belegDatum)) {
                    newLieferschein.setBelegDatum(Converters.convertDatetime(belegDatum));
                }


                newLieferschein.setBezeichnung(object.getPrimitivePropertySafelyAsString("bezeichnung"));

                newLieferschein.setKostentraeger(object.getPrimitivePropertySafelyAsString("kstKtr"));
                newLieferschein.setProjektAkte(object.getPrimitivePropertySafelyAsString("projektAkte"));
                newLieferschein.setStoerungsId(object.getPrimitivePropertySafelyAsString("stoerungsID"));
                newLieferschein.setServiceAuftragsNummer(object.getPrimitivePropertySafelyAsString("serviceAuftragsNummer"));
                newLieferschein.setExterneNummer(object.getPrimitivePropertySafelyAsString("externeNummer"));

                String positionenAnzahl;
                positionenAnzahl = object.getPrimitivePropertySafelyAsString("positionenAnzahl");
                if (!TextUtils.isEmpty(positionenAnzahl)) {

                    int anzahl = 0;
                    try {
                        // A non-numeric count such as "x" is stored as 0, while an empty value
                        // leaves the count unset.
                        anzahl = Integer.parseInt(positionenAnzahl);
                    } catch (NumberFormatException nfE) {
                    }
                    newLieferschein.setPositionenAnzahl(anzahl);
                }

                // Nested objects are read only when present; when absent, the name stays unset.
                // The cast assumes the property is a complex SOAP object.
                if (object.hasProperty("wartbareEinheit")) {
                    SoapObject we = (SoapObject) object.getProperty("wartbareEinheit");
                    newLieferschein.setWartbareEineheitName(we.getPrimitivePropertySafelyAsString("bezeichnung"));
                }

                if (object.hasProperty("partner")) {
                    SoapObject partner = (SoapObject) object.getProperty("partner");
                    newLieferschein.setPartnerName(partner.getPrimitivePropertySafelyAsString("name"));
                }

                items.add(newLieferschein);
            }
        };

        // Only child elements named "lieferschein" are visited, and items keeps them in response
        // order.
        foreach(response, "lieferschein", callback);

        return items;
    }

}
