/*
 * Presents the sort and filter settings of a job list and writes them back to a SortFilterProvider
 * obtained from the host activity, which must implement SortFilterClient. onCreateView and
 * onViewCreated copy the provider's saved state into switches, checkboxes, the spinner and the
 * date fields. A loader then fetches priority, department, unit and partner rows, and
 * onLoadFinished builds the checkbox lists and the unit row. The unit selection can change through
 * sticky EventBus events or a barcode scan delivered by the injected BlitzdingsConnector. Some
 * choices go straight to the provider when toggled, while switches, dates and the unit reach it
 * only in applyChanges, which then notifies the client.
 */
package de.bradetor.mobil.service.ui.filter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.DepartmentWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PriorityWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.network.dto.VorgangsStatusRESTModel;
import de.bradetor.mobil.service.sync.util.VorgangStatus;
import de.bradetor.mobil.service.sync.util.VorgangStatusUtil;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.ui.filter.unitFilter.OnPoolUnitFilterSetEvent;
import de.bradetor.mobil.service.ui.filter.unitFilter.OnUnitFilterSetEvent;
import de.bradetor.mobil.service.ui.filter.unitFilter.UnitFilterActivity;
import de.bradetor.mobil.service.ui.filter.unitFilter.UnitFilterFragment;
import de.bradetor.mobil.service.ui.jobs.MapActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.pool.PoolActivity;
import de.bradetor.mobil.service.ui.wartung.WartungsauftraegeActivity;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.PrefsUtil;
import de.bradetor.mobil.service.util.SortFilterProvider;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.ToggleImageButton;
import de.bradetor.mobil.service.util.UnitScancodeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * The host activity is cast to SortFilterClient in getSortFilterClient, and this fragment is its
 * own loader callback for loader id 0, which every restartLoader call here reuses so that a new
 * request replaces the running load.
 */
public class FilterFragment extends SlideInFragment<BaseActivity> implements LoaderManager.LoaderCallbacks<FilterData> {

	/**
	 * Bundle key under which onUnitFilterSet passes a chosen unit's server UUID to onCreateLoader.
	 */
	private static final String UNIT_SERVER_UUID = "unitServerUuid";

    /**
     * Views bound by ButterKnife in onCreateView; each filter pairs a SwitchCompat with the layout
     * that setupFilterLayout shows or hides with it.
     */
    @BindView(R.id.ll_status) LinearLayout statusCheckboxLayout;
    @BindView(R.id.ll_typ) LinearLayout typRadioButtonLayout;
	@BindView(R.id.ll_prio) LinearLayout prioCheckBoxLayout;
    @BindView(R.id.ll_objekt) LinearLayout llUnit;
    @BindView(R.id.ll_fachbereich) LinearLayout llFachbereich;
    @BindView(R.id.ll_timeFrame) LinearLayout llTimeFrame;
    @BindView(R.id.rbg_type) RadioGroup radioGroupType;
    @BindView(R.id.rb_service) RadioButton serviceRadio;
    @BindView(R.id.rb_wartung) RadioButton wartungRadio;
    @BindView(R.id.sw_status) SwitchCompat statusSwitch;
	@BindView(R.id.sw_typ) SwitchCompat typSwitch;
	@BindView(R.id.sw_prio) SwitchCompat prioSwitch;
    @BindView(R.id.sw_objekt) SwitchCompat objektSwitch;
    @BindView(R.id.sw_fachbereich) SwitchCompat fachbereichSwitch;
    @BindView(R.id.sw_spaetestens) SwitchCompat spaetestensSwitch;
    @BindView(R.id.sw_zeitraum) SwitchCompat zeitraumSwitch;
    @BindView(R.id.cb_geplante_auftraege) CheckBox geplantCheckbox;
    @BindView(R.id.cb_abgeschlossene_auftraege) CheckBox abgeschlosseneCheckbox;
    @BindView(R.id.cb_teil_auftraege) CheckBox teilerledigtCheckbox;
    @BindView(R.id.cb_storno_auftraege) CheckBox stornoCheckbox;
    /**
     * The two Vorgangsstatus sections refine the finished and the partially done statuses; their
     * layouts are shown only while the matching status checkbox is checked.
     */
    @BindView(R.id.sw_vorgang_status) SwitchCompat vorgangsstatusSwitch;
    @BindView(R.id.ll_vorgangsstatus) LinearLayout vorgangsstatusLayout;
    @BindView(R.id.rv_vorgangsstatus) RecyclerView vorgangsstatusRecyclerView;
    @BindView(R.id.sw_vorgang_status_teilerledigt) SwitchCompat vorgangsstatusTeilerledigtSwitch;
    @BindView(R.id.ll_vorgangsstatus_teilerledigt) LinearLayout vorgangsstatusTeilerledigtLayout;
    @BindView(R.id.rv_vorgangsstatus_teilerledigt) RecyclerView vorgangsstatusTeilerledigtRecyclerView;
    @BindView(R.id.sp_sort) AppCompatSpinner spSort;
    @BindView(R.id.bt_direction) ToggleImageButton sortDirectionButton;
    @BindView(R.id.txt_spaetestens) TextView spaetestensTextView;
    @BindView(R.id.txt_zeitraum_von) TextView zeitraumVonTextView;
    @BindView(R.id.txt_zeitraum_bis) TextView zeitraumBisTextView;

    /**
     * Priority and department entries from the last load, refilled and sorted by title on every
     * onLoadFinished after clearPrioritiesAndDepartments empties them.
     */
    private final ArrayList<Item> allPriorities = new ArrayList<>();
	private final ArrayList<Item> allDepartments = new ArrayList<>();
	/**
	 * A scancode, once set, takes precedence over both the regular and the pool unit selection
	 * when onLoadFinished builds the unit row; applyChanges stores it under the pool or the
	 * regular key depending on filterTyp.
	 */
	private String unitScancode;
	/**
	 * Unit row loaded for the regular job filter; null means no unit is chosen, and applyChanges
	 * then clears the active unit UUID.
	 */
	private UnitWrapper unit;
	/**
	 * Owning partner of unit, matched in onLoadFinished; it stays null if no partner row matches.
	 */
	private @Nullable Long partnerId;
	/**
	 * Decides which sections are shown and which provider keys are read and written; it is read
	 * from the filterTyp argument in onCreateView.
	 */
	private FilterTyp filterTyp = FilterTyp.AUFTRAEGE;
	private SortFilterProvider provider;
    /**
     * Pool unit selection, seeded from the provider and replaced by onPoolUnitFilterSet; a
     * non-empty partner name is what makes onLoadFinished show a pool unit row.
     */
    private String poolUnitsPartnerName;
    private String poolUnitsName;
    private String poolUnitsObjectPath;
    /**
     * Created in onCreate and read in onCreateView to learn whether individual Vorgangsstatus
     * lists are allowed and which statuses exist.
     */
    private PrefsUtil prefsUtil;

