/*
 * Prints a job receipt through the BxlService printer library. The receipt holds a company header
 * from shared preferences, the object and billing addresses, the technical unit, job data, the
 * work note, a position table and signature images. isConnected records whether canConnect already
 * opened the connection; print connects itself when it did not, and disconnects after a full
 * receipt. The divider image is copied once from the assets into the cache directory. Signature
 * images are written to temporary cache files, printed and then deleted.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.bixolon.android.library.BxlService;

import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PersonWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class PrintUtil {

    /**
     * The same name is used for the asset and for its copy in the cache directory.
     */
    private final String BLACK_LINE_IMAGE = "black_line.jpg";

    /**
     * Die wie viel Stellen darf ein Measure-String sein
     */
    private final int MEASURE_MAX_LENGTH = 5;

    /**
     * Wie viele Stellen darf der Menge String haben
     */
    private final int AMOUNT_MAX_LENGTH = 5;

    /**
     * Wie viele Stellen darf der Pos String
     */
    private final int POS_NAME_MAX_LENGTH = 20;

    /**
     * Alignment codes passed unchanged to PrintText; print itself only uses left and center.
     */
    private final int TEXT_ALIGNMENT_LEFT = 0;
    private final int TEXT_ALIGNMENT_CENTER = 1;
    private final int TEXT_ALIGNMENT_RIGHT = 2;

    /**
     * Attribute values are single bits that can be combined with |, as the receipt heading does
     * with BOLD | UNDERLINE = 6.
     */
    private final int TEXT_ATTRIBUTE_DEFAULT = 0;
    private final int TEXT_ATTRIBUTE_FONTB = 1;
    private final int TEXT_ATTRIBUTE_BOLD = 2;
    private final int TEXT_ATTRIBUTE_UNDERLINE = 4;
    private final int TEXT_ATTRIBUTE_REVERSE = 8;
    
    /**
     * Size values passed unchanged to PrintText. printSmallText and printDate use TEXT_SIZE_0,
     * printNormalText uses TEXT_SIZE_1 and printBigText uses TEXT_SIZE_2.
     */
    private final int TEXT_SIZE_0 = 0;
    private final int TEXT_SIZE_1 = 17;
    private final int TEXT_SIZE_2 = 34;
    private final int TEXT_SIZE_3 = 51;
    private final int TEXT_SIZE_4 = 68;

    private BxlService bxlService;

    /**
     * Set by canConnect and cleared again after print disconnects, so the next print connects
     * anew.
     */
    private boolean isConnected;

    public PrintUtil() {
        this.bxlService = new BxlService();
        this.isConnected = false;
    }

    public boolean canConnect() {
        int conn = bxlService.Connect();

        // Only a Connect result of 0 counts as success, and the outcome is stored in isConnected.
        if (Integer.valueOf(conn) == 0) {
            isConnected = true;
            return true;
        } else {
            isConnected = false;
            return false;
        }
    }

    /**
     * Returns false only when no connection can be made; otherwise it prints the whole receipt and
     * returns true.
     */
    public boolean print(Context context, long jobId) {
        // Amounts use the device's default locale, so their separators follow the device setting
        // and not the comma rule of PositionFormatter.
        NumberFormat format = NumberFormat.getNumberInstance();

        // The divider image path is prepared before connecting; it is printed under the header and
        // under each signature.
        String blackLine = loadImage(context);

        Cursor crJob = JobWrapper.prepareQuery(context, jobId).toCursor();
        JobWrapper job = new JobWrapper(crJob);
        Cursor crPos = PositionWrapper.prepareQuery(context, jobId).toCursor();
        PositionWrapper positionWrapper = new PositionWrapper(crPos);

        // Job fields are read from the first row of the job cursor.
        crJob.moveToFirst();

        // Connects here when canConnect was not called first. On failure both cursors are closed
        // before the early return.
        if (!isConnected) {
            boolean connected = bxlService.Connect() == 0;
            if (!connected) {
                crJob.close();
                crPos.close();
                return false;
            }
        }

        //region HEADLINE
        SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // Header lines come from the settings preferences; a missing key prints an empty line, and
        // city follows zip after a space.
        printSmallText(prefs.getString("App.CompanyHeader.Name", ""), false, true);
        printSmallText(prefs.getString("App.CompanyHeader.Strasse", ""), false, true);
        printSmallText(prefs.getString("App.CompanyHeader.Plz", "") + " " + prefs.getString("App.CompanyHeader.Ort", ""), false, true);
        printSmallText(prefs.getString("App.CompanyHeader.Land", ""), false, true);
        printSmallText("", false, true);

        // Phone, fax and e-mail lines are printed only when their setting is non-empty.
        if (!"".equals(prefs.getString("App.CompanyHeader.Telefon", ""))) {
            printSmallText("Telefon " + prefs.getString("App.CompanyHeader.Telefon", ""), false, true);
        }
        if (!"".equals(prefs.getString("App.CompanyHeader.Fax", ""))) {
            printSmallText("Telefax " + prefs.getString("App.CompanyHeader.Fax", ""), false, true);
        }
        if (!"".equals(prefs.getString("App.CompanyHeader.EMail", ""))) {
            printSmallText(prefs.getString("App.CompanyHeader.EMail", ""), false, true);
        }

        bxlService.PrintImage(blackLine, -1, 0, 100);
        bxlService.LineFeed(1);
        //endregion

        //region ADDRESS
        printSmallText("Objekt:", true, true);
        printSmallText(job.getAddressName(), false, true);
        // The address addon line is skipped when it is null or empty.
        if (!(job.getAddressAddon() == null || job.getAddressAddon().equals(""))) {
            printSmallText(job.getAddressAddon(), false, true);
        }
        printSmallText(job.getAddressStreet(), false, true);
        printSmallText(job.getAddressCity(), false, true);

        bxlService.LineFeed(1);

        // At most one billing recipient block is printed. The job's alternate recipient takes
        // priority; otherwise the partner is used, but only when the partner id is positive and
        // its row exists.
        if (job.hasAltRecipient()) {
            printSmallText("Rechnungsempfänger:", true, true);
            printSmallText(job.getAltRecipientName(), false, true);
            printSmallText(job.getAltRecipientAddressStreet(), false, true);
            printSmallText(job.getAltRecipientAddressZip() + " " + job.getAltRecipientAddressCity(), false, true);
            printSmallText(job.getAltRecipientAddressCountry(), false, true);

            bxlService.LineFeed(2);
        } else {
            if (job.getPartnerId() > 0) {
                Cursor partnerCursor = PartnerWrapper.prepareQuery(context, job.getPartnerId()).toCursor();

                if (partnerCursor.moveToFirst()) {
                    PartnerWrapper partnerWrapper = new PartnerWrapper(partnerCursor);
                    printSmallText("Rechnungsempfänger:", true, true);
                    printSmallText(partnerWrapper.getName(), false, true);
                    printSmallText(partnerWrapper.getAddressStreet(), false, true);
                    printSmallText(partnerWrapper.getAddressZip() + " " + partnerWrapper.getAddressCity(), false, true);
                    printSmallText(partnerWrapper.getAddressCountry(), false, true);

                    bxlService.LineFeed(2);
                }

                partnerCursor.close();
            }
        }

        // The technical unit block is printed only for a positive unit id with a matching row.
        if (job.getUnitId() > 0) {
            Cursor technicalUnitCursor = UnitWrapper.prepareSingleElementQuery(context, job.getUnitId()).toCursor();
            UnitWrapper unitWrapper = new UnitWrapper(technicalUnitCursor);

            if (technicalUnitCursor.moveToFirst()) {
                printSmallText("Technische Einheit:", true, true);
                printSmallText(unitWrapper.getTitle(), false, true);

                bxlService.LineFeed(2);
            }

            technicalUnitCursor.close();

        }

        //endregion

        //region AUFTRAGSDATEN
        printFormattedText("\nAuftragsbeleg", TEXT_ALIGNMENT_LEFT, TEXT_ATTRIBUTE_BOLD | TEXT_ATTRIBUTE_UNDERLINE, TEXT_SIZE_0);
        printSmallText("Auftrags-Nr.:", true, true);
        printSmallText(job.getNumber(), false, true);

        bxlService.LineFeed(1);

        // The issuer block likewise needs a positive id and a matching person row.
        if (job.getIssuerId() > 0) {
            Cursor processorCursor = PersonWrapper.prepareQuery(context, job.getIssuerId()).toCursor();
            if (processorCursor.moveToFirst()) {
                PersonWrapper personWrapper = new PersonWrapper(processorCursor);
                printSmallText("Bearbeiter:", true, true);
                printSmallText(personWrapper.getName(), false, true);

                bxlService.LineFeed(1);
            }
            processorCursor.close();
        }

        printSmallText("Monteur:", true, true);
        printSmallText(job.getTechnicanName(), false, true);

        bxlService.LineFeed(2);
        Date finishedDate = job.getFinishDate();
        // Without a finish date, the current date is printed instead.
        if (finishedDate == null) {
            finishedDate = new Date();
        }

        printDate("Ausgeführt am", finishedDate, TEXT_SIZE_0, TEXT_ALIGNMENT_CENTER, false, true);

        bxlService.LineFeed(2);
        //endregion

        //region ARBEITEN
        printSmallText("Durchgeführte Arbeiten:", true, true);
        // Every "[STB]" marker in the note is replaced by the job title.
        printSmallText(job.getNote().replace("[STB]", job.getTitle()), false, true);
        //endregion

        bxlService.LineFeed(2);

        //region POSITIONEN
        printSmallText("Positionen", true, true);
        // Table header: the name is padded right to 20, amount and unit are padded left to 5 each,
        // and single spaces separate them, giving 32 characters.
        printSmallText(appendRight("Name", POS_NAME_MAX_LENGTH, ' ') + " " + appendLeft("Menge", AMOUNT_MAX_LENGTH, ' ') + " " + appendLeft("Einh.", MEASURE_MAX_LENGTH, ' '), true, true);

        bxlService.LineFeed(1);
        // An empty name makes the description the first column. Otherwise the name fills that
        // column, and a non-null description follows on its own line.
        while (crPos.moveToNext()) {
            if ("".equals(positionWrapper.getName())) {
                // Hat keinen Namen

                if (positionWrapper.getDescp().length() <= POS_NAME_MAX_LENGTH) {
                    // String passt komplett in die Zeile
                    printSmallText(appendRight(positionWrapper.getDescp(), POS_NAME_MAX_LENGTH, ' ') + " " + appendLeft(format.format(positionWrapper.getAmount()), AMOUNT_MAX_LENGTH, ' ')
                            + " " + appendLeft(positionWrapper.getMeasureTitle() != null ? positionWrapper.getMeasureTitle() : "", MEASURE_MAX_LENGTH, ' '), false, true);
                } else {
                    // String soll in nächste Zeile, da nicht in die aktuelle Zeile passt
                    printSmallText(positionWrapper.getDescp().substring(0, POS_NAME_MAX_LENGTH) + " " + appendLeft(format.format(positionWrapper.getAmount()), AMOUNT_MAX_LENGTH, ' ')
                            + " " + appendLeft(positionWrapper.getMeasureTitle() != null ? positionWrapper.getMeasureTitle() : "", MEASURE_MAX_LENGTH, ' '), false, true);

                    // Der Rest wird in Zeilen zu je 20 Zeichen umgebrochen
                    for (int i = POS_NAME_MAX_LENGTH; i < positionWrapper.getDescp().length(); i += POS_NAME_MAX_LENGTH) {
                        // Wraps the rest of a long text in pieces of 20. Example: 45 characters
                        // print 0–19 on the table row, then 20–39, then 40–44, each piece trimmed.
                        if (i + POS_NAME_MAX_LENGTH < positionWrapper.getDescp().length()) {
                            printSmallText(positionWrapper.getDescp().substring(i, i + POS_NAME_MAX_LENGTH).trim(), false, true);
                        } else {
                            printSmallText(positionWrapper.getDescp().substring(i, positionWrapper.getDescp().length()).trim(), false, true);
                        }
                    }
                }
            } else {
                if (positionWrapper.getName().length() <= POS_NAME_MAX_LENGTH) {
                    // String passt komplett in die Zeile
                    printSmallText(appendRight(positionWrapper.getName(), POS_NAME_MAX_LENGTH, ' ') + " " + appendLeft(format.format(positionWrapper.getAmount()), AMOUNT_MAX_LENGTH, ' ')
                            + " " + appendLeft(positionWrapper.getMeasureTitle() != null ? positionWrapper.getMeasureTitle() : "", MEASURE_MAX_LENGTH, ' '), false, true);
                } else {
                    // String soll in nächste Zeile, da nicht in die aktuelle Zeile passt
                    printSmallText(positionWrapper.getName().substring(0, POS_NAME_MAX_LENGTH) + " " + appendLeft(format.format(positionWrapper.getAmount()), AMOUNT_MAX_LENGTH, ' ')
                            + " " + appendLeft(positionWrapper.getMeasureTitle() != null ? positionWrapper.getMeasureTitle() : "", MEASURE_MAX_LENGTH, ' '), false, true);

                    // Der Rest wird in Zeilen zu je 20 Zeichen umgebrochen
                    for (int i = POS_NAME_MAX_LENGTH; i < positionWrapper.getName().length(); i += POS_NAME_MAX_LENGTH) {
                        // Same wrapping as for descriptions, applied to the name.
                        if (i + POS_NAME_MAX_LENGTH < positionWrapper.getName().length()) {
                            printSmallText(positionWrapper.getName().substring(i, i + POS_NAME_MAX_LENGTH).trim(), false, true);
                        } else {
                            printSmallText(positionWrapper.getName().substring(i, positionWrapper.getName().length()).trim(), false, true);
                        }
                    }
                }

                // A null name never reaches this branch check, because "".equals(null) is false.
                if (positionWrapper.getDescp() != null) {
                    printSmallText(positionWrapper.getDescp(), false, true);
                }
            }

            // A blank line separates positions.
            printSmallText("", false, true);
        }
        //endregion

        bxlService.LineFeed(4);

        //region SIGNATURES
        if (!"".equals(job.getCustomerSignatureAsAbsolutePath())) {
            // The customer block prints only for a non-empty signature path. The image is written
            // to a cache file, printed, and deleted; then come the divider line, the customer name
            // and the label.
            File customerSignatureFile = decryptFileIntoCache(context, job.getCustomerSignatureAsAbsolutePath());

            bxlService.PrintImage(customerSignatureFile.getAbsolutePath(), -1, 0, 85);
            customerSignatureFile.delete();
            bxlService.PrintImage(blackLine, -1, 0, 100);
            printSmallText(job.getCustomerName(), true, true);
            printSmallText("Unterschrift Kunde", true, true);

            bxlService.LineFeed(4);
        }

        // Same sequence for the technician's signature.
        if (! "".equals(job.getTechnicanSignatureAsAbsolutePath())) {
            File technicanSignatureFile = decryptFileIntoCache(context, job.getTechnicanSignatureAsAbsolutePath());

            bxlService.PrintImage(technicanSignatureFile.getAbsolutePath(), -1, 0, 85);
            technicanSignatureFile.delete();
            bxlService.PrintImage(blackLine, -1, 0, 100);
            printSmallText(job.getTechnicanName(), true, true);
            printSmallText("Unterschrift Monteur", true, true);

            bxlService.LineFeed(4);
        }

        //endregion

        bxlService.Disconnect();
        // Cleared so the next print or canConnect opens a fresh connection.
        isConnected = false;

        crJob.close();
        crPos.close();

        return true;
    }

    /**
     * Pads on the right up to maxLenth and never cuts. Example: "Name" becomes "Name" plus 16
     * spaces, while a 25-character string stays at 25.
     */
    private String appendRight(String base, int maxLenth, char sign) {
        while (base.length() < maxLenth) {
            base = base + sign;
        }

        return base;
    }

    /**
     * Pads on the left without cutting. Example: "3" with length 5 becomes four spaces then "3". A
     * longer amount widens its row instead.
     */
    private String appendLeft(String base, int maxLenth, char sign) {
        while (base.length() < maxLenth) {
            base = sign + base;
        }

        return base;
    }

    /**
     * The date pattern gives two-digit day, month and year separated by dots, placed after the
     * label and a space.
     */
    private void printDate(String prefixLabel, Date date, int textSize, int alignent, boolean isBold, boolean clearBuffer) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy", Locale.GERMANY);

        printFormattedText((clearBuffer ? "\n" : "") + prefixLabel + " " + sdf.format(date), alignent, isBold ? TEXT_ATTRIBUTE_BOLD : TEXT_ATTRIBUTE_DEFAULT, textSize);
    }

    /**
     * A leading line feed when clearBuffer is true makes each call start on a new line.
     */
    private void printSmallText(String text, boolean isBold, boolean clearBuffer) {
        printFormattedText((clearBuffer ? "\n" : "") + text, TEXT_ALIGNMENT_LEFT, isBold ? TEXT_ATTRIBUTE_BOLD : TEXT_ATTRIBUTE_DEFAULT, TEXT_SIZE_0);
    }

    private void printNormalText(String text, boolean isBold, boolean clearBuffer) {
        printFormattedText((clearBuffer ? "\n" : "") + text, TEXT_ALIGNMENT_LEFT, isBold ? TEXT_ATTRIBUTE_BOLD : TEXT_ATTRIBUTE_DEFAULT, TEXT_SIZE_1);
    }

    private void printBigText(String text, boolean isBold, boolean clearBuffer) {
        printFormattedText((clearBuffer ? "\n" : "") + text, TEXT_ALIGNMENT_LEFT, isBold ? TEXT_ATTRIBUTE_BOLD : TEXT_ATTRIBUTE_DEFAULT, TEXT_SIZE_2);
    }

    private void printFormattedText(String data, int alignment, int attribute, int textSize) {
        bxlService.PrintText(data, alignment, attribute, textSize);
    }

    /**
     * Loads the image through ImgUtil and saves it under a random UUID name in the cache
     * directory. The caller deletes the returned file after printing.
     */
    private File decryptFileIntoCache(Context context, String filePath) {
        File inputFile = new File(filePath);
        File cacheFile = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".jpg");

        try {
            Bitmap temporalBitmap = ImgUtil.getBitmap(inputFile, 1024, true);
            FileOutputStream outputCacheFileStream = new FileOutputStream(cacheFile);

            try {
                ImgUtil.saveImage(temporalBitmap, outputCacheFileStream);
            } finally {
                outputCacheFileStream.close();
            }
        } catch (IOException e) {
        }

        return cacheFile;
    }

    /**
     * Copies the asset into the cache on the first call only; later calls reuse the cached file.
     */
    private String loadImage(Context context) {
        File cacheDirectory = context.getCacheDir();
        File cacheFile = new File(cacheDirectory, BLACK_LINE_IMAGE);

        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        } else {
            try {
                InputStream inputStream = context.getAssets().open(BLACK_LINE_IMAGE);
                try {
                    OutputStream outputStream = new FileOutputStream(cacheFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        // Copies in 1 KB chunks until read signals the end.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file is deleted, so the next call tries the copy again.
                cacheFile.delete();
            }
        }

        return cacheFile.getAbsolutePath();
    }
}
