/*
 * Connects to a SOAP endpoint through the shared base class and forwards sync failures to the
 * app's crash manager. Before a failed request is logged, cleanImagesAndNames masks signature,
 * content and name properties in it. Debug mode is set to false in the constructor, so the log
 * line there does not print and the crash reports below are sent.
 */
package de.bradetor.mobil.service.sync;

import android.util.Log;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.AttributeContainer;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.sync.SOAPConnectorBase;
import de.bradetor.mobil.commons.utils.PDSCrashManager;

import java.util.List;
import java.util.Vector;

public class SOAPConnector extends SOAPConnectorBase {

    public SOAPConnector(String url) {
        super(url, SoapConfig.DEFAULT);
        DEBUG_MODE_ENABLED = false;
        if (DEBUG_MODE_ENABLED) Log.i("SOAPConnector", "query - url: " + url);
    }

    @Override
    public void handleException(Exception e) {
        if (DEBUG_MODE_ENABLED) return;
        // Exceptions that isServerOrIOException accepts are not reported; all others go to the
        // crash manager.
        if (!isServerOrIOException(e))
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
    }

    @Override
    public void logSyncException(String msg, Exception e) {
        super.logSyncException(msg, e);
        if (DEBUG_MODE_ENABLED) return;
        Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
    }

    @Override
    protected void logSyncErrorCleaned(String msg, SoapObject req, SoapObject rsp) {
        // Masking runs before the base logging, so the logged and reported request has images and
        // names replaced; the same object is changed in place.
        req = cleanImagesAndNames(req);
        super.logSyncErrorCleaned(msg, req, rsp);
        if (DEBUG_MODE_ENABLED) return;
        // Only errors that came with a response are reported, wrapped in SOAPSyncError with the
        // message, request and response text.
        if (rsp != null)
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(new SOAPSyncError("errorMessage:" + msg + " request:" + req + " response:" + rsp));
    }

    protected SoapObject cleanImagesAndNames(SoapObject so) {
        try {
            PropertyInfo soi = new PropertyInfo();
            for (int i = 0; i < so.getPropertyCount(); i++) {
                so.getPropertyInfo(i, soi);

                if (soi.getName() != null) {
                    // Example: a property named "Kundenname" lowercases to "kundenname", which
                    // contains "name" and becomes "<Name>"; "Content" becomes "<Bild>".
                    String name = soi.getName().toLowerCase();
                    if (name.contains("unterschrift") || name.equals("content"))
                        so.setProperty(i, "<Bild>");
                    else if (name.contains("name"))
                        so.setProperty(i, "<Name>");
                }

                // Nested objects are cleaned recursively; a property just replaced is now a string
                // and is not descended into.
                if (so.getProperty(i) instanceof SoapObject) {
                    so.setProperty(i, cleanImagesAndNames((SoapObject) so.getProperty(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception null is returned instead of the object.
            return null;
        }
        return so;
    }

    public List<AttributeContainer> getResponseAsList(SoapObject bodyIn) {
        // Null input and a body with no properties both give null, not an empty list; otherwise
        // the result holds the direct child properties in order.
        if (bodyIn == null)
            return null;
        else if (bodyIn.getPropertyCount() == 0) {
            return null;
        } else {
            List root = new Vector<>();
            for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                root.add(bodyIn.getProperty(i));
            }
            return root;
        }
    }

    private static class SOAPSyncError extends Exception {
        public SOAPSyncError() {
        }

        public SOAPSyncError(String errorMessage) {
            super(errorMessage);
        }
    }
}
