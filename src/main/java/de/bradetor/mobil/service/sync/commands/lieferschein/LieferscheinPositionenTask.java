/*
 * Loads the positions of one delivery note from the server and maps each "positionen" element to a
 * LieferscheinPosition. Numbers are parsed leniently: a missing value leaves its field unset, and
 * an unparsable one becomes 0. The unit price is derived from the server price and the price unit.
 * The measure unit is resolved against the local measure table, and a fingerprint is computed last
 * from the filled position.
 */
package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;
import de.bradetor.mobil.service.data.wrapper.MeasureWrapper;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.util.LieferscheinUtil;

import java.util.ArrayList;
import java.util.List;

public class LieferscheinPositionenTask extends LoggingSingleSyncTask<List<LieferscheinPosition>> {

    private final String lieferscheinId;


    public LieferscheinPositionenTask(Context context, String lieferscheinId) {
        // The null passed to the base class is the default result of this task.
        super(context, null, SoapConfig.DEFAULT);
        this.lieferscheinId = lieferscheinId;
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());
        request.addProperty("lieferscheinID", lieferscheinId);
        return request;
    }

    @Override
    protected String getAction() {
        return "getLieferscheinPositionenRequest";
    }

    @Override
    public List<LieferscheinPosition> onResponse(final SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        final List<LieferscheinPosition> items = new ArrayList<>();
        SingleSyncTask.ForeachCallback callback = new SingleSyncTask.ForeachCallback() {
            @Override
            public void each(SoapObject object) throws SingleSyncTask.ResponseHandlingFailedException {
                LieferscheinPosition newLieferscheinPos = new LieferscheinPosition();

                newLieferscheinPos.setName(object.getPrimitivePropertySafelyAsString("name"));
                newLieferscheinPos.setDescp(object.getPrimitivePropertySafelyAsString("kurztext"));

                String priceUnitString;

                // The price unit is parsed before the price because the price computation reads it
                // back from the position.
                priceUnitString = object.getPrimitivePropertySafelyAsString("preiseinheit");
                if (!TextUtils.isEmpty(priceUnitString)) {
                    float priceUnit = 0;
                    try {
                        // Parse failures are swallowed, so "abc" gives a price unit of 0 rather
                        // than failing the whole response.
                        priceUnit = Float.parseFloat(priceUnitString);
                    } catch (NumberFormatException nfE) {
                    }
                    newLieferscheinPos.setPriceUnit(priceUnit);
                }

                String singlePrice;
                singlePrice = object.getPrimitivePropertySafelyAsString("einzelpreis");
                if (!TextUtils.isEmpty(singlePrice)) {
                    float pricef = 0;
                    try {
                        pricef = Float.parseFloat(singlePrice);
                    } catch (NumberFormatException nfE) {
                    }

                    // the server price refers to the price unit
                    float priceUnit = newLieferscheinPos.getPriceUnit();
                    // Example: einzelpreis "250" with preiseinheit "100" gives 250 / 100 = 2.5 per
                    // single unit. A price unit of 0 (from a parse failure or a real 0) skips the
                    // division, so no division by zero happens.
                    if (priceUnit > 0) {
                        pricef = pricef / priceUnit;
                    }

                    newLieferscheinPos.setPrice(pricef);
                }

                String targetAMountString;
                targetAMountString = object.getPrimitivePropertySafelyAsString("menge");
                if (!TextUtils.isEmpty(targetAMountString)) {
                    float targetAmount = 0;
                    try {
                        // As with the prices, an unparsable amount becomes 0, and an empty one
                        // leaves the target amount unset.
                        targetAmount = Float.parseFloat(targetAMountString);
                    } catch (NumberFormatException nfE) {
                    }
                    newLieferscheinPos.setTargetAmount(targetAmount);
                }

                String measureId = object.getPrimitivePropertySafelyAsString("masseinheitID");
                if (!TextUtils.isEmpty(measureId)) {
                    // Looks up the measure by its server id in the local table; only the first
                    // matching row is used.
                    Cursor cursor = MeasureWrapper.prepareQuery(context)
                            .where("measureId = ?", measureId).toCursor();
                    try {
                        MeasureWrapper measureWrapper = new MeasureWrapper(cursor);
                        if (cursor.moveToFirst()) {
                            newLieferscheinPos.setMeasureId(measureWrapper.getId());
                            newLieferscheinPos.setMeasureTitle(measureWrapper.getShortTitle());
                        } else {
                            // When no local measure matches, the title is set to an empty string
                            // and the measure id is not set. When "masseinheitID" is empty,
                            // neither field is touched.
                            newLieferscheinPos.setMeasureTitle("");
                        }
                    } finally {
                        cursor.close();
                    }
                }

                newLieferscheinPos.setCatalogId(object.getPrimitivePropertySafelyAsString("katalogEintragID"));
                // Unlike the other fields, the position id is read with
                // getPrimitivePropertyAsString instead of the Safely variant.
                newLieferscheinPos.setServerId(object.getPrimitivePropertyAsString("positionID"));
                // The fingerprint must be computed after every other field is set so that it
                // covers the final values.
                newLieferscheinPos.setFingerprint(LieferscheinUtil.getFingerPrint(newLieferscheinPos));
                items.add(newLieferscheinPos);
            }
        };

        foreach(response, "positionen", callback);

        return items;
    }
}
