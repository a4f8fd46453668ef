/*
 * Loads a static map preview bitmap for one job, geocoding the job address when no coordinates are
 * stored. onStartLoading answers synchronously where it can: null for id -1 or a missing job, or
 * the cached PNG when one exists. Otherwise it calls forceLoad, and loadInBackground geocodes if
 * needed, saves the found location on the job, downloads the map image and writes it to the cache.
 * Both paths build the same file name from the coordinates, so a downloaded image is found by
 * later starts.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MapsLoader extends AsyncTaskLoader<Bitmap> {

    private Context context;
    private long jobId;

    public MapsLoader(Context context, long jobId) {
        super(context);
        this.context = context;
        this.jobId = jobId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // -1 marks "no job"; null is delivered without touching the database.
        if (jobId == -1) {
            this.deliverResult(null);

            return;
        }

        Cursor jobCursor = JobWrapper.prepareQuery(context, jobId).toCursor();

        if (jobCursor.moveToFirst()) {
            JobWrapper job = new JobWrapper(jobCursor);
            final LatLng location = job.getLocation();

            // No stored coordinates, so the geocoding in loadInBackground is needed.
            if (location == null) {
                // Job does not have coordinates yet, geocode in the background
                jobCursor.close();
                this.forceLoad();

                return;
            }

            // Cache key from the coordinates. For example, 48.1 and 11.5 give "48.1_11.5_.png"; it
            // must match the name used in loadInBackground.
            String photoDirName = location.latitude + "_" + location.longitude + "_.png";
            File photoDirFile = new File(context.getCacheDir(), photoDirName);

            // A cached image is decoded on the calling thread and delivered without a network
            // request.
            if (photoDirFile.exists()) {
                this.deliverResult(BitmapFactory.decodeFile(photoDirFile.getAbsolutePath()));
            } else {
                this.forceLoad();
            }
        } else {
            this.deliverResult(null);
        }

        jobCursor.close();
    }

    @Override
    public Bitmap loadInBackground() {
        // The job is read again because the location may have been stored since onStartLoading
        // ran.
        Cursor jobCursor = JobWrapper.prepareQuery(context, jobId).toCursor();
        jobCursor.moveToFirst();

        JobWrapper job = new JobWrapper(jobCursor);
        LatLng location = job.getLocation();

        if (location == null) {
            Context ctx = context;
            Geocoder coder = new Geocoder(ctx);
            try {
                // Asks for at most one match for street plus city. Only exactly one result is
                // used; an IOException leaves the location null.
                List<Address> adresses = coder.getFromLocationName(job.getAddressStreet() + " " + job.getAddressCity(), 1);

                if (adresses != null && adresses.size() == 1) {
                    Address adr = adresses.get(0);
                    // Persists the geocoded location so later loads find coordinates and go
                    // straight to the cache check.
                    JobEditor.update(context, jobId)
                            .setLocation(adr)
                            .commit();
                    location = new LatLng(adr.getLatitude(), adr.getLongitude());
                }
            } catch (IOException e1) {
                // pass
            }
        }

        if (location == null) {
            jobCursor.close();
            return null;
        }

        Bitmap bitmap = null;

        // A latitude or longitude of exactly 0 is treated as no location: no request is made and
        // null is returned.
        if (location.latitude != 0 && location.longitude != 0) {
            try {
                int width = context.getResources().getDimensionPixelSize(R.dimen.map_preview_width);
                int height = context.getResources().getDimensionPixelSize(R.dimen.map_preview_height);
                HttpClient httpClient = new DefaultHttpClient();

                StringBuilder sb = new StringBuilder();

                // Query for a Google static map centred on the job, zoom 12, sized from the
                // preview dimensions, with a red marker at the same point.
                sb.append("center=").append(location.latitude).append(",").append(location.longitude)
                        .append("&zoom=12")
                        .append("&size=").append(width).append("x").append(height)
                        .append("&markers=color:red|").append(location.latitude).append(",").append(location.longitude)
                        .append("&sensor=false")
                        .append("&key=").append("YOUR_MAPS_API_KEY");

                // The multi-argument URI constructor percent-encodes characters not allowed in a
                // query, such as '|' in the markers value.
                URI uri = new URI("https", "maps.google.com", "/maps/api/staticmap", sb.toString(), null);
                HttpPost request = new HttpPost(uri.toASCIIString());
                HttpResponse response = httpClient.execute(request);
                StatusLine status = response.getStatusLine();

                // Only HTTP 200 bodies are decoded. Any other status closes the content and throws
                // an IOException, which the catch below turns into a null result.
                if (status.getStatusCode() == 200) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    response.getEntity().writeTo(stream);
                    stream.close();
                    byte[] responseString = stream.toByteArray();

                    // Convert bytearray to bitmap
                    bitmap = BitmapFactory.decodeByteArray(responseString, 0, responseString.length);

                    // Only successfully decoded images are cached. PNG is lossless, so the quality
                    // value 100 has no effect.
                    if (bitmap != null) {
                        File dir = context.getCacheDir();
                        String photoDirName = location.latitude + "_" + location.longitude + "_.png";
                        File photoDirFile = new File(dir, photoDirName);
                        FileOutputStream fileStream = new FileOutputStream(photoDirFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
                        fileStream.close();
                    }
                } else {
                    // The response body is closed before throwing so the connection is released.
                    response.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
            } catch (ClientProtocolException e2) {
            } catch (IOException e2) {
            } catch (URISyntaxException e) {
            }
        }

        jobCursor.close();

        return bitmap;
    }
}
