/*
 * Packs one job's data into an exchange object and hands it to a separate receiving app through an
 * intent. exportToMaterial first checks that the receiving app is installed, then that it is
 * compatible. Only when both checks pass does buildExportData run. It fills one shared
 * MaterialExchangeData step by step from the job itself and from database cursors for the job's
 * projects, its partner and its positions with their measure units. Each helper opens and closes
 * its own cursors, so no cursor outlives the call that created it. If either check fails, a short
 * toast is shown and nothing is sent.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.velvorio.exchange.MaterialExchangeData;
import de.velvorio.exchange.MaterialExportDataUtil;
import de.velvorio.exchange.model.JobInfoExhange;
import de.velvorio.exchange.model.KostentraegerExchange;
import de.velvorio.exchange.model.MasseinheitExchange;
import de.velvorio.exchange.model.PersonExchange;
import de.velvorio.exchange.model.PositionExchange;
import de.velvorio.exchange.model.ProjektakteExchange;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.MeasureWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.data.wrapper.ProjectWrapper;

public class MaterialExportHelper {

    /**
     * Entry point for the export. The context is used for the package checks, the database queries
     * and starting the target activity.
     */
    public static void exportToMaterial(AppCompatActivity context, JobWrapper jobWrapper) {
        MaterialExportDataUtil exportDataUtil = new MaterialExportDataUtil();

        if (exportDataUtil.isReceivingAppInstalled(context)) {
            // The compatibility check runs only after installation is confirmed, so each failure
            // case shows its own message.
            boolean isCompatible = exportDataUtil.isReceivingAppCompatible(context, 2);
            if (isCompatible) {
                MaterialExchangeData materialExchangeData = buildExportData(context, jobWrapper);
                Intent intent = exportDataUtil.getDataIntent(materialExchangeData);
                // The target activity is started with FLAG_ACTIVITY_NEW_TASK, so it opens as its
                // own task rather than only on top of this activity's back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // The German message tells the user that the receiving app is installed but not
                // compatible.
                Toast.makeText(context, "pds Material ist nicht kompatibel", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The German message tells the user that the receiving app is not installed.
            Toast.makeText(context, "pds Material ist nicht installiert", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the payload in a fixed order: job info, cost unit, project files, person, positions.
     * Every add method mutates the same exchange object, and none of them returns a value. The job
     * info carries only the job number.
     */
    private static MaterialExchangeData buildExportData(Context context, JobWrapper jobWrapper) {
        MaterialExchangeData materialExchangeData = new MaterialExchangeData();

        //JobInfo
        JobInfoExhange jobInfoExhange = new JobInfoExhange(jobWrapper.getNumber());
        materialExchangeData.setJobInfo(jobInfoExhange);

        //KTR
        addKTR(jobWrapper, materialExchangeData);

        //Projektakten
        addProjects(jobWrapper, context, materialExchangeData);

        //Person
        addPerson(jobWrapper, context, materialExchangeData);

        //Positionen
        addPositions(jobWrapper, context, materialExchangeData);

        return materialExchangeData;
    }

    /**
     * Adds one project entry per project row found for the job id; when there are no rows, the
     * project list gets no entries. The first and last constructor arguments are passed as empty
     * strings, and only number and title come from the row.
     */
    private static void addProjects(JobWrapper jobWrapper, Context context, MaterialExchangeData materialExchangeData) {
        Cursor cursor = ProjectWrapper.prepareQuery(context, jobWrapper.getId()).toCursor();
        while (cursor.moveToNext()) {
            ProjectWrapper projectWrapper = new ProjectWrapper(cursor);
            materialExchangeData.addProjektakte(new ProjektakteExchange("", projectWrapper.getNumber(), projectWrapper.getTitle(), ""));
        }
        // The cursor is closed only after the loop has consumed every row.
        cursor.close();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so in either case no cost unit is set at
     * all. Otherwise the project number goes in the middle argument, with empty strings on both
     * sides.
     */
    private static void addKTR(JobWrapper jobWrapper, MaterialExchangeData materialExchangeData) {
        if (!TextUtils.isEmpty(jobWrapper.getProjectNumber())) {
            materialExchangeData.setKostentraeger(new KostentraegerExchange("", jobWrapper.getProjectNumber(), ""));
        }
    }

    /**
     * Looks up the partner by the job's partner id and uses only the first row. If there is no
     * row, the person stays unset. Server id, name and address come from the partner, and the
     * remaining fields are empty strings plus a trailing null.
     */
    private static void addPerson(JobWrapper jobWrapper, Context context, MaterialExchangeData materialExchangeData) {
        Cursor partnerCursor = PartnerWrapper.prepareQuery(context, jobWrapper.getPartnerId()).toCursor();
        if (partnerCursor.moveToFirst()) {
            PartnerWrapper partnerWrapper = new PartnerWrapper(partnerCursor);
            materialExchangeData.setPerson(new PersonExchange(
                    partnerWrapper.getServerId(), partnerWrapper.getName(), "", "", "",
                    partnerWrapper.getAddressStreet(), partnerWrapper.getAddressZip(),
                    partnerWrapper.getAddressCity(), partnerWrapper.getAddressCountry(),
                    "", "", null
            ));
        }
        partnerCursor.close();
    }

    /**
     * Adds one position entry per position row of the job. For each row a separate measure query
     * is run by that position's measure id. When no measure row is found, the position is still
     * added with a null unit.
     */
    private static void addPositions(JobWrapper jobWrapper, Context context, MaterialExchangeData materialExchangeData) {
        Cursor positionCursor = PositionWrapper.prepareQuery(context, jobWrapper.getId()).toCursor();
        while (positionCursor.moveToNext()) {
            PositionWrapper positionWrapper = new PositionWrapper(positionCursor);

            Cursor measureCursor = MeasureWrapper.prepareQuery(context, positionWrapper.getMeasureId()).toCursor();
            MasseinheitExchange masseinheitExchange = null;
            if (measureCursor.moveToFirst()) {
                MeasureWrapper measureWrapper = new MeasureWrapper(measureCursor);
                masseinheitExchange = new MasseinheitExchange(measureWrapper.getServerId(), measureWrapper.getShortTitle(), measureWrapper.getLongTitle());
                // The %d conversion in String.format needs getMeasureId to return an integral
                // type; otherwise it throws IllegalFormatConversionException.
                Log.d("MaterialExportHelper", String.format("addPositions: id %d %s", positionWrapper.getMeasureId(), masseinheitExchange.serverID));
            }
            // The measure cursor is closed within each iteration, before the next position row is
            // read, so at most one measure cursor is open at a time.
            measureCursor.close();

            // Only ids, texts, unit, price unit, price, amount and target amount are filled from
            // the position; all other fields are empty strings or null.
            materialExchangeData.addPositionen(new PositionExchange(
                    positionWrapper.getServerId(), positionWrapper.getCatalogServerId(), positionWrapper.getDescp(), positionWrapper.getName(),
                    "", masseinheitExchange, positionWrapper.getPriceUnit(), positionWrapper.getPrice(),
                    positionWrapper.getAmount(), positionWrapper.getTargetAmount(), "", "", null, null, "", "", "", "", "", null, null, null
            ));
        }
        positionCursor.close();
    }
}
