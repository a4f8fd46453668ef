/*
 * Shows the jobs in new or active state in a multi-select list and applies bulk actions to the
 * checked ones: signing, choosing mail recipients and finishing. A cursor loader feeds
 * JobsAdapter. The ListView's checked positions are mapped back to job IDs through the adapter
 * cursor. Changes are written per job with JobEditor, and loader 0 is then restarted so the list
 * reflects them. Finishing runs in a fixed order: askForFinish sets isPartial,
 * checkForFinishingJobs may detour through the signature screen with signAndFinish set, and
 * finishJobs then writes the end reports. The fields signAndFinish, checkedJobIds, isPartial and
 * checkAllText carry this state between dialogs, activity results and recreation.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.cursoradapter.widget.ResourceCursorAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.jobs.finish.FinishJobPositionActivity;
import de.bradetor.mobil.service.ui.jobs.finish.SignatureActivity;
import de.bradetor.mobil.service.ui.jobs.finish.SignatureFragment;
import de.bradetor.mobil.service.ui.jobs.finish.TabletSignatureActivity;
import de.bradetor.mobil.service.util.C;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.Email;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.ImgUtil;
import de.bradetor.mobil.service.util.MailBuilder;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.WasserzeichenUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as its own loader callback for the single loader id 0; every action that edits jobs
 * restarts that loader instead of patching rows in place.
 */
