/*
 * Renders a service job to HTML through the Mustache template "printjob.mustache" and loads it
 * into an off-screen WebView. Once the page has loaded, the output goes either to the system print
 * dialog or, when a file callback is given, to a PDF via PdfFilePrint. The three public entry
 * points all call one private printJob, and differ only in whether the activity is finished
 * afterwards and whether a callback is passed. PrintJobTemplate collects data from settings, the
 * job and database cursors into plain fields that Mustache resolves by name. On the dialog path
 * the activity is locked to portrait before loading, and the wrapping adapter's onFinish destroys
 * the WebView and then either finishes the activity or releases the lock.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PdfFilePrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PersonWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//Provides a function for printing html-based formatted print templates (public)
public class PrintUtilA4 {

    /**
     * Receives the File handed back by PdfFilePrint.saveToPdfFile; passing a non-null callback to
     * printJob switches from the print dialog to saving a PDF.
     */
    public interface OnPdfFileCreatedCallback {
        void onPdfFileCreated(File savedTo);
    }

    /**
     * Opens the print dialog and keeps the activity alive; its portrait lock is released again in
     * the adapter's onFinish.
     */
    public static void printJob(AppCompatActivity context, final JobWrapper job) {
        printJob(context, job, false, null);
    }

    /**
     * Like printJob, but in the adapter's onFinish the activity is finished instead of having its
     * orientation reset.
     */
    public static void printJobFinishAfter(AppCompatActivity context, JobWrapper job) {
        printJob(context, job, true, null);
    }

    /**
     * Accepts any Context; because the callback is non-null, no orientation lock is applied and
     * the dialog adapter with its cleanup is never built.
     */
    public static void printJobToFile(Context context, JobWrapper job, OnPdfFileCreatedCallback callback) {
        printJob(context, job, false, callback);
    }
    
    private static void printJob(final Context context, final JobWrapper job, final boolean finishAfterPrint, OnPdfFileCreatedCallback onPdfFileCreatedCallback) {
        //Fix device orientation to portrait
        if(context instanceof AppCompatActivity && onPdfFileCreatedCallback == null) {
            ((AppCompatActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The WebView is never attached to a layout; it exists only to lay out the generated HTML
        // for printing.
        final WebView webView = new WebView(context);
        // Printing waits for onPageFinished so that the print adapter is built from the fully
        // loaded document rather than an empty view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = job.getTitle();
                // A null or empty job title falls back to "Serviceauftrag", which names both the
                // print job and the document.
                if (TextUtils.isEmpty(title)) {
                    title = "Serviceauftrag";
                }
                // The same null test on the callback decided earlier whether the orientation was
                // locked, so the dialog path and the lock always go together.
                if (onPdfFileCreatedCallback == null) {
                    PrintDocumentAdapter printAdapter = getPrintAdapter(context, webView, title, finishAfterPrint);

                    // Create a print job with name and adapter instance
                    PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                    printManager.print(title, printAdapter, new PrintAttributes.Builder().build());
                } else {
                    // This path uses the WebView adapter directly, so none of the onFinish cleanup
                    // in getPrintAdapter (destroying the WebView, resetting orientation,
                    // finishing) runs here.
                    PdfFilePrint.saveToPdfFile(webView.createPrintDocumentAdapter(title), job.getId(), onPdfFileCreatedCallback);
                }
            }
        });

        //Load html-template for job and fill in data
        webView.getSettings().setJavaScriptEnabled(true);
        // Combined with overview mode and wide viewport, the minimal initial scale makes the
        // WebView show the page at full width, zoomed out.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // If the template fails, the HTML is an empty string (see generateJobHtml).
        String html = generateJobHtml(context, job);
        webView.loadDataWithBaseURL(null, html, "text/html;  charset=utf-8", "UTF-8", null);
    }

    /**
     * Builds a new DefaultMustacheFactory on each call, so the template is compiled again for
     * every print, and then fills it from a PrintJobTemplate.
     */
    private static String generateJobHtml(Context context, JobWrapper job) {
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            MustacheFactory mf = new DefaultMustacheFactory();
            Mustache mustache = mf.compile("printjob.mustache");
            // Mustache reads the template object's fields, including the nested positions list, by
            // reflection, so renaming a field changes what the template sees.
            mustache.execute(writer, new PrintJobTemplate(context, job));
            String html = writer.toString();
            // StringWriter.close has no effect, but it declares IOException, and the catch blocks
            // handle that exception.
            writer.close();
            return html;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions has been printed; callers get an empty string,
        // never null.
        return "";
    }

    /**
     * Wraps the WebView's own adapter, forwarding every callback unchanged, so that cleanup can be
     * added in onFinish.
     */
    private static PrintDocumentAdapter getPrintAdapter(final Context context, final WebView webView, final String documentName, final boolean finishAfterPrint) {
        return new PrintDocumentAdapter() {
            // Created once, when the anonymous adapter is constructed, so onStart, onLayout,
            // onWrite and onFinish all go to the same delegate.
            private final PrintDocumentAdapter wrapperInstance = webView.createPrintDocumentAdapter(documentName);

            @Override
            public void onStart() {
                wrapperInstance.onStart();
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                wrapperInstance.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, metadata);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                wrapperInstance.onWrite(pages, destination, cancellationSignal, callback);
            }

            @Override
            public void onFinish() {
                // The delegate finishes first, and only then is the WebView that created it
                // destroyed.
                wrapperInstance.onFinish();
                webView.destroy();
                Log.d("PrintUtilA4", String.format("onFinish: finishing"));
                //Restore previous device orientation
                if (context instanceof AppCompatActivity) {
                    // Finishing the activity makes resetting its orientation unnecessary;
                    // otherwise UNSPECIFIED undoes the portrait lock set in printJob.
                    if (finishAfterPrint) {
                        ((AppCompatActivity) context).finish();
                    } else {
                        ((AppCompatActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }
        };
    }

    /**
     * Flat model for the template: values are preformatted strings (prefixed labels, zip and city
     * joined, a dd.MM.yyyy date), and each has_* flag lets the template test whether a value is
     * present.
     */
    public static class PrintJobTemplate {

        // Title
        String title;

        //Company
        String company_name;
        String company_street;
        String company_postal_code;
        String company_country;
        String company_telephone;   // prefixed with "Telefon "
        String company_fax;         // prefixed with "Telefax "
        String company_email;       // as is
        String belegtext_vortext;   // from settings
        boolean has_belegtext_vortext;   // from settings
        String belegtext_schlusstext;   // from settings
        boolean has_belegtext_schlusstext;   // from settings

        //Object data
        String object_name;         // Object name with address addon
        String object_street;       // From object
        String object_postal_code;  // From object

        // Object contact person
        String person_in_charge;

        //Invoice/recipient data
        String invoice_name;        // from alt. recipient OR partner
        String invoice_street;      // from alt. recipient OR partner
        String invoice_postal_code; // from alt. recipient OR partner (zip + city)
        String invoice_country;     // from alt. recipient OR partner

        //Job data
        String unit;            // Gewerk                      - from unit
        String job_number;      //Nummer                       - number
        String job_date;           // if job-date is unknown, then print now()
        String customer_name;
        String employee_name;       // Technician

        //Job positions
        List<Position> positions = new ArrayList<>();

        // Additional fields
        String notes;
        String customer_signature;    // base64 data
        String employee_signature;
        boolean has_positions;
        boolean has_person_in_charge;
        boolean has_technician_in_charge;
        boolean has_notes;
        boolean has_customer_signature_field;
        boolean has_employee_signature_field;

        /**
         * Reads everything eagerly and synchronously, running between one and four cursor queries:
         * positions always, and person, partner and unit only when their ids are set.
         */
        public PrintJobTemplate(Context context, JobWrapper job) {

            //Import job title
            title = job.getTitle();

            //Import data for company_*
            SharedPreferences sp = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            company_name = sp.getString("App.CompanyHeader.Name", "");
            company_street = sp.getString("App.CompanyHeader.Strasse", "");
            // Zip and city are joined with a space, so when both are unset the result is a single
            // space, not an empty string.
            company_postal_code = sp.getString("App.CompanyHeader.Plz", "") + " " + sp.getString("App.CompanyHeader.Ort", "");
            company_country = sp.getString("App.CompanyHeader.Land", "");

            // Telephone, fax and email stay null when their setting is empty, so no bare "Telefon
            // " or "Telefax " label is produced.
            if (!"".equals(sp.getString("App.CompanyHeader.Telefon", ""))) {
                company_telephone = "Telefon " + sp.getString("App.CompanyHeader.Telefon", "");
            }
            if (!"".equals(sp.getString("App.CompanyHeader.Fax", ""))) {
                company_fax = "Telefax " + sp.getString("App.CompanyHeader.Fax", "");
            }
            if (!"".equals(sp.getString("App.CompanyHeader.EMail", ""))) {
                company_email = sp.getString("App.CompanyHeader.EMail", "");
            }

            belegtext_vortext = sp.getString("App.belegtext.vortext", "");
            has_belegtext_vortext = !TextUtils.isEmpty(belegtext_vortext);
            // This key matches the key on belegtextSchlusstext in SettingsEntwurf character for
            // character, leading space included; both have to change together.
            belegtext_schlusstext = sp.getString(" App.belegttext.schlusstext", "");
            has_belegtext_schlusstext = !TextUtils.isEmpty(belegtext_schlusstext);

            //Import data for object_*
            object_name = job.getAddressName();
            // The addon is appended after an HTML line break inside the value; for example, name
            // "Halle 3" and addon "Tor B" give "Halle 3<br>Tor B".
            if (job.getAddressAddon() != null && !job.getAddressAddon().equals("")) {
                object_name += "<br>" + job.getAddressAddon();
            }
            object_street = job.getAddressStreet();
            object_postal_code = job.getAddressCity(); //Misuse of field zip for city (view)

            // Import data for person in charge
            if (job.getIssuerId() > 0) {
                Cursor personCursor = PersonWrapper.prepareQuery(context, job.getIssuerId()).toCursor();
                // Only the first row is used; the cursor is closed whether or not a row was found.
                if (personCursor.moveToFirst()) {
                    PersonWrapper person = new PersonWrapper(personCursor);

                    person_in_charge = person.getName();
                }
                personCursor.close();
            }

            //Import invoice/recipient address data if available
            if (job.hasAltRecipient()) {
                invoice_name = job.getAltRecipientName();
                invoice_street = job.getAltRecipientAddressStreet();
                // For example, zip "12345" and city "Berlin" give "12345 Berlin".
                invoice_postal_code = job.getAltRecipientAddressZip() + " " + job.getAltRecipientAddressCity();
                invoice_country = job.getAltRecipientAddressCountry();
            } else if (job.getPartnerId() > 0) {
                Cursor partnerCursor = PartnerWrapper.prepareQuery(context, job.getPartnerId()).toCursor();
                if (partnerCursor.moveToFirst()) {
                    PartnerWrapper partner = new PartnerWrapper(partnerCursor);
                    invoice_name = partner.getName();
                    invoice_street = partner.getAddressStreet();
                    invoice_postal_code = partner.getAddressZip() + " " + partner.getAddressCity();
                    invoice_country = partner.getAddressCountry();
                }
                partnerCursor.close();
            }

            //Import unit
            if (job.getUnitId() > 0) {
                Cursor ucursor = UnitWrapper.prepareSingleElementQuery(context, job.getUnitId()).toCursor();
                UnitWrapper unitwrapper = new UnitWrapper(ucursor);
                // The title is taken only if the cursor has a row; otherwise unit stays null.
                if (ucursor.moveToFirst()) {
                    unit = unitwrapper.getTitle();
                }
                ucursor.close();
            }

            //Import job number
            job_number = job.getNumber();

            //Import job date
            Date jobDate = job.getFinishDate();
            // When there is no finish date, the current time is printed instead, so job_date is
            // never null.
            if (jobDate == null) {
                jobDate = new Date(); //ensure not null
            }
            // The pattern gives a two-digit day and month and a four-digit year separated by dots.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            job_date = sdf.format(jobDate);

            //Import customer name
            customer_name = job.getCustomerName();

            //Import employee name
            employee_name = job.getTechnicanName();

            //Adjust notes and import
            notes = job.getNote().replace("[STB]", job.getTitle());

            //Import positions
            Cursor positionCursor = PositionWrapper.prepareQuery(context, job.getId()).orderBy("sortindex").toCursor();
            while (positionCursor.moveToNext()) {
                PositionWrapper position = new PositionWrapper(positionCursor);
                positions.add(new Position(position.getName(), position.getDescp(), String.valueOf(position.getAmount()), position.getMeasureTitle()));
            }
            positionCursor.close();

            //Import signatures
            customer_signature = job.getCustomerSignatureAsBase64();
            employee_signature = job.getTechnicanSignatureAsBase64();

            // The flags are computed last, after every field has its final value; moving them
            // earlier would test fields that are not yet filled.
            has_positions = !positions.isEmpty();
            has_person_in_charge = !TextUtils.isEmpty(person_in_charge);
            has_technician_in_charge = !TextUtils.isEmpty(employee_name);
            has_notes = !TextUtils.isEmpty(notes);
            has_customer_signature_field = !TextUtils.isEmpty(customer_signature);
            has_employee_signature_field = !TextUtils.isEmpty(employee_signature);
        }

        /**
         * Holds the display strings of one position row, with the amount already converted to
         * text.
         */
        private class Position {
            String position_name;
            String position_descp;
            String position_amount;
            String position_unit;

            public Position(String name, String descp, String amount, String unit) {
                position_name = name;
                position_descp = descp;
                position_amount = amount;
                position_unit = unit;
            }
        }
    }
}
