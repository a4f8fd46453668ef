package android.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.util.PrintUtilA4;

import java.io.File;
import java.io.IOException;

/**
 * Writes what a PrintDocumentAdapter renders into a PDF file, without the system print dialog.
 * It lives in android.print because the layout and write callbacks can only be made there.
 * The file lies in the cache folder and is named by the job id, so a new export of a job
 * replaces the last one.
 */
public class PdfFilePrint {

    public static void saveToPdfFile(final PrintDocumentAdapter adapter, long jobId,
                                     final PrintUtilA4.OnPdfFileCreatedCallback callback) {
        final File file = new File(PDSApplication.scopedStorageCache, "auftrag_" + jobId + ".pdf");
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor destination;
                try {
                    file.getParentFile().mkdirs();
                    destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    Log.e("PdfFilePrint", "cannot open " + file, e);
                    adapter.onFinish();
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(destination);
                                adapter.onFinish();
                                callback.onPdfFileCreated(file);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(destination);
                                adapter.onFinish();
                                Log.e("PdfFilePrint", "write failed: " + error);
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
                Log.e("PdfFilePrint", "layout failed: " + error);
            }
        }, new Bundle());
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.w("PdfFilePrint", e);
        }
    }
}