public class MultiEditActivity extends DrawerActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Used only on smartphones by chooseEmailRecipients; the result comes back in onActivityResult
	 * and is passed to onEmailAddressesChosen.
	 */
	public static final int REQUEST_CODE_RECIPIENTS = 65;

	/**
	 * Bundle keys written in onSaveInstanceState and read back in onCreate.
	 */
	public static final String ICI_CHECKED_JOB_IDS = "cjis";
	public static final String ICI_CHECKED_POSITIONS = "cps";
	public static final String ICI_CHECK_ALL_TEXT = "cat";
	public static final String ICI_SIGN_AND_FINISH = "saf";

	/**
	 * Column aliases for the two count subqueries in onCreateLoader; bindView reads the counts
	 * back by these names.
	 */
	public static final String COL_POSITIONS_COUNT = "positions_count";
	public static final String COL_TEST_STEPS_COUNT = "test_steps_count";

	@BindView(R.id.appbar) AppBarLayout appBar;
	@BindView(R.id.tv_info) TextView tvInfo;
	@BindView(R.id.liv_jobs) ListView livJobs;
	@BindView(R.id.fab_done) FloatingActionButton fabDone;

	/**
	 * Supplies the attachment send flags that updateEmailAttachmentsSettings copies into each job
	 * being finished.
	 */
	private final Settings settings = new Settings();

	/**
	 * True when the signature screen was opened from the "sign now" choice of
	 * checkForFinishingJobs. signatureActivityClosed then keeps signatures that already exist and
	 * finishes the jobs afterwards. The menu sign action resets it to false.
	 */
	private boolean signAndFinish = false;

	/**
	 * Set to null before the signature screen opens and restored from the bundle after recreation.
	 * signatureActivityClosed treats null as "use the current selection".
	 */
	private long[] checkedJobIds = null;
	/**
	 * Checked list positions restored from saved state; onLoadFinished applies them once the
	 * cursor is in the adapter and then clears them, so later reloads do not re-check rows.
	 */
	private ArrayList<Integer> checkedPositions = null;
	/**
	 * Label of the mark-all / unmark-all toggle in the active section header.
	 * updateActiveSelectedText also uses it as the toggle state by comparing it with the mark_all
	 * string, and bindView reads it for every row.
	 */
	private final MutableLiveData<String> checkAllText = new MutableLiveData<>();

	private JobsAdapter adapter;
	private Resources resources;
	/**
	 * Chosen in the finish-type dialog and read by createEndReport for every job that finishJobs
	 * processes.
	 */
	private boolean isPartial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_edit);
		resources = getResources();
		ButterKnife.bind(this);

		// Must run after ButterKnife.bind, because it changes the bound appBar and fabDone.
		initDevice();

		// Multiple choice mode makes the ListView keep the SparseBooleanArray of checked positions
		// that every selection helper here reads.
		livJobs.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new JobsAdapter();
		livJobs.setAdapter(adapter);
		// Keeps the row checkbox in step with the list's checked state after an item click.
		livJobs.setOnItemClickListener((a, v, position, id) -> ((CheckBox) v.findViewById(R.id.checked))
				.setChecked(livJobs.isItemChecked(position)));

		// The default label is mark_all; after recreation it is replaced by the saved label.
		String checkAllText = getString(R.string.mark_all);

		if (savedInstanceState != null) {
			signAndFinish = savedInstanceState.getBoolean(ICI_SIGN_AND_FINISH);

			checkedJobIds = savedInstanceState.getLongArray(ICI_CHECKED_JOB_IDS);
			checkedPositions = savedInstanceState.getIntegerArrayList(ICI_CHECKED_POSITIONS);
			checkAllText = savedInstanceState.getString(ICI_CHECK_ALL_TEXT);
		}

		this.checkAllText.setValue(checkAllText);
		// initLoader with id 0 reattaches to an existing loader after recreation; onLoadFinished
		// then reapplies the restored checks.
		LoaderManager.getInstance(this).initLoader(0, null, this);
	}

	private void initDevice() {
		// On tablets the app bar grows to 120dp and the FAB is anchored to its bottom end corner.
		// Gravity 0 clears the FAB's own layout gravity so that only the anchor gravity places it.
		if (!Device.isSmartphone()) {
			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
			layoutParams.height = Device.convertDpToPixel(120);
			appBar.setLayoutParams(layoutParams);

			CoordinatorLayout.LayoutParams fabParams = (CoordinatorLayout.LayoutParams) fabDone.getLayoutParams();
			fabParams.setAnchorId(R.id.appbar);
			fabParams.anchorGravity = Gravity.BOTTOM | Gravity.END;
			fabParams.gravity = 0;
			fabDone.setLayoutParams(fabParams);

			ViewCompat.setElevation(fabDone, Device.convertDpToPixel(9));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 144 is the request code that openSignatureDialog starts the signature screen with. A
		// missing file extra gives a null file, which makes signatureActivityClosed clear that
		// signature for each job.
		if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
			File customerSignFile;
			File techSignFile;

			if (data.hasExtra("fileCustomer"))
				customerSignFile = new File(data.getStringExtra("fileCustomer"));
			else
				customerSignFile = null;

			if (data.hasExtra("fileTechnician"))
				techSignFile = new File(data.getStringExtra("fileTechnician"));
			else
				techSignFile = null;

			String customerName = data.getStringExtra("nameCustomer");
			String techName = data.getStringExtra("nameTechnician");

			// checkedJobIds is null unless the activity was recreated while the signature screen
			// was open; in that case the IDs saved before recreation are used.
			signatureActivityClosed(checkedJobIds, customerSignFile, techSignFile, customerName, techName);
		} else if (requestCode == REQUEST_CODE_RECIPIENTS && resultCode == Activity.RESULT_OK) {
			// Reads the same extra key that chooseEmailRecipients puts the preselected recipients
			// under.
			ArrayList<Email> recipients = data.getParcelableArrayListExtra("RecipientsSlideInFragment.recipients");
			onEmailAddressesChosen(recipients);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The sign item (id 0) is only offered when App.editAfterSignature is set. Item ids 0 and
		// 1 are matched in onOptionsItemSelected.
		SharedPreferences preferences = getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

		if (preferences.getBoolean("App.editAfterSignature", false)) {
			MenuItem itSign = menu.add(0, 0, 0, R.string.sign);
			itSign.setIcon(R.drawable.ic_edit_white);
			MenuItemCompat.setShowAsAction(itSign, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
		}

		MenuItem itEmail = menu.add(0, 1, 0, R.string.document_recipient);
		itEmail.setIcon(R.drawable.ic_email);
		MenuItemCompat.setShowAsAction(itEmail, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Counts only true entries, because the checked-positions array can also hold false entries
	 * for rows that were unchecked, so its size alone could be too large.
	 */
	private int getCheckedItemCount() {
		SparseBooleanArray sparseBooleanArray = livJobs.getCheckedItemPositions();
		if (sparseBooleanArray != null) {
			int count = 0;

			for (int i = 0; i < sparseBooleanArray.size(); i++)
				if (sparseBooleanArray.valueAt(i))
					count++;

			return count;
		} else return 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Runs for every item id before the switch: with nothing selected, a toast is shown and
		// false is returned.
		if (getCheckedItemCount() <= 0) {
			Toast.makeText(this, R.string.no_jobs_selected, Toast.LENGTH_SHORT).show();
			return false;
		}

		switch (item.getItemId()) {
			case 0:
				// With signAndFinish false, signatureActivityClosed overwrites existing signatures
				// and does not finish the jobs.
				signAndFinish = false;
				openSignatureDialog();
				return true;

			case 1:
				chooseEmailRecipients();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void chooseEmailRecipients() {
		// On smartphones a separate activity returns the choice through onActivityResult; on
		// tablets a slide-in fragment is shown. Both receive the checked job IDs and the current
		// recipients as a preselection.
		if (Device.isSmartphone()) {
			Intent intent = new Intent(this, RecipientsActivity.class);
			intent.putExtra("RecipientsSlideInFragment.checkedJobIds", getCheckedJobIds());
			intent.putExtra("RecipientsSlideInFragment.recipients", new ArrayList<>(getChosenEmailRecipients()));
			startActivityForResult(intent, REQUEST_CODE_RECIPIENTS);
		} else
			RecipientsSlideInFragment.newInstance(getCheckedJobIds(), new ArrayList<>(getChosenEmailRecipients()))
					.show(getSupportFragmentManager(), "RecipientsSlideInFragment");
	}

	/**
	 * Returns the recipients stored on the checked jobs, in first-seen order and without
	 * duplicates. A stored address is kept only if getEmailByAddress finds it among that job's
	 * available addresses. Jobs whose query returns no row are skipped.
	 */
	private List<Email> getChosenEmailRecipients() {
		List<Email> recipients = new LinkedList<>();
		long[] checkedJobIds = getCheckedJobIds();
		for (long jobId : checkedJobIds) {
			Cursor c = JobWrapper.prepareQuery(this, jobId).toCursor();
			if (c.moveToFirst()) {
				JobWrapper jobWrapper = new JobWrapper(c);
				MailBuilder mb = new MailBuilder(this);
				List<Email> availableEmails = mb.getMailAddressesForJob(jobWrapper);
				// add selected mail address, if they are in the available list
				try {
					// The stored value is either a JSON array of addresses or one plain address; a
					// parse failure sends it to the single-address path below.
					JSONArray jsonArray = new JSONArray(jobWrapper.getSendMailAddr());
					for (int i = 0; i < jsonArray.length(); i++) {
						String mailAddr = (String) jsonArray.get(i);
						Email eMail = mb.getEmailByAddress(availableEmails, mailAddr);
						if (eMail != null && !recipients.contains(eMail)) {
							recipients.add(eMail);
						}
					}
				} catch (JSONException e) {
					// String: a single mail address, not stored as a JSON array
					Email eMail = mb.getEmailByAddress(availableEmails, jobWrapper.getSendMailAddr());
					if (eMail != null && !recipients.contains(eMail)) {
						recipients.add(eMail);
					}
				}

				c.close();
			}
		}
		return recipients;
	}

	private void openSignatureDialog() {
		// Clearing the IDs makes signatureActivityClosed use whatever is checked when the result
		// arrives.
		checkedJobIds = null;
		Bundle extras;
		Intent intent;
		extras = new Bundle();
		extras.putString("watermark", WasserzeichenUtil.Companion.getWasserzeichen());
		// The customer name starts empty, while the technician name is prefilled from the saved
		// technician name setting.
		extras.putString("nameCustomer", "");
		extras.putString("nameTechnician", getSharedPreferences("pds_settings",
				MODE_PRIVATE).getString("App.technicanName", ""));

		// Both screens report back under request code 144, which onActivityResult handles.
		if (Device.isSmartphone())
			intent = new Intent(this, SignatureActivity.class);
		else
			intent = new Intent(this, TabletSignatureActivity.class);

		intent.putExtras(extras);
		startActivityForResult(intent, 144);
	}

	/**
	 * A null argument means the currently checked jobs. Only jobs in ACTIVE state are processed. A
	 * job whose attachments exceed C.SIZE_24MB is skipped and noted for one dialog after the loop.
	 * Every other job gets its attachment settings (when it has a mail address) and an end report.
	 */
	private void finishJobs(long[] jobsToFinish) {
		if (jobsToFinish == null)
			jobsToFinish = getCheckedJobIds();

		JobWrapper jobWrapper = null;
		boolean documentsFit = true;

		for (long jobId : jobsToFinish) {
			Cursor c = JobWrapper.prepareQuery(this, jobId).toCursor();

			// One JobWrapper is reused across the loop; later jobs are switched in with
			// updateCursor.
			if (jobWrapper == null)
				jobWrapper = new JobWrapper(c);
			else
				jobWrapper.updateCursor(c, false);

			if (c.moveToFirst()) {
				if (jobWrapper.getState() == DataContract.Job.State.ACTIVE) {
					long fileSize = jobWrapper.calculateAttachedFilesize(this);

					// attachments larger than 24 MB can't be sent per mail
					if (fileSize > C.SIZE_24MB) {
						documentsFit = false;
					} else {
						// Attachment settings are only copied when the job has a recipient
						// address.
						if (!jobWrapper.getSendMailAddr().isEmpty()) {
							updateEmailAttachmentsSettings(jobId);
						}

						// Whether the job has a Vorgangsstatus ID decides in createEndReport
						// whether the partial choice applies.
						createEndReport(jobId, jobWrapper.getVorgangsStatusID() != null);
					}
				}
			}

			// The cursor is closed whether or not the job row was found.
			if (c != null && !c.isClosed())
				c.close();
		}

		if (!documentsFit)
			new AlertDialog.Builder(this)
					.setTitle(R.string.documents_error_title)
					.setMessage(R.string.documents_error_message)
					.setNeutralButton("OK", null)
					.create()
					.show();

		// The count sent is the number of IDs passed in, which also includes jobs that were
		// skipped above.
		if (jobsToFinish.length > 0)
			GoogleAnalyticsUtil.sendEvent(this, "Sammelbearbeitung", "Auftr\u00e4ge \u00fcber Sammelbearb abgeschlossen",
					"Anzahl Auftr\u00e4ge", (long) jobsToFinish.length);

		LoaderManager.getInstance(this).restartLoader(0, null, this);
	}

	/**
	 * Does nothing unless the EMAIL_ATTACHMENTS capability is supported; otherwise it writes the
	 * four send flags from Settings in one commit.
	 */
	public void updateEmailAttachmentsSettings(long jobId) {
		if (Capabilities.EMAIL_ATTACHMENTS.isSupported()) {
			JobEditor jobEditor = JobEditor.update(this, jobId);
			jobEditor.setSendMobilbeleg(settings.isSendMobilbeleg());
			jobEditor.setSendAuftragsdokumente(settings.isSendAuftragsdokumente());
			jobEditor.setSendFotos(settings.isSendFotos());
			jobEditor.setSendChecklisten(settings.isSendChecklisten());
			jobEditor.commit();
		}
	}

	private void createEndReport(long jobId, boolean hasVorgangsStatus) {
		ReportBookingUtil reportBookingUtil = new ReportBookingUtil(this, jobId);

		// A partial finish only applies to jobs without a Vorgangsstatus ID: those get the partial
		// flag and an end report carrying the job_is_partial text. Every other job gets a plain
		// JOB_END report, even when partial was chosen.
		if (isPartial && !hasVorgangsStatus) {
			JobEditor jobEditor = JobEditor.update(this, jobId);
			jobEditor.setPartial(true).commit();
			reportBookingUtil.addNewReport(DataContract.Report.Type.JOB_END, getString(R.string.job_is_partial));
		} else {
			reportBookingUtil.addNewReport(DataContract.Report.Type.JOB_END);
		}
	}

	@OnClick(R.id.fab_done)
	void askForFinish() {
		// A single checked job that is not ACTIVE aborts the whole action with a toast before any
		// dialog opens.
		boolean hasVorgangsStatus = false;

		SparseBooleanArray sparseBooleanArray = livJobs.getCheckedItemPositions();

		if (sparseBooleanArray != null) {
			for (int i = 0; i < sparseBooleanArray.size(); i++) {
				if (sparseBooleanArray.valueAt(i)) {
					Cursor item = (Cursor) adapter.getItem(sparseBooleanArray.keyAt(i));
					JobWrapper jobWrapper = new JobWrapper(item);

					if (jobWrapper.getState() != DataContract.Job.State.ACTIVE) {
						Toast.makeText(this, R.string.inactice_jobs_cant_be_finished, Toast.LENGTH_LONG).show();
						return;
					}

					if (jobWrapper.getVorgangsStatusID() != null)
						hasVorgangsStatus = true;
				}
			}
		}

		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_finish_type, null, false);
		RadioGroup rgFinishType = layout.findViewById(R.id.rg_main);

		// The hint is shown when any selected job has a Vorgangsstatus ID, because createEndReport
		// ignores the partial choice for such jobs.
		if (hasVorgangsStatus) {
			TextView tvHintIndstatus = layout.findViewById(R.id.tv_hint_individueller_status);
			tvHintIndstatus.setVisibility(View.VISIBLE);
		}

		new androidx.appcompat.app.AlertDialog.Builder(this,
				R.style.DialogPrimaryColorButtons)
				.setTitle(R.string.finish_selected_jobs)
				.setView(layout)
				.setPositiveButton(R.string.finish_now, (dialog, which) -> {
					// isPartial is only set when the user confirms, right before the finish path
					// reads it.
					isPartial = rgFinishType.getCheckedRadioButtonId() == R.id.finish_job_partial;
					checkForFinishingJobs();
				})
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
	}

	/**
	 * Counts the checked jobs with an empty customer signature path. If there are any, the user
	 * chooses between finishing anyway, signing first (signAndFinish is set and the jobs are
	 * finished after signing) or cancelling. For example, 3 unsigned jobs give the formatted
	 * plural message with 3, and exactly 1 gives the singular message.
	 */
	private void checkForFinishingJobs() {
		SparseBooleanArray sparseBooleanArray = livJobs.getCheckedItemPositions();

		int countNew = 0;

		if (sparseBooleanArray != null)
			for (int i = 0; i < sparseBooleanArray.size(); i++) {
				if (sparseBooleanArray.valueAt(i)) {
					Cursor item = (Cursor) adapter.getItem(sparseBooleanArray.keyAt(i));
					JobWrapper jobWrapper = new JobWrapper(item);

					if (jobWrapper.getCustomerSignatureAsAbsolutePath().length() == 0)
						countNew++;
				}
			}

		if (countNew > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(R.string.missing_signatures);

			if (countNew > 1)
				builder.setMessage(getString(R.string.not_signed_jobs_format, countNew));
			else
				builder.setMessage(R.string.not_signed_finish_anyway);

			builder.setPositiveButton(R.string.finish_anyway, (dialog, which) -> finishJobs(null));

			builder.setNeutralButton(R.string.sign_now, (dialog, which) -> {
				signAndFinish = true;
				openSignatureDialog();
			});
			builder.setNegativeButton(R.string.cancel, null).create().show();
		} else {
			finishJobs(null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(ICI_SIGN_AND_FINISH, signAndFinish);
		// Both are saved: the positions restore the list checks, and the IDs feed
		// signatureActivityClosed if the signature result arrives after recreation.
		outState.putLongArray(ICI_CHECKED_JOB_IDS, getCheckedJobIds());
		outState.putIntegerArrayList(ICI_CHECKED_POSITIONS, getCheckedPositions());
		outState.putString(ICI_CHECK_ALL_TEXT, checkAllText.getValue());
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Adds two correlated counts per job. Positions whose maintenanceType is null or not
		// PRUEFSCHRITT count as positions, and those equal to PRUEFSCHRITT count as test steps, so
		// every position falls into exactly one count.
		QueryBuilder builder = new QueryBuilder(this)
				.select("*",
						"departmentTitle",
						"priorityTitle",
						"(SELECT COUNT(*) FROM positions WHERE jobId=jobs._id AND (maintenanceType IS NULL OR maintenanceType != 'PRUEFSCHRITT')) as " + COL_POSITIONS_COUNT,
						"(SELECT COUNT(*) FROM positions WHERE jobId=jobs._id AND maintenanceType = 'PRUEFSCHRITT') as " + COL_TEST_STEPS_COUNT)
				.from(DataContract.URI.JOBS);

		SharedPreferences prefs = getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
		if (prefs != null) {
			// Sorting by state first keeps rows with the same state together, which the section
			// headers in bindView depend on. The user's sort column and direction come next,
			// defaulting to begin_ts ASC.
			builder.orderBy("state DESC, " + prefs.getString("Sort.sort", "begin_ts") + " "
					+ prefs.getString("Sort.sortOrder", "ASC"));
		} else {
			builder.orderBy("state DESC, begin_ts ASC");
		}

		// Only NEW and ACTIVE jobs are listed.
		String states = DataContract.Job.State.NEW.toId() + ", " + DataContract.Job.State.ACTIVE.toId();
		builder.where("state IN (" + states + ")");

		return builder.toCursorLoader();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The overridden swapCursor also resets the header cache and the empty-list info.
		adapter.swapCursor(data);

		if (checkedPositions != null) {
			for (int i : checkedPositions)
				livJobs.setItemChecked(i, true);
			checkedPositions = null;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Passing null releases the old cursor and shows the empty-list info text.
		adapter.swapCursor(null);
	}

	/**
	 * Maps each checked position to its job ID by moving the adapter cursor to that position.
	 * Positions the cursor cannot reach are skipped, so the list can be shorter than the checked
	 * count.
	 */
	private ArrayList<Long> getCheckedJobIdsAsList() {
		ArrayList<Long> checkedJobIds = new ArrayList<>();
		SparseBooleanArray checkedItemPositions = livJobs.getCheckedItemPositions();
		if (checkedItemPositions != null) {
			for (int i = 0; i < checkedItemPositions.size(); i++) {
				if (checkedItemPositions.valueAt(i)) {
					Cursor item = (Cursor) adapter.getItem(checkedItemPositions.keyAt(i));
					if (item != null && item.getCount() > 0 && item.moveToPosition(checkedItemPositions.keyAt(i))) {
						JobWrapper jobWrapper = new JobWrapper(item);
						checkedJobIds.add(jobWrapper.getId());
					}
				}
			}
		}
		return checkedJobIds;
	}

	/**
	 * Copies the IDs into a primitive array in the same order, for Intent and Bundle extras.
	 */
	private long[] getCheckedJobIds() {
		ArrayList<Long> checkedListAsList = getCheckedJobIdsAsList();
		long[] jobIds = new long[checkedListAsList.size()];
		for (int i = 0; i < checkedListAsList.size(); i++)
			jobIds[i] = checkedListAsList.get(i);
		return jobIds;
	}

	/**
	 * Collects the checked positions for saving in the instance state.
	 */
	private ArrayList<Integer> getCheckedPositions() {
		ArrayList<Integer> checkedPositions = new ArrayList<>();
		SparseBooleanArray checkedItemPositions = livJobs.getCheckedItemPositions();
		if (checkedItemPositions != null) {
			for (int i = 0; i < checkedItemPositions.size(); i++)
				if (checkedItemPositions.valueAt(i))
					checkedPositions.add(checkedItemPositions.keyAt(i));
		}
		return checkedPositions;
	}

	/**
	 * Acts only on ACTIVE rows; inactive rows keep their check state. If any active job is
	 * unchecked, all active rows are checked and the label becomes unmark_all; otherwise all are
	 * unchecked and it becomes mark_all. Example: 3 active rows with 2 checked end with all 3
	 * checked.
	 */
	private void checkOrUncheckAllPositions() {
		boolean checkAll = false;
		List<Integer> activePositions = new ArrayList<>();
		List<Long> checkedJobIds = getCheckedJobIdsAsList();

		for (int i = 0; i < livJobs.getCount(); i++) {
			JobWrapper jobWrapper = new JobWrapper((Cursor) this.adapter.getItem(i));
			if (jobWrapper.getState() == DataContract.Job.State.ACTIVE) {
				if (!checkAll && !checkedJobIds.contains(jobWrapper.getId()))
					checkAll = true;
				activePositions.add(i);
			}
		}

		for (int i : activePositions)
			livJobs.setItemChecked(i, checkAll);

		checkAllText.setValue(checkAll ? getString(R.string.unmark_all) : getString(R.string.mark_all));
	}

	/**
	 * Check, if every position is marked - check checkbox. Else uncheck checkbox.
	 * If checkbox is checked and user un-mark one position, every position will be un-marked, but checkbox stay checked
	 * This function should fix this behavior
	 */
	private void updateActiveSelectedText() {
		// The label is captured before the loop so the final line can flip it. Example: the label
		// is mark_all and, after a card click, every active row is checked; the loop finishes
		// without returning and the label becomes unmark_all.
		String checkAllText = this.checkAllText.getValue();
		for (int i = 0; i < livJobs.getCount(); i++) {
			if (new JobWrapper((Cursor) this.adapter.getItem(i)).getState() == DataContract.Job.State.ACTIVE) {
				if (getString(R.string.mark_all).equals(this.checkAllText.getValue())) {
					if (!livJobs.isItemChecked(i))
						return;
				} else if (!livJobs.isItemChecked(i)) {
					this.checkAllText.setValue(getString(R.string.mark_all));
					return;
				}
			}
		}

		this.checkAllText.setValue(getString(R.string.unmark_all).equals(checkAllText) ? getString(R.string.mark_all) : getString(R.string.unmark_all));
	}

	/**
	 * For each checked job, a leading entry with null data is dropped first. If several recipients
	 * are supported, all addresses are stored as a JSON array; otherwise only the first is stored.
	 * An empty or null list clears the address. Example: two recipients without that capability
	 * store only the first one.
	 */
	public void onEmailAddressesChosen(List<Email> recipients) {
		SparseBooleanArray sparseBooleanArray = livJobs.getCheckedItemPositions();
		if (sparseBooleanArray != null) {
			// delete the first entry, because it is the "no Email option", if this option is available.
			if (recipients != null && !recipients.isEmpty() && recipients.get(0).data == null)
				recipients.remove(0);

			for (int i = 0; i < sparseBooleanArray.size(); i++) {
				if (sparseBooleanArray.valueAt(i)) {
					Cursor item = (Cursor) adapter.getItem(sparseBooleanArray.keyAt(i));
					long jobId = new JobWrapper(item).getId();
					JobEditor jobEditor = JobEditor.update(this, jobId);
					if (recipients != null && !recipients.isEmpty()) {
						if (Capabilities.SEVERAL_RECIPIENTS.isSupported()) {
							List<String> emailData = new ArrayList<>();
							for (Email email : recipients)
								emailData.add(email.data);
							jobEditor.setSendEmailAddr(new JSONArray(emailData).toString());
						} else
							jobEditor.setSendEmailAddr(recipients.get(0).data);
					} else
						jobEditor.setSendEmailAddr(null);
					jobEditor.commit();
				}
			}
		}

		LoaderManager.getInstance(this).restartLoader(0, null, this);
	}

	/**
	 * Each signature file is decoded once with 500 as the target width and reused for every job. A
	 * null or unreadable file gives a null bitmap, which clears that signature. A null jobIds
	 * means the currently checked jobs.
	 */
	public void signatureActivityClosed(long[] jobIds, File customerSignFile, File technicianSignFile, String customerName, String technicianName) {
		int targetWidth = 500;
		Bitmap bitmapCustomer = null;
		Bitmap bitmapTechnician = null;

		try {
			bitmapCustomer = customerSignFile != null ? ImgUtil.getBitmap(customerSignFile, targetWidth, true) : null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			bitmapTechnician = technicianSignFile != null ? ImgUtil.getBitmap(technicianSignFile, targetWidth, true) : null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (jobIds == null)
			jobIds = getCheckedJobIds();

		JobWrapper jobWrapper = null;
		boolean signatureWriteFailed = false;

		for (long jobId : jobIds) {
			Cursor c = JobWrapper.prepareQuery(this, jobId).toCursor();

			if (c.moveToFirst()) {
				if (jobWrapper == null)
					jobWrapper = new JobWrapper(c);
				else
					jobWrapper.updateCursor(c, false);

				JobEditor jobEditor = JobEditor.update(this, jobWrapper.getId());

				try {
					// do not overwrite if the "sign and finish" option is set
					File customerDest = new File(jobWrapper.getCustomerSignatureAsAbsolutePath());
					// In sign-and-finish mode, an existing customer signature file is kept and
					// only missing ones are written. Otherwise the old file is deleted and
					// replaced, or cleared when there is no new bitmap.
					if (!customerDest.exists() || !signAndFinish) {
						customerDest.delete();
						jobEditor.setCustomerName(customerName);
						if (bitmapCustomer != null)
							jobEditor.setCustomerSignBitmap(bitmapCustomer);
						else
							jobEditor.clearCustomerSignLoc();
					}
					// do not overwrite if the "sign and finish" option is set
					File technicanDest = new File(jobWrapper.getTechnicanSignatureAsAbsolutePath());
					// The technician signature follows the same keep-or-replace rule as the
					// customer signature above.
					if (!technicanDest.exists() || !signAndFinish) {
						jobEditor.setTechnicanName(technicianName);
						technicanDest.delete();
						if (bitmapTechnician != null)
							jobEditor.setTechnicanSignBitmap(bitmapTechnician);
						else jobEditor.clearTechnicanSignLoc();
					}
					jobEditor.commit();
				} catch (IOException e) {
					// An IOException for one job does not stop the loop; it only prevents the
					// source files from being deleted below.
					signatureWriteFailed = true;
					e.printStackTrace();
				}
				c.close();
			}
		}

		// The signature screen's files are removed only when every job was written without an
		// IOException.
		if (!signatureWriteFailed) {
			if (customerSignFile != null)
				customerSignFile.delete();
			if (technicianSignFile != null)
				technicianSignFile.delete();
		}

		LoaderManager.getInstance(this).restartLoader(0, null, this);

		// The same jobIds are finished, so the signed jobs are used rather than whatever is
		// checked after the reload.
		if (signAndFinish)
			finishJobs(jobIds);
	}

	@Override
	public void onBackPressed() {
		// Back first dismisses an open signature fragment, then an open positions fragment, and
		// only then falls through to the default behaviour.
		SignatureFragment f = (SignatureFragment) getSupportFragmentManager()
				.findFragmentByTag("SignatureFragment");

		PositionsSlideInFragment psiF = (PositionsSlideInFragment) getSupportFragmentManager()
				.findFragmentByTag("PositionsSlideInFragment");

		if (f != null)
			f.dismiss();
		else if (psiF != null)
			psiF.dismiss();
		else
			super.onBackPressed();
	}

	@Override
	public int getNavItemId() {
		// Marks this screen's entry in the navigation drawer.
		return R.id.nav_sammel;
	}

	/**
	 * Binds rows from the loader cursor and inserts section headers where the state group changes.
	 * mCellStates caches, per position, whether a row shows a header; it is rebuilt with the
	 * cursor's size whenever a new cursor is set.
	 */
	private class JobsAdapter extends ResourceCursorAdapter {
		/**
		 * 0 is the default of a new int array, so every row is computed on its first bind after a
		 * cursor change.
		 */
		private static final int STATE_UNKNOWN = 0;
		private static final int STATE_SECTIONED_CELL = 1;
		private static final int STATE_REGULAR_CELL = 2;

		private int[] mCellStates;

		public JobsAdapter() {
			super(MultiEditActivity.this, R.layout.item_list_multi_edit, null, 0);
		}

		@Override
		public void changeCursor(Cursor cursor) {
			// Both cursor entry points reset the cache, because a position may now hold a
			// different job.
			mCellStates = cursor == null ? null : new int[cursor.getCount()];
			updateNoJobInfo(cursor);
			super.changeCursor(cursor);
		}

		@Override
		public Cursor swapCursor(Cursor newCursor) {
			mCellStates = newCursor == null ? null : new int[newCursor.getCount()];
			updateNoJobInfo(newCursor);
			return super.swapCursor(newCursor);
		}

		private void updateNoJobInfo(Cursor cursor) {
			if (cursor == null || cursor.getCount() == 0) {
				tvInfo.setVisibility(View.VISIBLE);
			} else {
				tvInfo.setVisibility(View.GONE);
			}
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			CardView cvItem = view.findViewById(R.id.cv_job);
			CheckBox cbChecked = view.findViewById(R.id.checked);
			TextView tvTitle = view.findViewById(R.id.txt_second_caption);
			TextView tvNumber = view.findViewById(R.id.txt_third_caption);
			TextView tvNote = view.findViewById(R.id.txt_note);
			TextView tvPositions = view.findViewById(R.id.txt_positions);
			TextView tvTestSteps = view.findViewById(R.id.txt_test_steps);
			TextView tvMailReceipt = view.findViewById(R.id.txt_mail_receipt);
			View llPositions = view.findViewById(R.id.ll_positions);
			View llTestSteps = view.findViewById(R.id.ll_test_steps);
			TextView tvSigned = view.findViewById(R.id.txt_has_signature);
			LinearLayout llCategHeader = view.findViewById(R.id.ll_category_header);
			TextView tvCategHeader = view.findViewById(R.id.tv_category_header);
			TextView tvCheckAll = view.findViewById(R.id.tv_check_all);
			// Every row gets the current toggle label, but it is only visible in the active
			// section header.
			tvCheckAll.setText(checkAllText.getValue());
			Space space = view.findViewById(R.id.space);
			View dateTimeContainer = view.findViewById(R.id.date_time);

			JobWrapper jobWrapper = new JobWrapper(cursor);

			// The cursor position equals the list position, which is used for the check state and
			// the header cache.
			int position = cursor.getPosition();

			cbChecked.setChecked(livJobs.isItemChecked(position));
			boolean isActive = jobWrapper.getState() == DataContract.Job.State.ACTIVE;
			// Toggles both the checkbox and the list's checked state. Only active rows update the
			// toggle label, because the toggle covers active rows only.
			cvItem.setOnClickListener(v -> {
				cbChecked.setChecked(!cbChecked.isChecked());
				livJobs.setItemChecked(position, cbChecked.isChecked());
				if (isActive)
					updateActiveSelectedText();
			});
			tvCheckAll.setOnClickListener(v -> checkOrUncheckAllPositions());

			tvTitle.setText(jobWrapper.getAddressName());
			// Every "[STB]" in the note is replaced by the job title.
			tvNote.setText(jobWrapper.getNote().replace("[STB]", jobWrapper.getTitle()));
			tvNumber.setText(jobWrapper.getNumber());

			TimeUtil.fillDatetimeUI(dateTimeContainer, jobWrapper.getBeginDate());

			// The count columns come from onCreateLoader's subqueries; 0 is the fallback passed to
			// getInt.
			int positionsCount = jobWrapper.getInt(jobWrapper.getColumnIndex(COL_POSITIONS_COUNT), 0);
			tvPositions.setText(resources.getQuantityString(R.plurals.positionen_plural_formatted, positionsCount, positionsCount));

			int testStepsCount = jobWrapper.getInt(jobWrapper.getColumnIndex(COL_TEST_STEPS_COUNT), 0);
			tvTestSteps.setText(resources.getQuantityString(R.plurals.test_steps_plural_formatted, testStepsCount, testStepsCount));

			// The job ID rides in the view tag for the click handler. A job without positions
			// shows a toast instead of opening anything.
			llPositions.setTag(jobWrapper.getId());
			llPositions.setOnClickListener(v -> {
				if (positionsCount == 0) {
					Toast.makeText(MultiEditActivity.this, R.string.no_positions_available, Toast.LENGTH_SHORT).show();
				} else {
					if (Device.isSmartphone()) {
						Intent intent = new Intent(MultiEditActivity.this, FinishJobPositionActivity.class);
						intent.putExtra("_id", (Long) v.getTag());
						startActivity(intent);
					} else {
						// The tablet fragment uses the tag that onBackPressed looks up to dismiss
						// it.
						PositionsSlideInFragment fragment = PositionsSlideInFragment.newInstance((Long) v.getTag(), true, PositionRESTModel.WartungsTypEnum.POSITION);
						fragment.setWidthInPercent(66.6f);
						fragment.show(getSupportFragmentManager(), "PositionsSlideInFragment");
					}
				}
			});

			// The test-steps row is shown only when the job has at least one test step.
			if (testStepsCount > 0) {
				llTestSteps.setVisibility(View.VISIBLE);
				llTestSteps.setTag(jobWrapper.getId());
				llTestSteps.setOnClickListener(v -> {
					if (Device.isSmartphone()) {
						Intent intent = new Intent(MultiEditActivity.this, FinishJobPositionActivity.class);
						intent.putExtra("_id", (Long) v.getTag());
						intent.putExtra("keyPositionsType", PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.getValue());
						startActivity(intent);
					} else {
						PositionsSlideInFragment fragment = PositionsSlideInFragment.newInstance((Long) v.getTag(), true, PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT);
						fragment.setWidthInPercent(66.6f);
						fragment.show(getSupportFragmentManager(), "PositionsSlideInFragment");
					}
				});
			} else {
				llTestSteps.setVisibility(View.GONE);
			}

			// Builds the signer text from the non-empty signature paths: both give "Kunde,
			// Monteur" and none gives "-".
			String signedBy = "";
			if (jobWrapper.getCustomerSignatureAsAbsolutePath().length() > 0)
				signedBy = "Kunde";
			if (jobWrapper.getTechnicanSignatureAsAbsolutePath().length() > 0) {
				if (signedBy.length() > 0)
					signedBy += ", ";
				signedBy += "Monteur";
			}
			if (signedBy.length() > 0) {
				tvSigned.setText(getString(R.string.signed_by, signedBy));
			} else {
				tvSigned.setText(getString(R.string.signed_by, "-"));
			}

			// Joins the JSON-array addresses with ", ". A plain single address is used as is, and
			// "-" stands for no recipient.
			StringBuilder mailReceipt = new StringBuilder();
			try {
				JSONArray jsonArray = new JSONArray(jobWrapper.getSendMailAddr());
				String separator = "";
				for (int i = 0; i < jsonArray.length(); i++) {
					String mailAddr = (String) jsonArray.get(i);
					mailReceipt.append(separator).append(mailAddr);
					separator = ", ";
				}
			} catch (JSONException e) {
				// mail address not stored as a JSON array
				String noJSONMail = jobWrapper.getSendMailAddr();
				if (!TextUtils.isEmpty(noJSONMail))
					mailReceipt.append(noJSONMail);
			}

			if (mailReceipt.length() > 0) {
				tvMailReceipt.setText(getString(R.string.copy_to, mailReceipt.toString()));
			} else {
				tvMailReceipt.setText(getString(R.string.copy_to, "-"));
			}

			// a job section is introduced for every status change and the first item in the list
			view.setTag((jobWrapper.getState() == DataContract.Job.State.ACTIVE) ? "Aktive Auftr\u00e4ge" : "Inaktive Auftr\u00e4ge");

			// An unknown row at position 0 always gets a header. Any other unknown row gets one
			// when the previous row's state label differs from its own. The cursor is moved back
			// afterwards because jobWrapper reads it again below. Example: states ACTIVE, ACTIVE,
			// NEW give headers at positions 0 and 2.
			boolean addSection = false;
			switch (mCellStates[position]) {
				case STATE_UNKNOWN:
					if (position == 0) {
						addSection = true;
					} else {
						cursor.moveToPosition(position - 1);
						addSection = !((jobWrapper.getState() != DataContract.Job.State.ACTIVE) ? "Inaktive Auftr\u00e4ge" : "Aktive Auftr\u00e4ge").equals(view.getTag());
						cursor.moveToPosition(position);
					}
					mCellStates[position] = (addSection) ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
					break;
				case STATE_SECTIONED_CELL:
					addSection = true;
					break;
			}

			if (addSection) {
				tvCategHeader.setText(view.getTag().toString());
				// The mark-all toggle appears only in the active section's header.
				tvCheckAll.setVisibility(jobWrapper.getState() == DataContract.Job.State.ACTIVE ? View.VISIBLE : View.GONE);
				llCategHeader.setVisibility(View.VISIBLE);
			} else {
				llCategHeader.setVisibility(View.GONE);
			}

			// Only the last row shows the spacer below it.
			if (position == cursor.getCount() - 1) {
				space.setVisibility(View.VISIBLE);
			} else {
				space.setVisibility(View.GONE);
			}
		}
	}
}
