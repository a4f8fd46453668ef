package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import de.bradetor.mobil.service.PDSBaseApplication;
import de.bradetor.mobil.service.util.PrintUtilA4;

import java.io.File;

/**
 * Writes what a print adapter renders to a PDF file instead of a printer. It sits in the
 * android.print package because the layout and write callbacks of PrintDocumentAdapter can only be
 * created there.
 */
public class PdfFilePrint {

    /**
     * Lays the document out on A4 and writes all pages to "<jobId>.pdf" in the app's cache; the
     * callback gets the file once it is written and is not called when layout or write fail.
     */
    public static void saveToPdfFile(PrintDocumentAdapter adapter, long jobId, PrintUtilA4.OnPdfFileCreatedCallback callback) {
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        final File file = new File(PDSBaseApplication.scopedStorageCache, jobId + ".pdf");

        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    file.getParentFile().mkdirs();
                    final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            close(descriptor);
                            callback.onPdfFileCreated(file);
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            close(descriptor);
                        }
                    });
                } catch (java.io.IOException e) {
                    // the file could not be opened: nothing is written and the callback is not called
                }
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (java.io.IOException ignored) {
            // already closed
        }
    }
}
