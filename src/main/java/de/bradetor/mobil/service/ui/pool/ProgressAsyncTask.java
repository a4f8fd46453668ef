package de.bradetor.mobil.service.ui.pool;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import de.bradetor.mobil.service.R;

/**
 *
 * Generelle Klasse für Hintergrundtasks.
 *
 * @param <Result>
 *            Typ des Resultats der Task
 */
abstract class ProgressAsyncTask<Result> {

    private ProgressDialog progress;
    private Result result;
    private AsyncTask<Void, Void, Void> task;

    public ProgressAsyncTask(Context ctx, String message, boolean cancelable) {

        progress = new ProgressDialog(ctx, R.style.ProgressDialogTheme);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);

        if (cancelable) {
            // cancel(false) does not interrupt doInBackground; once it returns, AsyncTask calls
            // onCancelled instead of onPostExecute. The lambda reads task only when the dialog is
            // cancelled, after the constructor has assigned it.
            progress.setOnCancelListener(dialogInterface -> task.cancel(false));
        }

        task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Kept in a field because the inner task's own result type is Void; onPostExecute
                // and onCancelled both read it on the UI thread.
                result = ProgressAsyncTask.this.doInBackground();
                return null;
            }

            @Override
            protected void onPreExecute() {
                progress.show();
                ProgressAsyncTask.this.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progress.dismiss();
                ProgressAsyncTask.this.onPostExecute(result);
            }

            @Override
            protected void onCancelled() {
                // The dialog is not dismissed here; cancel() or the dialog's own cancel has
                // already closed it.
                ProgressAsyncTask.this.onCancelled(result);
            }
        };
    }

    /**
     * Kommt zur Ausführung, bevor der Hintergrundalgoritmus beginnt.
     */
    protected void onPreExecute() {
    }

    /**
     * Der eigentliche Hintergrundalgoritmus.
     *
     * @return Ergebnis der Berechnung.
     */
    protected abstract Result doInBackground();

    /**
     * Kommt zur Ausführung nach Beendigung des Hintergrundalgoritmus, aber
     * nicht, wenn die Berechnung abgebrochen wurde.
     *
     * @param result
     *            Ergebnis der Berechnung
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Kommt zur Ausführung, wenn die Berechnung abgebrochen wurde.
     *
     * @param result
     *            Ergebnis der Berechnung (eventuell null)
     */
    protected void onCancelled(Result result) {
    }

    /**
     * Bricht die Berechnung ab.
     */
    public void cancel() {
        // The dialog is dismissed right away because onCancelled is only called once the
        // background work has finished.
        task.cancel(false);
        progress.dismiss();
    }

    /**
     * Führt das Hintergrundprogramm aus.
     */
    public void run() {
        // An AsyncTask runs only once, so a second run() throws IllegalStateException.
        task.execute();
    }
}
