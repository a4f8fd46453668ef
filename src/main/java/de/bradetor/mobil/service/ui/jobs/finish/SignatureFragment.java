/*
 * Shows the job-finishing signature page: two signature pads, one for the customer and one for the
 * technician, each with a name field, a delete button and an optional fullscreen mode.
 * onCreateView picks the signature files and names, from saved state when the fragment is
 * re-created and otherwise from the arguments. onResume then starts SignatureProvider, and its
 * result calls initializeAll, which loads any existing images into the pads and wires the draw and
 * delete listeners. saveAndClose writes changed pads to their files and reports the files and
 * names to the registered SignatureCallback. onResume registers the fragment as the activity's
 * back action and onPause removes it again, so back is only intercepted while the page is resumed.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.ui.custom.SignatureView;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Signature page for finishing a job
 */
public class SignatureFragment extends SlideInFragment<BaseActivity> implements
    LoaderManager.LoaderCallbacks<SignatureProvider.SignatureData>, AddCustomerDialog
    .AddCustomerDialogCallback, AppCompatActivityGA.CustomBackAction
{

    /**
     * Keys shared by the arguments and the saved state: both carry the file paths and names under
     * these same keys.
     */
    public static final String KEY_FILE_CUSTOMER     = "fileCustomer";
    public static final String KEY_FILE_TECHNICIAN = "fileTechnician";
    public static final String KEY_NAME_CUSTOMER     = "nameCustomer";
    public static final String KEY_NAME_TECHNICIAN = "nameTechnician";
    /**
     * Only the saved state uses these keys. From arguments, a signature counts as set when its
     * file key is present.
     */
    private static final String KEY_IS_SIG_CUSTOMER_SET = "isSigCustomerSet";
    private static final String KEY_IS_SIG_TECHNICIAN_SET  = "isSigTechnicianSet";

    public static final String KEY_WATERMARK = "watermark";
    /**
     * Loader id that onLoadFinished checks before it uses a result.
     */
    public static final int SIGNATURE_LOADER_ID = 5674;

    private JobWrapper job;
    private SignatureCallback callback;
    private Animation animScaleOut;
    private Animation animScaleIn;

    @BindView(R.id.et_customer) EditText etCustomer;
    @BindView(R.id.et_technician) EditText etTechnician;
    @BindView(R.id.sv_customer) SignatureView svCustomer;
    @BindView(R.id.svTechnician) SignatureView svTechnician;
    @BindView(R.id.btn_customer_signature_delete) Button btnCustomerSignatureDelete;
    @BindView(R.id.btn_mechanic_signature_delete) Button btnTechnicianSignatureDelete;
    @BindView(R.id.customer_signature_container) ViewGroup customerSignatureContainer;
    @BindView(R.id.technician_signature_container) ViewGroup technicianSignatureContainer;
    @Nullable
    @BindView(R.id.customer_signature_card) View customerSignatureCard;
    @Nullable
    @BindView(R.id.technician_signature_card) View technicianSignatureCard;
    @Nullable
    @BindView(R.id.name_container) View nameContainer;
    @Nullable
    @BindView(R.id.toggle_fullscreen) Button toggleFullscreen;

    private String watermark;
    /**
     * Records whether each delete button is already shown, so the scale-in animation plays only on
     * the first stroke after the pad was empty or cleared.
     */
    private boolean isDeleteTechnicianVisible;
    private boolean isDeleteCustomerVisible;
    /**
     * True when the pad holds a signature, from the arguments, from drawing or from a loaded file.
     * saveAndClose reports the file only while this is true.
     */
    private boolean isSigCustomerSet;
    private boolean isSigTechnicianSet;
    private File customerSignatureFile;
    private File technicianSignatureFile;

    /**
     * -1 means no job. onResume reads the real id from the "_id" argument before the loader
     * starts.
     */
    private long jobId = -1L;
    private boolean isLoaderInitialized;
    /**
     * Replaced by the loader's person list and handed to AddCustomerDialog as its choices.
     */
    private ArrayList<PersonData> customers = new ArrayList<>();
    /**
     * Starts true and is not reassigned here, so the loader starts and initializeAll runs even
     * without a job id.
     */
    private boolean isMultiJob = true;

    /**
     * Only acts on layouts that contain both cards; it hides the technician card and name field
     * and shows the customer's. Without the cards, visibility is left as laid out.
     */
    public void showCustomer() {
        if (customerSignatureCard != null && technicianSignatureCard != null) {
            technicianSignatureCard.setVisibility(View.GONE);
            customerSignatureCard.setVisibility(View.VISIBLE);
            etTechnician.setVisibility(View.GONE);
            etCustomer.setVisibility(View.VISIBLE);
        }
    }

    public void showTechnician() {
        if (customerSignatureCard != null && technicianSignatureCard != null) {
            customerSignatureCard.setVisibility(View.GONE);
            technicianSignatureCard.setVisibility(View.VISIBLE);
            etTechnician.setVisibility(View.VISIBLE);
            etCustomer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the jobId that onResume set before calling initLoader.
     */
    @Override
    public Loader<SignatureProvider.SignatureData> onCreateLoader(int id, Bundle args) {
        return new SignatureProvider(getContext(), jobId);
    }

    @Override
    public void onLoadFinished(Loader<SignatureProvider.SignatureData> loader,
        SignatureProvider.SignatureData data) {
        switch (loader.getId()) {
        case SIGNATURE_LOADER_ID:
            job = data.job;
            customers = data.personData;
            // With isMultiJob true, a null job still initializes the pads, so signing works
            // without a loaded job.
            if (job != null || isMultiJob)
            {
                initializeAll();
            }
            break;
        }
    }

    @Override
    public void onLoaderReset(Loader<SignatureProvider.SignatureData> loader) {
        // Drops the loader's references so no stale job or person list stays in use after a reset.
        job = null;
        customers.clear();
    }

    /**
     * Called by AddCustomerDialog after addCustomer registered this fragment as its callback.
     */
    @Override
    public void onCustomerChosen(String customer)
    {
        etCustomer.setText(customer);
    }

    /**
     * Leaves the fullscreen mode, if it is active.
     *
     * @return true, if the fullscreen mode was left
     */
    @Override
    public boolean onCustomBackAction()
    {
        if (isFullscreenActive()) {
            toggleFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates through the base class with an inflater built from the fragment's context
        // instead of the one passed in.
        View v = super.onCreateView(LayoutInflater.from(getContext()), container, savedInstanceState);
        setHasOptionsMenu(true);
        // Reset on each new view so onResume starts the loader again and initializeAll binds the
        // freshly created pads.
        isLoaderInitialized = false;

        if (savedInstanceState != null) {
            isSigCustomerSet = savedInstanceState.getBoolean(KEY_IS_SIG_CUSTOMER_SET, false);
            isSigTechnicianSet = savedInstanceState.getBoolean(KEY_IS_SIG_TECHNICIAN_SET, false);
            etCustomer.setText(savedInstanceState.getString(KEY_NAME_CUSTOMER, ""));
            etTechnician.setText(savedInstanceState.getString(KEY_NAME_TECHNICIAN, ""));

            // Restores the same file paths saved in onSaveInstanceState, so a re-created page
            // writes to the files it already used.
            customerSignatureFile = new File(savedInstanceState.getString(KEY_FILE_CUSTOMER));
            technicianSignatureFile = new File(savedInstanceState.getString(KEY_FILE_TECHNICIAN));
        }
        else {
            // A file key in the arguments marks an existing signature. Without one, a new unique
            // file with the "ejpg" suffix is created for the pad.
            isSigCustomerSet = getArguments().containsKey(KEY_FILE_CUSTOMER);
            isSigTechnicianSet = getArguments().containsKey(KEY_FILE_TECHNICIAN);
            if (isSigCustomerSet) {
                customerSignatureFile = new File(getArguments().getString(KEY_FILE_CUSTOMER));
            } else {
                customerSignatureFile = ImgUtil.getUniqueSignFile("ejpg");
            }
            if (isSigTechnicianSet) {
                technicianSignatureFile = new File(getArguments().getString(KEY_FILE_TECHNICIAN));
            } else {
                technicianSignatureFile = ImgUtil.getUniqueSignFile("ejpg");
            }

            etCustomer.setText(getArguments().getString(KEY_NAME_CUSTOMER));
            etTechnician.setText(getArguments().getString(KEY_NAME_TECHNICIAN));
        }

        // Start by default in customer mode
        showCustomer();
        // Keeps the keyboard closed on entry, so the customer pad is visible first.
        Device.hideKeyboard(etCustomer);

        // nameContainer exists only in the fullscreen-capable layout. Its floating toggle button
        // is the way back out of fullscreen.
        if (nameContainer != null) {
            toggleFullscreen.setOnClickListener(v1 -> toggleFullscreen());
        }

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The done and fullscreen actions only appear in layouts that have a name container.
        if (nameContainer != null) {
            inflater.inflate(R.menu.menu_signature, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
        case R.id.action_done:
            saveAndClose();
            return true;
        case R.id.action_fullscreen:
            toggleFullscreen();
            return true;
        // Home finishes the activity without saving, so unsaved strokes are discarded.
        case android.R.id.home:
            getActivity().finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private void toggleFullscreen() {
        if (nameContainer != null) {
            // Fullscreen is not stored in a field but read from nameContainer's visibility. For
            // example, with the container VISIBLE, fullscreenNew is true, so the name container
            // and the activity's app bar become GONE and the floating toggle button becomes
            // VISIBLE.
            boolean fullscreenNew = !isFullscreenActive();
            View appbar = getController().findViewById(R.id.appbar);
            nameContainer.setVisibility(fullscreenNew ? View.GONE : View.VISIBLE);
            appbar.setVisibility(fullscreenNew ? View.GONE : View.VISIBLE);
            toggleFullscreen.setVisibility(fullscreenNew ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isFullscreenActive() {
        return nameContainer != null && nameContainer.getVisibility() == View.GONE;
    }

    public void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean(KEY_IS_SIG_CUSTOMER_SET, isSigCustomerSet);
        outState.putBoolean(KEY_IS_SIG_TECHNICIAN_SET, isSigTechnicianSet);
        outState.putString(KEY_NAME_CUSTOMER, etCustomer.getText().toString());
        outState.putString(KEY_NAME_TECHNICIAN, etTechnician.getText().toString());

        // The paths are saved as absolute paths so onCreateView can rebuild the same File objects.
        outState.putString(KEY_FILE_CUSTOMER, customerSignatureFile.getAbsolutePath());
        outState.putString(KEY_FILE_TECHNICIAN, technicianSignatureFile.getAbsolutePath());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Start the loader if a job id is given or in multi-job mode
        jobId = getArguments().getLong("_id", -1);
        if (!isLoaderInitialized && (jobId != -1 || isMultiJob))
        {
            LoaderManager.getInstance(this).initLoader(SIGNATURE_LOADER_ID, null, this);
            isLoaderInitialized = true;
        }

        // Lets onCustomBackAction leave fullscreen before back closes the page.
        getController().addCustomOnBackPressAction(this);
    }

    @Override
    public void onPause()
    {
        // Remove custom base-page onBackPressed action
        getController().removeCustomOnBackPressAction(this);
        super.onPause();
    }

    private void initializeAll()
    {
        animScaleOut = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_scale_out);
        animScaleIn = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_scale_in);

        // Keeps the delete button at its scaled-out end state, because the delete handlers never
        // set it to GONE.
        animScaleOut.setFillAfter(true);

        // The same watermark text from the arguments is drawn on both pads.
        watermark = getArguments().getString(KEY_WATERMARK);

        svCustomer.createWatermarkText(watermark);
        svTechnician.createWatermarkText(watermark);

        svCustomer.setContent(isSigCustomerSet);
        svTechnician.setContent(isSigTechnicianSet);

        try {
            // Loads the image at size 500. A null bitmap or a missing file leaves a blank pad
            // instead of failing.
            Bitmap customerBitmap = ImgUtil.getBitmap(customerSignatureFile, 500, true);
            if (customerBitmap != null) {
                svCustomer.setExistingSignature(customerBitmap);
            }
            else {
                svCustomer.createBlankSignature();
            }
        }
        catch (FileNotFoundException e) {
            svCustomer.createBlankSignature();
            e.printStackTrace();
        }
        try {
            Bitmap techBitmap = ImgUtil.getBitmap(technicianSignatureFile, 500, true);
            if (techBitmap != null) {
                svTechnician.setExistingSignature(techBitmap);
            }
            else {
                svTechnician.createBlankSignature();
            }
        }
        catch (FileNotFoundException e) {
            svTechnician.createBlankSignature();
            e.printStackTrace();
        }

        // The first stroke shows the delete button with the scale-in animation. Later strokes only
        // keep the set flag true.
        svCustomer.setOnDrawListener(isDrawn -> {
            if (isDrawn) {
                if (!isDeleteCustomerVisible) {
                    btnCustomerSignatureDelete.setVisibility(View.VISIBLE);
                    isDeleteCustomerVisible = true;
                    btnCustomerSignatureDelete.startAnimation(animScaleIn);
                }
                isSigCustomerSet = true;
            }
        });
        svTechnician.setOnDrawListener(isDrawn -> {
            if (isDrawn) {
                if (!isDeleteTechnicianVisible) {
                    btnTechnicianSignatureDelete.setVisibility(View.VISIBLE);
                    isDeleteTechnicianVisible = true;
                    btnTechnicianSignatureDelete.startAnimation(animScaleIn);
                }
                isSigTechnicianSet = true;
            }
        });

        // Clears the pad and resets both flags, so the next stroke shows the button again and
        // saveAndClose reports no customer file.
        btnCustomerSignatureDelete.setOnClickListener(view -> {
            svCustomer.clearSignature();
            btnCustomerSignatureDelete.startAnimation(animScaleOut);
            isSigCustomerSet = false;
            isDeleteCustomerVisible = false;
        });

        btnTechnicianSignatureDelete.setOnClickListener(view -> {
            svTechnician.clearSignature();
            btnTechnicianSignatureDelete.startAnimation(animScaleOut);
            isSigTechnicianSet = false;
            isDeleteTechnicianVisible = false;
        });

        // Signatures that were set before the pads existed show their delete button at once,
        // without animation.
        if (isSigCustomerSet && !isDeleteCustomerVisible) {
            btnCustomerSignatureDelete.setVisibility(View.VISIBLE);
            isDeleteCustomerVisible = true;
        }
        if (isSigTechnicianSet && !isDeleteTechnicianVisible) {
            btnTechnicianSignatureDelete.setVisibility(View.VISIBLE);
            isDeleteTechnicianVisible = true;
        }
    }

    /**
     * Saves the drawn signatures of customer and technician (or deletes their files if empty)
     * and reports the signature files and names to the callback.
     */
    public void saveAndClose()
    {
        // Each save has its own try block. A FileNotFoundException clears that signature's set
        // flag, so it is reported as null.
        try {
            if (svCustomer.hasContent()) {
                // Don't write to disk if the drawn signature has not changed
                if (!svCustomer.hasExistingSignature() || svCustomer.hasExistingSignatureChanged())
                {
                    ImgUtil.saveSignatureEncrypted(svCustomer.getSignatureBitmap(), customerSignatureFile);
                }
            }
            else
            {
                // Removes a previously written image when the pad was emptied, so no old signature
                // stays on disk.
                customerSignatureFile.delete();
            }
        }
        catch (FileNotFoundException e)
        {
            isSigCustomerSet = false;
            e.printStackTrace();
        }
        try {
            if (svTechnician.hasContent()) {
                // Don't write to disk if the drawn signature has not changed
                if (!svTechnician.hasExistingSignature() || svTechnician.hasExistingSignatureChanged())
                {
                    ImgUtil.saveSignatureEncrypted(svTechnician.getSignatureBitmap(), technicianSignatureFile);
                }
            }
            else
            {
                technicianSignatureFile.delete();
            }
        }

        catch (FileNotFoundException e)
        {
            isSigTechnicianSet = false;
            e.printStackTrace();
        }

        // Which file is reported depends on the set flag, which a failed write clears. The
        // names come from the text fields and may be empty.
        if (callback != null)
        {
            callback.onSignatureFragmentClosed((isSigCustomerSet ? customerSignatureFile : null),
                (isSigTechnicianSet ? technicianSignatureFile : null), etCustomer.getText().toString(),
                etTechnician.getText().toString());
        }
    }

    /**
     * Tapping the customer name field opens the person picker, seeded with the loaded persons and
     * the current text.
     */
    @OnClick(R.id.et_customer)
    public void addCustomer()
    {
        AddCustomerDialog dialog = AddCustomerDialog.newInstance(customers, etCustomer.getText().toString());
        dialog.setCallback(this);
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * With a null callback, saveAndClose still writes or deletes the files but reports nothing.
     */
    public void setCallback(@Nullable SignatureCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_signature;
    }

    /**
     * Callback interface which will be invoked when this fragment will be closed.
     * The signature files are null when no signature was set.
     */
    public interface SignatureCallback
    {
        /**
         * The names are never null, since they come from the text fields, but they may be empty.
         */
        void onSignatureFragmentClosed(@Nullable File customerSignature, @Nullable File technicianSignature,
            String customerName, String
            technicianName);
    }
}
