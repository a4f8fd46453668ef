/*
 * Prints a job over Bluetooth and returns RESULT_OK when printing succeeds. On first creation, and
 * again when the print button is pressed, it checks the Bluetooth permissions that Android 12 and
 * later require at runtime, requests any that are missing, and then runs PrintTask. The task
 * checks the adapter and the printer connection on a background thread and shows the outcome
 * through check icons and settings buttons before it prints. Success finishes the activity;
 * failure shows an error dialog and leaves the screen open for another try. Pausing cancels the
 * task and dismisses the progress dialog.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.PrintUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintActivity extends BaseActivity {

    @BindView(R.id.img_bt_check)
    ImageView btCheck;

    @BindView(R.id.img_pair_check)
    ImageView pairCheck;

    @BindView(R.id.img_bt_settings)
    Button btSettings;

    @BindView(R.id.img_pair_settings)
    Button pairSettings;

    private long jobId;

    private PrintUtil printUtil;

    /**
     * Outcome codes of checkBluez, passed through publishProgress to onProgressUpdate.
     */
    private static final int BLUEZ_OK = 0x00;
    private static final int BLUEZ_FAIL = 0x01;
    private static final int BLUEZ_PAIR_FAIL = 0x02;


    private BluetoothAdapter mBluetoothAdapter;
    private PrintTask mPrintTask;

    private ProgressDialog mProgressDialog;

    /**
     * Registered when the activity is constructed, because the Activity Result API needs
     * registration before the activity starts. Printing starts only if every requested permission
     * was granted; a single refusal shows the settings dialog instead.
     */
    private final ActivityResultLauncher<String[]> requestBluetoothPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
        if (!granted.containsValue(false)) {
            startPrintTask();
        } else {
            showMissingPermissionDialog();
        }
    });

    @OnClick(R.id.btn_print)
    public void onPrintClicked() {
        checkPermissionAndPrint();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_activity);

        // Both settings buttons open the system Bluetooth settings, where the user can switch
        // Bluetooth on or pair the printer.
        View.OnClickListener listener = view -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        };

        getSupportActionBar().setTitle(R.string.print);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btSettings.setOnClickListener(listener);
        pairSettings.setOnClickListener(listener);
        // All status icons and buttons start hidden until the task reports its check result.
        btCheck.setVisibility(View.INVISIBLE);
        pairCheck.setVisibility(View.INVISIBLE);
        btSettings.setVisibility(View.INVISIBLE);
        pairSettings.setVisibility(View.INVISIBLE);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // This is -1 when the intent has no _id extra, and it is passed to the print call
        // unchanged.
        jobId = getIntent().getLongExtra("_id", -1);

        printUtil = new PrintUtil();

        // Printing starts by itself only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            checkPermissionAndPrint();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkPermissionAndPrint() {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions from API 31 on. Only the
        // missing ones are requested, and when none are missing printing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<String> requiredBluetoothPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requiredBluetoothPermissions.add(android.Manifest.permission.BLUETOOTH_CONNECT);
            }
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requiredBluetoothPermissions.add(android.Manifest.permission.BLUETOOTH_SCAN);
            }
            if (requiredBluetoothPermissions.isEmpty()) {
                startPrintTask();
            } else {
                requestBluetoothPermissionsLauncher.launch(requiredBluetoothPermissions.toArray(new String[requiredBluetoothPermissions.size()]));
            }
        } else {
            // Bluetooth permission are granted on install for Android SDK < 31
            startPrintTask();
        }
    }

    private void showMissingPermissionDialog() {
        // Tapping outside cannot dismiss the dialog: Cancel closes the activity, and the positive
        // button opens this app's settings page.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_fehlende_berechtigung)
                .setMessage(R.string.dialog_message_bluetooth_connect_permission_deactivated)
                .setPositiveButton(R.string.activate_now,
                        (dialogInterface, i) -> {
                            Intent intent = new Intent();
                            // The new-task flag is needed because the settings screen is started
                            // from the application context rather than from this activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                            getApplicationContext().startActivity(intent);
                        })
                .setNegativeButton(R.string.cancel, (dialinterface, i) -> finish())
                .setCancelable(false)
                .create()
                .show();
    }

    private void startPrintTask() {
        // A fresh task is created for each print because an AsyncTask can be executed only once.
        mPrintTask = new PrintTask(jobId);
        mPrintTask.execute();
    }

    /**
     * Returns BLUEZ_FAIL when there is no adapter or it is off, BLUEZ_PAIR_FAIL when it is on but
     * printUtil cannot connect, and BLUEZ_OK otherwise. The adapter check comes first, so a
     * connection is only tried with Bluetooth on.
     */
    private int checkBluez() {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return BLUEZ_FAIL;
        }

        if (!printUtil.canConnect()) {
            return BLUEZ_PAIR_FAIL;
        }

        return BLUEZ_OK;
    }

    class PrintTask extends AsyncTask<Void, Integer, Boolean> {

        private final long id;

        public PrintTask(long id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in a field so that onPause can dismiss it.
            mProgressDialog = new ProgressDialog(PrintActivity.this, R.style.ProgressDialogTheme);
            mProgressDialog.setTitle(getResources().getString(R.string.please_wait));
            mProgressDialog.setMessage(getResources().getString(R.string.job_printing));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The check result is published before printing, so the status icons update even when
            // printing follows.
            int error = checkBluez();
            publishProgress(error);
            if (error != BLUEZ_OK) {
                return false;
            }
            return printUtil.print(PrintActivity.this, id);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Everything is hidden first and then shown from the code: BLUEZ_FAIL shows only the
            // Bluetooth settings button, BLUEZ_PAIR_FAIL the Bluetooth check plus the pairing
            // settings button, and BLUEZ_OK both checks.
            int error = values[0];
            btCheck.setVisibility(View.INVISIBLE);
            pairCheck.setVisibility(View.INVISIBLE);
            btSettings.setVisibility(View.INVISIBLE);
            pairSettings.setVisibility(View.INVISIBLE);

            if (error == BLUEZ_FAIL) {
                btSettings.setVisibility(View.VISIBLE);
            } else {
                btCheck.setVisibility(View.VISIBLE);
                if (error == BLUEZ_PAIR_FAIL) {
                    pairSettings.setVisibility(View.VISIBLE);
                } else {
                    pairCheck.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mProgressDialog.dismiss();
            if (success) {
                // The starting intent, with its _id extra, is handed back as the result data.
                Intent returnIntent = getIntent();
                setResult(RESULT_OK, returnIntent);
                finish();
                GoogleAnalyticsUtil.sendEvent(PrintActivity.this, "Auftragsabschluss",
                        "Beleg gedruckt");
            } else {
                // On failure the activity stays open, so the user can fix Bluetooth and press
                // print again.
                AlertDialog.Builder adb = new AlertDialog.Builder(PrintActivity.this);
                adb.setTitle(R.string.error);
                adb.setMessage(R.string.error_printing).setNeutralButton(android.R.string.ok, null);
                AlertDialog alertDialog = adb.create();
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mPrintTask != null) {
            // cancel(false) does not interrupt a print already running, but a cancelled task calls
            // onCancelled instead of onPostExecute, so neither the result nor the error dialog
            // follows.
            mPrintTask.cancel(false);
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