    /**
     * Auftraege-filter date values
     */
    private Date spaetestensDate;
    /**
     * The *OnlyDate fields hold the day picked in the date dialog at 00:00:00. The time dialog
     * combines that day with its hour and minute into spaetestensDate, zeitraumVonDate or
     * zeitraumBisDate, and applyChanges writes those to the provider.
     */
    private Date spaetestensOnlyDate;
    private Date zeitraumVonDate;
    private Date zeitraumVonOnlyDate;
    private Date zeitraumBisDate;
    private Date zeitraumBisOnlyDate;

    /**
     * Selected through the ordinal stored as the filterTyp argument or intent extra, so reordering
     * the constants changes the meaning of stored values.
     */
    public enum FilterTyp {
    	AUFTRAEGE,
        WARTUNGSAUFTRAEGE,
        AUFTRAGSPOOL
    }

    /**
     * Host activity contract: it supplies the provider this fragment edits, and onFilterChanged is
     * called after applyChanges has written everything.
     */
    public interface SortFilterClient {
        SortFilterProvider getSortFilterProvider();

	    void onFilterChanged();
    }

	/**
	 * Toothpick's factory creates the fragment through this no-argument constructor; the filter
	 * type arrives through arguments instead.
	 */
	public FilterFragment() {
	}

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_filter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Only on smartphones does this fragment add the actionbar_filter menu, whose done item
        // applies the changes.
        setHasOptionsMenu(Device.isSmartphone());

        // Injection must happen before onResume, which calls setup on blitzdingsConnector;
        // Toothpick fills the field through FilterFragment$$MemberInjector using the app scope.
        Scope scope = Trampolin.getAppScope();
        Toothpick.inject(this, scope);

        prefsUtil = new PrefsUtil(requireContext());
	}

    /**
     * Injected in onCreate; it registers blitzdingsReceiver for valid unit barcodes between
     * onResume and onPause.
     */
    @Inject
    BlitzdingsConnector blitzdingsConnector;

    /**
     * A scanned barcode replaces the unit row with a scancode entry through setUnitScancode; state
     * changes are ignored.
     */
    private final BlitzdingsReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onStateChanged(StateData state) {
            // nothing
        }

        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            String barcode = barcodeData.getBarcodeContent();
            setUnitScancode(barcode);
        }
    };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated with attachToRoot false because the fragment framework adds the returned view
    	// to container itself.
    	final View view = LayoutInflater.from(getContext()).inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, view);

		// The argument holds a FilterTyp ordinal, for example 2 selects AUFTRAGSPOOL. Without
		// arguments the default AUFTRAEGE stays, and an ordinal outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		if (getArguments() != null) {
			filterTyp = FilterTyp.values()[getArguments().getInt("filterTyp", FilterTyp.AUFTRAEGE.ordinal())];
		}

        // The provider is fetched here, so every later method that reads provider needs
        // onCreateView to have run first. The pool fields and the scancode are copied locally, so
        // edits stay pending until applyChanges.
        provider = getSortFilterClient().getSortFilterProvider();
        poolUnitsPartnerName = provider.getActivePoolUnitsPartnerName();
        poolUnitsName = provider.getActivePoolUnitsName();
        poolUnitsObjectPath = provider.getActivePoolUnitsObjectPath();
        // Pool and regular filters keep separate scancodes in the provider.
        unitScancode = (filterTyp == FilterTyp.AUFTRAGSPOOL) ? provider.getPoolUnitScancode() : provider.getUnitScancode();

		setupSpinner();

        // vorgangsstatus list only available for jobs-Filter
        if (filterTyp == FilterTyp.AUFTRAEGE && prefsUtil.isIndividuellerVorgangsStatusAllowed()) {
            // Builds both status lists; a section with no matching statuses is hidden inside
            // setupVorgangsstatusListViews.
            setupVorgangsstatusListViews(prefsUtil.getVorgangStatusList());
        } else {
            vorgangsstatusLayout.setVisibility(View.GONE);
            vorgangsstatusTeilerledigtLayout.setVisibility(View.GONE);
        }

        // These listeners are attached before activateOptions restores the checkbox states, so a
        // saved finished or partial status fires them and shows its Vorgangsstatus section. Each
        // toggle reapplies the provider's saved sub-switch state and does not keep an unsaved
        // change.
        abgeschlosseneCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            vorgangsstatusLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            setupFilterLayout(provider.isVorgangsstatusActive(), vorgangsstatusSwitch, vorgangsstatusRecyclerView);
        });
        teilerledigtCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            vorgangsstatusTeilerledigtLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            setupFilterLayout(provider.isVorgangsstatusTeilerledigteActive(), vorgangsstatusTeilerledigtSwitch, vorgangsstatusTeilerledigtRecyclerView);
        });

        activateOptions(OptionType.OPSTATUS);
        activateOptions(OptionType.OPTYP);

        // Only the exact string DESC counts as descending; ASC, null or any other value shows the
        // ascending icon with the button unchecked.
        boolean sortDirectionArgument = "DESC".equals(provider.getCurrentSortOrder());
        sortDirectionButton.setChecked(sortDirectionArgument);
        if (!sortDirectionArgument) {
            sortDirectionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_asc));
        } else {
            sortDirectionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_desc));
        }
        // Unlike the filter switches, the sort order is written to the provider on every toggle,
        // not in applyChanges, so it reaches the provider even if the fragment is then dismissed
        // without applying.
        sortDirectionButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                sortDirectionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_asc));
            } else {
                sortDirectionButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_desc));
            }
            provider.setSortOrder(isChecked ? "DESC" : "ASC");
        });

        // Passing null args makes onCreateLoader fall back to the provider's active unit UUID;
        // onLoadFinished then fills the priority, department and unit views.
        LoaderManager.getInstance(this).restartLoader(0, null, this);

        // EventBus throws when a subscriber registers twice, and onCreateView can run again on the
        // same instance while unregistering happens only in onDestroy. Registering also delivers
        // any pending sticky unit filter events at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

		return view;
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Status filtering exists only for the job filter, and type filtering for every type
        // except maintenance jobs; for the other types only the switch is hidden.
        if (filterTyp == FilterTyp.AUFTRAEGE) {
            setupFilterLayout(provider.isStatusFilterActive(), statusSwitch, statusCheckboxLayout);
        } else {
            statusSwitch.setVisibility(View.GONE);
        }
        if (filterTyp != FilterTyp.WARTUNGSAUFTRAEGE) {
            setupFilterLayout(provider.isTypeFilterActive(), typSwitch, typRadioButtonLayout);
        } else {
            typSwitch.setVisibility(View.GONE);
        }
        setupFilterLayout(provider.isPrioritiesFilterActive(), prioSwitch, prioCheckBoxLayout);
        setupFilterLayout(provider.isDepartmentFilterActive(), fachbereichSwitch, llFachbereich);

        // Pool and regular unit filters keep separate active flags in the provider.
        setupFilterLayout((filterTyp == FilterTyp.AUFTRAGSPOOL) ? provider.isPoolUnitsFilterActive() : provider.isUnitsFilterActive(),
                objektSwitch, llUnit);

        // Outside smartphones the unit picker opens as a dialog over this screen after the host's
        // options menu is refreshed; on smartphones it opens as a separate activity that gets the
        // filter type as an ordinal extra.
        llUnit.setOnClickListener(view1 -> {
            if (!Device.isSmartphone()) {
                final UnitFilterFragment unitFilterFragment = UnitFilterFragment.Companion.createInstance(filterTyp);
                switch (filterTyp) {
                    case AUFTRAEGE:
                        if (requireActivity() instanceof JobActivity) {
                            ((JobActivity) requireActivity()).supportInvalidateOptionsMenu();
                        } else if (requireActivity() instanceof MapActivity) {
                            ((MapActivity) requireActivity()).supportInvalidateOptionsMenu();
                        }
                        break;
                    // Requires the host to be WartungsauftraegeActivity for WARTUNGSAUFTRAEGE and
                    // PoolActivity for AUFTRAGSPOOL, otherwise the cast throws; AUFTRAEGE checks
                    // the host type because it accepts either JobActivity or MapActivity.
                    case WARTUNGSAUFTRAEGE:
                        ((WartungsauftraegeActivity) requireActivity()).supportInvalidateOptionsMenu();
                        break;
                    case AUFTRAGSPOOL:
                        ((PoolActivity) requireActivity()).supportInvalidateOptionsMenu();
                        break;
                    default:
                }

                unitFilterFragment.show(requireActivity().getSupportFragmentManager(), "unit_filter_fragment");
            } else {
                final Intent intent = new Intent(getContext(), UnitFilterActivity.class);
                intent.putExtra("filterTyp", filterTyp.ordinal());
                startActivity(intent);
            }
        });

        // The text shows the saved date or a no-filter label, and spaetestensDate starts as the
        // saved value, so applyChanges writes it back unchanged if nothing is picked.
        setupFilterLayout(provider.isLastCompletionFilterActive(), spaetestensSwitch, spaetestensTextView);
        if (provider.getMaxLastCompletionDate() != null) {
            spaetestensTextView.setText(getString(R.string.formatted_date_time, TimeUtil.DATETIME_FMT_LONG.format(provider.getMaxLastCompletionDate())));
        } else {
            spaetestensTextView.setText(R.string.kein_filter);
        }
        spaetestensDate = provider.getMaxLastCompletionDate();
        // Tapping opens the date dialog, whose listener then opens the time dialog;
        // spaetestensDate is replaced only after both.
        spaetestensTextView.setOnClickListener(view1 -> {
            getDatePickerDialog(PickerMode.SINGLE).show();
        });

        // Both ends of the time frame are seeded from the provider in the same way, and each end
        // has its own date-then-time dialog chain.
        setupFilterLayout(provider.isTimeFrameFilterActive(), zeitraumSwitch, llTimeFrame);
        if (provider.getTimeFrameFromDate() != null) {
            zeitraumVonTextView.setText(getString(R.string.formatted_date_time_from, TimeUtil.DATETIME_FMT_LONG.format(provider.getTimeFrameFromDate())));
        } else {
            zeitraumVonTextView.setText(R.string.kein_filter_von);
        }
        if (provider.getTimeFrameUntilDate() != null) {
            zeitraumBisTextView.setText(getString(R.string.formatted_date_time_to, TimeUtil.DATETIME_FMT_LONG.format(provider.getTimeFrameUntilDate())));
        } else {
            zeitraumBisTextView.setText(R.string.kein_filter_bis);
        }
        zeitraumVonDate = provider.getTimeFrameFromDate();
        zeitraumBisDate = provider.getTimeFrameUntilDate();
        zeitraumVonTextView.setOnClickListener(view1 -> {
            getDatePickerDialog(PickerMode.FRAME_FROM).show();
        });
        zeitraumBisTextView.setOnClickListener(view1 -> {
            getDatePickerDialog(PickerMode.FRAME_UNTIL).show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Barcode delivery is active only from here until teardown in onPause, limited to the
        // codes UnitScancodeUtil accepts.
        blitzdingsConnector.setup(blitzdingsReceiver, UnitScancodeUtil.Companion.getValidBarcodes());

        // Sets the app bar title for whichever of the three host activities is present; any other
        // host keeps its own.
        if (getActivity() instanceof JobActivity) {
            ((JobActivity) requireActivity()).prepareAppbarForSmartphone(R.string.filtereinstellungen);
        } else if (getActivity() instanceof PoolActivity) {
            ((PoolActivity) requireActivity()).prepareAppbarForSmartphone(R.string.filtereinstellungen);
        } else if (getActivity() instanceof WartungsauftraegeActivity) {
            ((WartungsauftraegeActivity) requireActivity()).prepareAppbarForSmartphone(R.string.filtereinstellungen);
        }
    }

    @Override
    public void onPause() {
        blitzdingsConnector.teardown();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Other subscribers learn that the filter closed; unregistering here pairs with the
        // guarded register in onCreateView.
        EventBus.getDefault().post(new FilterClosedEvent());

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the host's items, so only the filter menu shows while this fragment
        // adds its menu.
        menu.clear();

        inflater.inflate(R.menu.actionbar_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Done applies all pending choices before leaving through back navigation; leaving any
        // other way drops them, apart from the choices already written on toggle.
        if (item.getItemId() == R.id.done) {
            applyChanges();

            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ib_done)
    @Optional
    public void onFabDoneClick() {
        // Changes are applied before dismiss, while getActivity still returns the host that must
        // receive onFilterChanged.
        applyChanges();
        dismiss();
    }

    @OnClick(R.id.ib_close)
    @Optional
    public void onIbCloseClick() {
        // Closing without applying leaves switches, dates and unit untouched in the provider, but
        // priority, department, Vorgangsstatus, sort column and sort order changes were already
        // written when toggled.
        dismiss();
    }

	/**
	 * Spinner items are the provider's column keys; each is displayed through the label resource
	 * that getMapColumns maps it to, with separate layouts for the closed spinner and the dropdown
	 * rows.
	 */
	class SortAdapter extends ArrayAdapter<String> {

		public SortAdapter(Context context, Collection<String> resources) {
			super(context, R.layout.simple_spinner_item, resources.toArray(new String[0]));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getAndBindView(R.layout.simple_spinner_closed_item, position, parent, convertView);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getAndBindView(R.layout.simple_spinner_dropdown_item, position, parent, convertView);
		}

		@SuppressLint("DefaultLocale")
		private View getAndBindView(int resource, int position, ViewGroup parent, View convertView) {
			// Recycled views are reused, and the root of either layout must be a TextView for the
			// cast below.
			if(convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			}

			TextView textView = (TextView) convertView;
			// getItem returns the column key, and getMapColumns maps it to the string resource id
			// of its label.
			int labelResourceId = provider.getMapColumns().get(getItem(position));
			textView.setText(getContext().getString(labelResourceId));
			return convertView;
		}
	}

	/**
	 * One priority or department row: title is shown and used for sorting, and serverId is what
	 * the provider's active id sets store.
	 */
	static class Item {
		public long _id;
		public String title, serverId;

		public Item(long id, String title, String serverId) {
			this._id = id;
			this.title = title;
			this.serverId = serverId;
		}

		public long get_id() {
			return _id;
		}
	}

    @Nullable
    @Override
    public Loader<FilterData> onCreateLoader(int id, @Nullable Bundle args) {
		// The unit to load comes from, in order: a UUID passed in args, the provider's active unit
		// UUID, or none.
		@Nullable final String unitServerUuid;
		if (args != null) {
            unitServerUuid = args.getString(UNIT_SERVER_UUID);
        } else {
			unitServerUuid = null;
		}

		if (unitServerUuid != null) {
            return new FilterProvider(requireActivity(), unitServerUuid);
        } else {
            if (!TextUtils.isEmpty(provider.getActiveUnitUuid())) {
                return new FilterProvider(requireActivity(), provider.getActiveUnitUuid());
            }
            return new FilterProvider(getActivity());
        }
    }

	@Override
	public void onLoadFinished(@NonNull Loader<FilterData> loader, FilterData data) {
		// The loader can deliver several times, once after each restartLoader, so old entries and
		// checkboxes are dropped first to avoid duplicates.
		clearPrioritiesAndDepartments();

		// moveToNext from the cursor's initial position before the first row visits every row
		// once.
		Cursor priorityCursor = data.getPriorityCursor();
		while (priorityCursor.moveToNext()) {
            PriorityWrapper priority = new PriorityWrapper(priorityCursor);
			Item item = new Item(priority.getId(), priority.getTitle(), priority.getServerId());
			allPriorities.add(item);
		}

		Cursor departmentCursor = data.getDepartmentCursor();
		while (departmentCursor.moveToNext()) {
            DepartmentWrapper department = new DepartmentWrapper(departmentCursor);
			Item item = new Item(department.getId(), department.getTitle(), department.getServerId());
			allDepartments.add(item);
		}

		// sort list contents alphabetically
		allPriorities.sort(Comparator.comparing(item -> item.title));
		allDepartments.sort(Comparator.comparing(item -> item.title));

		// add list contents into layout view
		for (Item priority : allPriorities) {
			addPriorityItem(priority);
		}
		for (Item department : allDepartments) {
			addDepartmentItem(department);
		}

		// Precedence of the unit row: a scancode first, then for pools the partner name, otherwise
		// the first row of the unit cursor; anything else shows the empty view with its optional
		// scan button.
		if (!TextUtils.isEmpty(unitScancode)) { // has scancode set
            setUnitScancode(unitScancode);
        } else if (filterTyp == FilterTyp.AUFTRAGSPOOL) {
            if (!TextUtils.isEmpty(poolUnitsPartnerName)) { // for pools the partner (and sub-unit) are a must-have
                setPoolUnitItem();
            } else {
                setUnitEmptyView();
            }
        } else {
            Cursor unitCursor = data.getUnitCursor();
            Cursor partnerCursor = data.getPartnerCursor();

            // has unit-filter set
            if (unitCursor != null && unitCursor.moveToFirst()) {
                // Only the first unit row is used.
                unit = new UnitWrapper(unitCursor);

                // If no partner has the unit's owning partner id, the row shows an empty partner
                // title and partnerId keeps its previous value; if several match, the last one
                // wins.
                String partnerTitle = "";

                if (partnerCursor != null) {
                    while (partnerCursor.moveToNext()) {
                        PartnerWrapper partner = new PartnerWrapper(partnerCursor);
                        if (unit.getOwningPartnerId() == partner.getId()) {
                            partnerId = partner.getId();
                            partnerTitle = partner.getName();
                        }
                    }
                }

                setUnitItem(partnerTitle);
            } else {
                // has no unit-filter -> show unit-filter-empty view
                setUnitEmptyView();
            }
        }
	}

    /**
     * Sticky, so a choice posted while this fragment was not registered is delivered on
     * registration; removing it stops the same choice from being applied again on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUnitFilterSet(OnUnitFilterSetEvent unitFilterSetEvent) {
        EventBus.getDefault().removeStickyEvent(unitFilterSetEvent);

        final String unitServerUuid = unitFilterSetEvent.getUnitServerUuid();

        // reload filter data when a unit-filter has been set
        final Bundle arguments;
        // A null UUID passes no args, so onCreateLoader falls back to the provider's active unit.
        if (unitServerUuid != null) {
            arguments = new Bundle();
            arguments.putString(UNIT_SERVER_UUID, unitServerUuid);
        } else {
            arguments = null;
        }

        LoaderManager.getInstance(this).restartLoader(0, arguments, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPoolUnitFilterSet(OnPoolUnitFilterSetEvent poolUnitFilterSetEvent) {
        EventBus.getDefault().removeStickyEvent(poolUnitFilterSetEvent);

        // Pool selections need no lookup: the names are kept directly, and the restart only makes
        // onLoadFinished rebuild the rows, which calls setPoolUnitItem when no scancode is set and
        // the partner name is non-empty.
        poolUnitsPartnerName = poolUnitFilterSetEvent.getPartnerName();
        poolUnitsName = poolUnitFilterSetEvent.getUnitsName();
        poolUnitsObjectPath = poolUnitFilterSetEvent.getUnitsObjectPath();

        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

	@Override
	public void onLoaderReset(@NonNull Loader<FilterData> loader) {
		// nothing
	}

    /**
     * Setup a filter layout's switches according to the respective provider flag.
     *
     * @param isActive  whether the filter is active according to the provider and should be switched on
     * @param sw        the {@link SwitchCompat} of the filter
     * @param layout    the layout/view to display when the filter is active
     */
    private void setupFilterLayout(boolean isActive, final SwitchCompat sw, final View layout) {
        // The state is applied before the new listener is attached. Later toggles change only
        // visibility and color, and the provider sees the switch state in applyChanges.
        switchLayoutVisibility(isActive, layout);
        activateSwitch(isActive, sw);
        // set primary color if filter is active
        sw.setTextColor(ContextCompat.getColor(requireContext(), isActive ? R.color.color_primary : R.color.text_color_content_light));

        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchLayoutVisibility(isChecked, layout);
            // Resets to the light color and switches to primary when checked, matching the initial
            // coloring above.
            sw.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_content_light));
            if (isChecked) {
                sw.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary));
            }
        });
    }

    /**
     * The filter option categories.
     */
    public enum OptionType {
        OPSTATUS,
        OPTYP,
        OPPRIO,
        OPFACHBEREICH;
    }

    /**
     * Check the boxes/comboselector of the saved filter settings of a category
     *
     * @param type  category
     */
    private void activateOptions(OptionType type) {
        // Priority and department boxes get their checked state in addPriorityItem and
        // addDepartmentItem instead, so those types fall to default here.
        switch (type) {
            case OPSTATUS:
                geplantCheckbox.setChecked(provider.isStatusActive(SortFilterProvider.Status.PLANNED));
                abgeschlosseneCheckbox.setChecked(provider.isStatusActive(SortFilterProvider.Status.FINISHED));
                teilerledigtCheckbox.setChecked(provider.isStatusActive(SortFilterProvider.Status.PARTIAL));
                stornoCheckbox.setChecked(provider.isStatusActive(SortFilterProvider.Status.CANCELED));
                break;

            case OPTYP:
                // Type 0 checks the service button and 1 the maintenance button; any other value
                // leaves the group as it is.
                switch (provider.getActiveType()) {
                    case 0:
                        radioGroupType.check(R.id.rb_service);
                        break;

                    case 1:
                        radioGroupType.check(R.id.rb_wartung);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Set the given layout's visibility according to the flag status, turn visibility on if true otherwise off
     *
     * @param isVisible whether to display the layout
     * @param layout    the layout to show/hide
     */
    private void switchLayoutVisibility(boolean isVisible, View layout) {
        if (isVisible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets switch to on if given filter flag is true
     *
     * @param isActive  flag
     * @param sw        switch
     */
    private void activateSwitch(boolean isActive, SwitchCompat sw) {
        sw.setChecked(isActive);
    }

    /**
     * Apply user interactions' changes to the provider, e.g. check whether filter should be activated and which settings should be saved
     */
    private void applyChanges() {
        // With the status switch off, both Vorgangsstatus filters are turned off whatever their
        // own switches show. With it on, each is active only if its parent status box and its own
        // switch are both checked, for example finished checked but sub-switch off gives false.
        if (statusSwitch.isChecked()) {
            provider.setStatusFilterActive(true);
            provider.setStatusActive(SortFilterProvider.Status.PLANNED, geplantCheckbox.isChecked());
            provider.setStatusActive(SortFilterProvider.Status.PARTIAL, teilerledigtCheckbox.isChecked());
            provider.setStatusActive(SortFilterProvider.Status.CANCELED, stornoCheckbox.isChecked());
            provider.setStatusActive(SortFilterProvider.Status.FINISHED, abgeschlosseneCheckbox.isChecked());
            provider.setVorgangsstatusFilterActive(abgeschlosseneCheckbox.isChecked() && vorgangsstatusSwitch.isChecked());
            provider.setVorgangsstatusFilterTeilerledigteActive(teilerledigtCheckbox.isChecked() && vorgangsstatusTeilerledigtSwitch.isChecked());
        } else {
            provider.setStatusFilterActive(false);
            provider.setVorgangsstatusFilterActive(false);
            provider.setVorgangsstatusFilterTeilerledigteActive(false);
        }

        if (typSwitch.isChecked()) {
            // If neither radio button is checked, type 1 is stored.
            final int type = serviceRadio.isChecked() ? 0 : 1;

            provider.setActiveType(type);
            provider.setTypeFilterActive(true);
        } else {
            provider.setTypeFilterActive(false);
        }

        provider.setPrioritiesFilterActive(prioSwitch.isChecked());

        // Dates are stored whatever their switch state, so a picked date is saved even while its
        // filter is off.
        provider.setLastCompletionFilterFilterActive(spaetestensSwitch.isChecked());
        provider.setMaxLastCompletionDate(spaetestensDate);

        provider.setTimeFrameFilterActive(zeitraumSwitch.isChecked());
        provider.setTimeFrameFromDate(zeitraumVonDate);
        provider.setTimeFrameUntilDate(zeitraumBisDate);

        provider.setDepartmentFilterActive(fachbereichSwitch.isChecked());

        // The unit selection goes to the pool keys or to the regular keys according to filterTyp;
        // the other set is left untouched.
        if (filterTyp == FilterTyp.AUFTRAGSPOOL) {
            provider.setPoolUnitsFilterActive(objektSwitch.isChecked());
            provider.setActivePoolUnitsPartnerName(poolUnitsPartnerName);
            provider.setActivePoolUnitsName(poolUnitsName);
            provider.setActivePoolUnitsObjectPath(poolUnitsObjectPath);
            provider.setPoolUnitScancode(unitScancode);
        } else {
            provider.setUnitsFilterActive(objektSwitch.isChecked());
            provider.setActiveUnitUuid(unit != null ? unit.getServerUuid() : null);
            provider.setActivePartnerId(partnerId);
            provider.setUnitScancode(unitScancode);
        }

        // provider.applyChanges runs only after every setter above, and then the client is told
        // that the filter changed.
        provider.applyChanges();

        getSortFilterClient().onFilterChanged();
    }

	/**
	 * Set up the sort column spinner and store the selected column in the provider.
	 */
	private void setupSpinner() {
	    // Adapter items are the keys of getMapColumns; the saved column is selected before the
	    // listener is attached, and every later selection is written to the provider at once.
	    final SortAdapter sortAdapter = new SortAdapter(getActivity(), new ArrayList<>(provider.getMapColumns().keySet()));
        spSort.setAdapter(sortAdapter);
		spSort.setSelection(sortAdapter.getPosition(provider.getPrefSortColumn()));
		spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			    provider.setPrefSortColumn(sortAdapter.getItem(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
                // nothing
			}
		});
	}

    /**
     * Builds one themed checkbox per priority with a background taken from
     * selectableItemBackground; its checked state comes from the provider's active ids, and each
     * toggle adds or removes the serverId at once.
     */
    private void addPriorityItem(final Item item) {
		HashSet<String> activePriorityIds = provider.getActivePriorityIds();

		CheckBox checkBox = new CheckBox(new ContextThemeWrapper(getActivity(), R.style.CheckBoxRightAlignedFilter));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		checkBox.setText(item.title);
        checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_content_light));
		// A transparent button drawable hides the standard check box image.
		checkBox.setButtonDrawable(android.R.color.transparent);

		int[] attrs = new int[]{R.attr.selectableItemBackground};
		TypedArray typedArray = requireActivity().obtainStyledAttributes(attrs);
		Drawable backgroundDrawable = typedArray.getDrawable(0);
		// The TypedArray is recycled right after the drawable is read from it.
		typedArray.recycle();
		checkBox.setBackground(backgroundDrawable);

		// Checked before the listener is attached, so restoring the saved state does not call
		// addActivePriorityId again.
		checkBox.setChecked(activePriorityIds.contains(item.serverId));
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			String serverId = item.serverId;
			if (isChecked) {
				provider.addActivePriorityId(serverId);
			} else {
				provider.removeActivePriorityId(serverId);
			}
		});
        prioCheckBoxLayout.addView(checkBox, params);
	}

	/**
	 * Same construction as addPriorityItem, but against the department id set and llFachbereich.
	 */
	private void addDepartmentItem(final Item item) {
		HashSet<String> activeDepartmentIds = provider.getActiveDepartmentIds();

		CheckBox checkBox = new CheckBox(new ContextThemeWrapper(getActivity(), R.style.CheckBoxRightAlignedFilter));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		checkBox.setText(item.title);
		checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_content_light));
		checkBox.setButtonDrawable(android.R.color.transparent);

		int[] attrs = new int[]{R.attr.selectableItemBackground};
		TypedArray typedArray = requireActivity().obtainStyledAttributes(attrs);
		Drawable backgroundDrawable = typedArray.getDrawable(0);
		typedArray.recycle();
		checkBox.setBackground(backgroundDrawable);

		checkBox.setChecked(activeDepartmentIds.contains(item.serverId));
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
		    String serverId = item.serverId;
			if (isChecked) {
				provider.addActiveDepartmentId(serverId);
			} else {
				provider.removeActiveDepartmentId(serverId);
			}
		});
		llFachbereich.addView(checkBox, params);
	}

    /**
     * Replaces whatever unit row is shown; requires unit to be non-null, and an empty unit title
     * falls back to the unnamed_unit string.
     */
    private void setUnitItem(final String partnerTitle) {
	    llUnit.removeAllViews();

        // Inflated without a parent because llUnit.addView attaches it below.
        final ConstraintLayout unitItemView = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.unit_filter_item, null, false);

        final TextView textView = unitItemView.findViewById(R.id.txt_unit);
        textView.setText(getString(R.string.partner_and_unit, partnerTitle, TextUtils.isEmpty(unit.getTitle()) ? getString(R.string.unnamed_unit) : unit.getTitle()));

        final ImageButton closeButton = unitItemView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        llUnit.addView(unitItemView);
    }

    /**
     * Shows the partner name alone when no unit name is set, otherwise partner and unit name
     * through partner_and_unit.
     */
    private void setPoolUnitItem() {
        llUnit.removeAllViews();

        final ConstraintLayout unitItemView = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.unit_filter_item, null, false);

        final TextView textView = unitItemView.findViewById(R.id.txt_unit);
        if (TextUtils.isEmpty(poolUnitsName)) {
            textView.setText(poolUnitsPartnerName);
        } else {
            textView.setText(getString(R.string.partner_and_unit, poolUnitsPartnerName, poolUnitsName));
        }

        final ImageButton closeButton = unitItemView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        llUnit.addView(unitItemView);
    }

    /**
     * Stores the scancode for applyChanges and replaces the unit row with a scancode entry; used
     * both for scanned barcodes and for a saved scancode in onLoadFinished.
     */
    private void setUnitScancode(final String scancode) {
	    unitScancode = scancode;
	    llUnit.removeAllViews();

        final ConstraintLayout unitItemView = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.unit_filter_item, null, false);

        final TextView textView = unitItemView.findViewById(R.id.txt_unit);
        textView.setText(getString(R.string.label_scancode, scancode));

        final ImageButton closeButton = unitItemView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        llUnit.addView(unitItemView);
    }

	/**
	 * The scan button appears only when Capabilities.BARCODE_SCAN_WARTBARE_EINHEIT is supported;
	 * otherwise the empty view offers no scan.
	 */
	private void setUnitEmptyView() {
        llUnit.removeAllViews();

        final ConstraintLayout unitEmptyView = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.unit_filter_empty_view, null, false);

        if (Capabilities.BARCODE_SCAN_WARTBARE_EINHEIT.isSupported()) {
            final ImageButton scanBtn = unitEmptyView.findViewById(R.id.ib_scan);
            scanBtn.setVisibility(View.VISIBLE);
            scanBtn.setOnClickListener(this::onScanClicked);
        }

        llUnit.addView(unitEmptyView);
    }

    /**
     * Clears every unit source, regular, pool and scancode, so applyChanges later writes nulls for
     * whichever set filterTyp uses; the unit switch keeps its state.
     */
    private void onCloseClicked(View view) {
        unit = null;
        partnerId = null;
        poolUnitsPartnerName = null;
        poolUnitsName = null;
        poolUnitsObjectPath = null;
        unitScancode = null;
        setUnitEmptyView();
    }

    /**
     * Opens the scan dialog bound exclusively to the connector's broadcast URI; the result reaches
     * blitzdingsReceiver, which setup registered in onResume.
     */
    private void onScanClicked(View view) {
        new BlitzdingsBuilder(requireActivity().getApplicationContext())
                .dimAmount(0.6f)
                .setExclusiveURI(blitzdingsConnector.broadcastURI())
                .showVisionDialogFragment(getParentFragmentManager());
    }

    /**
     * isChecked is the state when the list is built. Later toggles update it and go to the callback.
     */
    static class VorgangsstatusItem {
        public VorgangStatus vorgangStatus;
        public boolean isChecked;

        public VorgangsstatusItem(VorgangStatus vorgangStatus, boolean isChecked) {
            this.vorgangStatus = vorgangStatus;
            this.isChecked = isChecked;
        }
    }

    /**
     * Shows one checkbox row per item of a list it shares with the caller, who appends items after
     * setAdapter and announces each with notifyItemInserted; toggles update the item and pass its
     * status UUID to the callback.
     */
    static class VorgangsstatusAdapter extends RecyclerView.Adapter<VorgangsstatusAdapter.ViewHolder> {

        final LayoutInflater inflater;
        final List<VorgangsstatusItem> vorgangsstatusItems;
        final CheckChangeCallback checkChangeCallback;

        public VorgangsstatusAdapter(Context context, List<VorgangsstatusItem> vorgangStatusList, CheckChangeCallback checkChangeCallback) {
            this.inflater = LayoutInflater.from(context);
            this.vorgangsstatusItems = vorgangStatusList;
            this.checkChangeCallback = checkChangeCallback;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_list_filter_vorgangsstatus, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VorgangsstatusAdapter.ViewHolder holder, int position) {
            holder.bindData(vorgangsstatusItems.get(position));
        }

        @Override
        public int getItemCount() {
            return vorgangsstatusItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            ViewHolder(View itemView) {
                super(itemView);
                // The row layout's root is the CheckBox itself.
                checkBox = (CheckBox) itemView;
            }

            /**
             * The old listener is cleared and the new one set after setChecked, so binding a saved
             * state does not call back.
             */
            void bindData(VorgangsstatusItem vorgangsstatusItem) {
                checkBox.setText(vorgangsstatusItem.vorgangStatus.getBezeichnung());
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(vorgangsstatusItem.isChecked);
                // The tag carries the status UUID that the listener hands to the callback.
                checkBox.setTag(vorgangsstatusItem.vorgangStatus.getUuid());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    vorgangsstatusItem.isChecked = isChecked;
                    checkChangeCallback.onCheckChange(isChecked, buttonView.getTag().toString());
                });
            }
        }
    }

    /**
     * Receives the new checked state and the status UUID of a toggled row.
     */
    interface CheckChangeCallback {
        void onCheckChange(boolean isChecked, String vorgangsstatusId);
    }

    /**
     * Picker type
     */
    public enum PickerMode {
        /**
         * SINGLE edits the latest-completion date, FRAME_FROM and FRAME_UNTIL the two ends of the
         * time frame.
         */
        SINGLE,
        FRAME_FROM,
        FRAME_UNTIL
    }

    /**
     * Requires the host activity to implement SortFilterClient; any other host throws
     * ClassCastException, and a detached fragment gets null.
     */
    private SortFilterClient getSortFilterClient() {
        return (SortFilterClient) getActivity();
    }

    /**
     * Views and lists are cleared together, so the checkbox rows always match the lists.
     */
    private void clearPrioritiesAndDepartments() {
        allPriorities.clear();
        allDepartments.clear();
        prioCheckBoxLayout.removeAllViews();
        llFachbereich.removeAllViews();
    }

    /**
     * Starts at the hour and minute of the provider's saved date for the mode, or at the current
     * time when none is saved, in 24-hour format; pending picks not yet applied are not used as
     * the start.
     */
    private TimePickerDialog getTimePickerDialog(final PickerMode mode) {
        final Calendar calendar = Calendar.getInstance();
        switch (mode) {
            case SINGLE:
                if (provider.getMaxLastCompletionDate() != null) {
                    calendar.setTimeInMillis(provider.getMaxLastCompletionDate().getTime());
                }
                break;

            case FRAME_FROM:
                if (provider.getTimeFrameFromDate() != null) {
                    calendar.setTimeInMillis(provider.getTimeFrameFromDate().getTime());
                }
                break;

            case FRAME_UNTIL:
                if (provider.getTimeFrameUntilDate() != null) {
                    calendar.setTimeInMillis(provider.getTimeFrameUntilDate().getTime());
                }
                break;

            default:
        }

        // Must run after the date dialog's listener, which stored the picked day in the matching
        // *OnlyDate field. That day is read back and combined with the picked time, seconds zero,
        // for example a day at 00:00:00 plus 14:30 gives that day at 14:30:00.
        final TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay, minute) -> {
            switch (mode) {
                case SINGLE:
                    calendar.setTime(spaetestensOnlyDate);
                    final GregorianCalendar cal = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                    spaetestensDate = cal.getTime();

                    spaetestensTextView.setText(getString(R.string.formatted_date_time, TimeUtil.DATETIME_FMT_LONG.format(spaetestensDate)));
                    break;

                case FRAME_FROM:
                    calendar.setTime(zeitraumVonOnlyDate);
                    final GregorianCalendar fromCal = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                    zeitraumVonDate = fromCal.getTime();

                    zeitraumVonTextView.setText(getString(R.string.formatted_date_time_from, TimeUtil.DATETIME_FMT_LONG.format(zeitraumVonDate)));
                    // display a hint if the timeframe is not valid
                    validateTimeFrame(zeitraumVonDate, zeitraumBisDate);
                    break;

                case FRAME_UNTIL:
                    calendar.setTime(zeitraumBisOnlyDate);
                    final GregorianCalendar untilCal = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                    zeitraumBisDate = untilCal.getTime();

                    zeitraumBisTextView.setText(getString(R.string.formatted_date_time_to, TimeUtil.DATETIME_FMT_LONG.format(zeitraumBisDate)));
                    // display a hint if the timeframe is not valid
                    validateTimeFrame(zeitraumVonDate, zeitraumBisDate);
                    break;

                default:
            }
        };

        return new TimePickerDialog(getContext(), R.style.PickerDialogThemeMaterial, onTimeSetListener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }

    /**
     * Opens at the provider's saved date for the mode, or today; Calendar and DatePickerDialog
     * both count months from 0, so the month passes through unchanged.
     */
    private DatePickerDialog getDatePickerDialog(final PickerMode mode) {
        final Calendar calendar = Calendar.getInstance();
        switch (mode) {
            case SINGLE:
                if (provider.getMaxLastCompletionDate() != null) {
                    calendar.setTimeInMillis(provider.getMaxLastCompletionDate().getTime());
                }
                break;

            case FRAME_FROM:
                if (provider.getTimeFrameFromDate() != null) {
                    calendar.setTimeInMillis(provider.getTimeFrameFromDate().getTime());
                }
                break;

            case FRAME_UNTIL:
                if (provider.getTimeFrameUntilDate() != null) {
                    calendar.setTimeInMillis(provider.getTimeFrameUntilDate().getTime());
                }
                break;

            default:
        }

        // Only the picked day is stored, at midnight, and the time dialog then opens for the same
        // mode. Cancelling that time dialog leaves the full date unchanged while the *OnlyDate
        // field holds the new day.
        final DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            final GregorianCalendar cal = new GregorianCalendar(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
            switch (mode) {
                case SINGLE:
                    spaetestensOnlyDate = cal.getTime();
                    break;

                case FRAME_FROM:
                    zeitraumVonOnlyDate = cal.getTime();
                    break;

                case FRAME_UNTIL:
                    zeitraumBisOnlyDate = cal.getTime();
                    break;

                default:
            }

            // if date was chosen open the nested timepickerdialog, too
            getTimePickerDialog(mode).show();
        };

        return new DatePickerDialog(requireContext(), R.style.PickerDialogThemeMaterial, onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Checks if a timeframe is valid (i.e. start < end), displays a hint in case timeframe is invalid
     *
     * @param timeFrameFromDate  start of the timeframe
     * @param timeFrameUntilDate end of the timeframe
     */
    private void validateTimeFrame(final Date timeFrameFromDate, final Date timeFrameUntilDate) {
        // timeframe needs to contain both values to be validated
        if (timeFrameFromDate != null && timeFrameUntilDate != null) {
            // timerange (from < until)
            if (timeFrameFromDate.getTime() < timeFrameUntilDate.getTime()) {
                // all good
            } else {
                // invalid timeframe, show hint
                Toast.makeText(getActivity(), R.string.check_timesettings, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * OFFEN statuses feed the finished section and TEILERLEDIGT ones the partial section, each
     * preselected from its own provider id set. A category with no statuses hides its section, and
     * a null list leaves both sections as they are.
     */
    private void setupVorgangsstatusListViews(List<VorgangStatus> vorgangsstatusList) {
        if (vorgangsstatusList != null) {
            List<VorgangStatus> vorgangStatusListOffen =
                    VorgangStatusUtil.Companion.getStatusListeByKategorie(vorgangsstatusList, VorgangsStatusRESTModel.KategorieEnum.OFFEN);
            if (vorgangStatusListOffen != null && !vorgangStatusListOffen.isEmpty()) {
                HashSet<String> preSelectedVorgangsstatusIds = provider.getActiveVorgangsstatusIds();
                List<VorgangsstatusItem> vorgangsstatusItems = new ArrayList<>();

                // The adapter is attached to the still empty list; rows are added afterwards and
                // announced one by one.
                VorgangsstatusAdapter vorgangsstatusAdapter =
                        new VorgangsstatusAdapter(requireContext(), vorgangsstatusItems, (isChecked, vorgangsstatusId) -> {
                            if (isChecked) {
                                provider.addActiveVorgangsstatusId(vorgangsstatusId);
                            } else {
                                provider.removeActiveVorgangsstatusId(vorgangsstatusId);
                            }
                        });
                vorgangsstatusRecyclerView.setAdapter(vorgangsstatusAdapter);
                for (VorgangStatus vorgangStatus : vorgangStatusListOffen) {
                    boolean isChecked = false;
                    // Marks the row checked when its UUID is in the provider's saved set.
                    for (String selectedId : preSelectedVorgangsstatusIds) {
                        if (selectedId.equals(vorgangStatus.getUuid())) {
                            isChecked = true;
                        }
                    }
                    vorgangsstatusItems.add(new VorgangsstatusItem(vorgangStatus, isChecked));
                    // Items are appended in source order, so a status's index in the source list
                    // is its new adapter position; the third status, for example, is inserted at
                    // 2.
                    vorgangsstatusAdapter.notifyItemInserted(vorgangStatusListOffen.indexOf(vorgangStatus));
                }
            } else { // no relevant (offen) vorgangsstatus - hide
                vorgangsstatusLayout.setVisibility(View.GONE);
            }
            List<VorgangStatus> vorgangStatusListOffenTeilerledigt =
                    VorgangStatusUtil.Companion.getStatusListeByKategorie(vorgangsstatusList, VorgangsStatusRESTModel.KategorieEnum.TEILERLEDIGT);
            // Same steps for the partial list, with its own id set and its own add and remove
            // methods.
            if (vorgangStatusListOffenTeilerledigt != null && !vorgangStatusListOffenTeilerledigt.isEmpty()) {
                HashSet<String> preSelectedVorgangsstatusIdsTeilerledigte = provider.getActiveVorgangsstatusTeilerledigteIds();
                List<VorgangsstatusItem> vorgangsstatusItems = new ArrayList<>();
                VorgangsstatusAdapter vorgangsstatusAdapter =
                        new VorgangsstatusAdapter(requireContext(), vorgangsstatusItems, (isChecked, vorgangsstatusId) -> {
                            if (isChecked) {
                                provider.addActiveVorgangsstatusTeilerledigteId(vorgangsstatusId);
                            } else {
                                provider.removeActiveVorgangsstatusTeilerledigteId(vorgangsstatusId);
                            }
                        });
                vorgangsstatusTeilerledigtRecyclerView.setAdapter(vorgangsstatusAdapter);
                for (VorgangStatus vorgangStatus : vorgangStatusListOffenTeilerledigt) {
                    boolean isChecked = false;
                    for (String selectedId : preSelectedVorgangsstatusIdsTeilerledigte) {
                        if (selectedId.equals(vorgangStatus.getUuid())) {
                            isChecked = true;
                        }
                    }
                    vorgangsstatusItems.add(new VorgangsstatusItem(vorgangStatus, isChecked));
                    vorgangsstatusAdapter.notifyItemInserted(vorgangStatusListOffenTeilerledigt.indexOf(vorgangStatus));
                }
            } else { // no relevant (teilerledigt) vorgangsstatus - hide
                vorgangsstatusTeilerledigtLayout.setVisibility(View.GONE);
            }
        }
    }
}
