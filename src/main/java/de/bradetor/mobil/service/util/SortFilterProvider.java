/*
 * Keeps the sort order, search text and list filters (job status, process status, partly finished
 * status, type, priorities, latest completion date, time frame, departments, units and pool units)
 * in one process-wide object that is loaded from the private "pds_settings" preferences when it is
 * built. Setters only change in-memory fields, except the two sort setters, which also queue puts
 * on a shared editor. applyChanges writes every filter field back and applies the editor.
 * onSaveInstanceState and restoreSavedInstance copy the same state through a Bundle, and missing
 * or empty Bundle values fall back to the stored preferences. The should* methods check that a
 * filter is switched on and also has a usable value.
 */
package de.bradetor.mobil.service.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class SortFilterProvider {

    /**
     * Each constant pairs its preference key with the value used when that key was never written,
     * so on first start only PLANNED is active.
     */
    public enum Status {
        PLANNED("Filter.planned", true),
        FINISHED("Filter.finished", false),
        PARTIAL("Filter.partial", false),
        CANCELED("Filter.canceled", false);

        /**
         * Key of the boolean preference that stores whether this status is selected; applyChanges
         * writes it and the constructor reads it.
         */
        private final String prefName;
        private final boolean defaultValue;

        Status(final String prefName, final boolean defaultValue) {
            this.prefName = prefName;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Lazily created by getInstance and never reset, so all callers share one set of filter fields
     * for the life of the process.
     */
    private static SortFilterProvider instance;
    private final SharedPreferences prefs;
    private Editor sharedPreferencesEditor;
    /**
     * Held in memory only: it goes into the Bundle but is never written to preferences, so it
     * starts as "" after each process start.
     */
    private String search;
    /**
     * Null means "not chosen in this session". getCurrentSortOrder then reads the stored order
     * instead.
     */
    private String currentSortOrder = null;

    private boolean isStatusFilterActive;
    /**
     * Starts empty and is filled by the constructor from the per-status preferences;
     * setStatusActive changes it later.
     */
    EnumSet<Status> activeStatus = EnumSet.noneOf(Status.class);
    /**
     * Insertion order is kept, so callers that walk it get the columns in the order the
     * constructor adds them. Keys are the sort-column values stored under "Sort.sort", the first
     * being the default "begin_ts". Values are string resource ids.
     */
    LinkedHashMap<String, Integer> mapColumns = new LinkedHashMap<String, Integer>();

    /**
     * Each filter below is a switch plus its value. The switch alone does not filter; the matching
     * should* method also needs a non-empty value.
     */
    private boolean isVorgangsstatusActive;
    private HashSet<String> activeVorgangsstatusIds;
    private boolean isVorgangsstatusTeilerledigteActive;
    private HashSet<String> activeVorgangsstatusTeilerledigteIds;
    
    private boolean isTypeFilterActive;
    /**
     * -1 is the "no type chosen" value: it is the preference default, and shouldFilterType treats
     * it as off.
     */
    private int activeType;
    private boolean isPrioritiesFilterActive;
    private HashSet<String> activePriorityIds;
    
    private boolean isLastCompletionFilterActive;
    private Date maxLastCompletionDate;

    private boolean isTimeFrameFilterActive;
    private Date timeFrameFromDate;
    private Date timeFrameUntilDate;

    private boolean isDepartmentFilterActive;
    private HashSet<String> activeDepartmentIds;

    private boolean isUnitsFilterActive;
    /**
     * Null stands for "no partner"; in preferences and the Bundle it is stored as
     * DataContract.INVALID_ID and mapped back to null on reading.
     */
    private Long activePartnerId;
    private String activeUnitUuid;
    private String unitScancode;
    private boolean isPoolUnitsFilterActive;
    private String activePoolUnitsPartnerName;
    private String activePoolUnitsName;
    private String activePoolUnitsObjectPath;
    private String poolUnitScancode;

    /**
     * Private so that getInstance is the only way in; the context is used only to open the
     * preferences file.
     */
    private SortFilterProvider(Context context) {
        prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        search = "";
        mapColumns.put("begin_ts", R.string.sort_date);
        mapColumns.put("addrStreet", R.string.sort_distance);
        mapColumns.put("addrName", R.string.sort_client);
        mapColumns.put("jobNumber", R.string.sort_job);
        mapColumns.put("state", R.string.sort_job_type);
        mapColumns.put("priorityTitle", R.string.sort_priority);
        mapColumns.put("latestCompletionDate", R.string.sort_latest_completion);
        mapColumns.put("departmentTitle", R.string.sort_department);

        // Every field is set from preferences here, so a new instance always reflects the last
        // applyChanges, not any unsaved edits.
        isStatusFilterActive = getPrefIsStatusFilterActive();
        // For example, with no stored keys this adds only PLANNED, because its default is true and
        // the other three default to false.
        for (Status curStatus : Status.values()) {
            if (prefs.getBoolean(curStatus.prefName, curStatus.defaultValue)) {
                activeStatus.add(curStatus);
            }
        }

        isVorgangsstatusActive = getPrefIsVorgangsstatusFilterActive();
        activeVorgangsstatusIds = getPrefVorgangsstatusIds();
        
        isVorgangsstatusTeilerledigteActive = getPrefIsVorgangsstatusTeilerledigteFilterActive();
        activeVorgangsstatusTeilerledigteIds = getPrefVorgangsstatusTeilerledigteIds();

        isTypeFilterActive = getPrefIsFilterTypeActive();
        activeType = getPrefActiveType();
        
        isPrioritiesFilterActive = getPrefIsPrioritiesFilterActive();
        activePriorityIds = getPrefPriorities();
        
        isLastCompletionFilterActive = getPrefIsFilterMaxCompletitionDateActive();
        maxLastCompletionDate = getPrefMaxCompletitionDate();
        
        isTimeFrameFilterActive = getPrefIsTimeFrameActive();
        timeFrameFromDate = getPrefTimeFrameFrom();
        timeFrameUntilDate = getPrefTimeFrameUntil();

        isDepartmentFilterActive = getPrefIsDepartmentsFilterActive();
        activeDepartmentIds = getPrefDepartmentsIds();

        isUnitsFilterActive = getPrefIsUnitFilterActive();
        activePartnerId = getPrefActivePartnerId();
        activeUnitUuid = getPrefActiveUnitUuid();
        unitScancode = getPrefUnitScancode();
        isPoolUnitsFilterActive = getPrefIsPoolUnitFilterActive();
        activePoolUnitsPartnerName = getPrefPoolUnitPartnerName();
        activePoolUnitsName = getPrefPoolUnitName();
        activePoolUnitsObjectPath = getPrefPoolUnitObjectPath();
        poolUnitScancode = getPrefPoolUnitScancode();
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances. The context
     * passed after the first call is ignored.
     */
    public static synchronized SortFilterProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SortFilterProvider(context);
        }
        return instance;
    }

    /**
     * The editor is created once and then reused, so every put made through it piles up until the
     * next apply. setPrefSortColumn, setSortOrder and applyChanges call this method; the filter
     * setters only change fields.
     */
    private Editor getEditor() {
        if (sharedPreferencesEditor == null)
            sharedPreferencesEditor = prefs.edit();
        return sharedPreferencesEditor;
    }

    @SuppressLint("CommitPrefEdits")
    public void applyChanges() {
        // The editor is created here if no sort setter has done so yet. Every call rewrites all
        // filter keys from the in-memory fields.
        getEditor();
        if (sharedPreferencesEditor != null) {
            // The status keys are written one by one so that a deselected status is stored as
            // false rather than left at its old value.
            sharedPreferencesEditor.putBoolean("Filter.statusActive", isStatusFilterActive);
            for (Status curStatus : Status.values()) {
                sharedPreferencesEditor.putBoolean(curStatus.prefName, activeStatus.contains(curStatus));
            }

            sharedPreferencesEditor.putBoolean("Filter.vorgangsstatusActive", isVorgangsstatusActive);
            // A copy of the set is stored. The getters copy what getStringSet returns into a new
            // HashSet, because the instance returned by SharedPreferences must not be modified.
            sharedPreferencesEditor.putStringSet("Filter.vorgangsstatusList", new HashSet<String>(activeVorgangsstatusIds));
            
            sharedPreferencesEditor.putBoolean("Filter.vorgangsstatusTeilerledigteActive", isVorgangsstatusTeilerledigteActive);
            sharedPreferencesEditor.putStringSet("Filter.vorgangsstatusTeilerledigteList", new HashSet<String>(activeVorgangsstatusTeilerledigteIds));

            sharedPreferencesEditor.putBoolean("Filter.typeActive", isTypeFilterActive);
            sharedPreferencesEditor.putInt("Filter.type", activeType);

            sharedPreferencesEditor.putBoolean("Filter.prioritiesActive", isPrioritiesFilterActive);
            sharedPreferencesEditor.putStringSet("Filter.priorities", new HashSet<String>(activePriorityIds));

            sharedPreferencesEditor.putBoolean("Filter.latestCompletionActive", isLastCompletionFilterActive);
            // A null date is stored as 0L; the date getters only turn values above 0 back into a
            // Date, so 0 reads back as null.
            sharedPreferencesEditor.putLong("Filter.latestCompletion", maxLastCompletionDate != null ? maxLastCompletionDate.getTime() : 0L);
        
            sharedPreferencesEditor.putBoolean("Filter.timeFrameActive", isTimeFrameFilterActive);
            sharedPreferencesEditor.putLong("Filter.timeFrameFrom", timeFrameFromDate != null ? timeFrameFromDate.getTime() : 0L);
            sharedPreferencesEditor.putLong("Filter.timeFrameUntil", timeFrameUntilDate != null ? timeFrameUntilDate.getTime() : 0L);

            sharedPreferencesEditor.putBoolean("Filter.departmentsActive", isDepartmentFilterActive);
            sharedPreferencesEditor.putStringSet("Filter.departments", new HashSet<String>(activeDepartmentIds));

            sharedPreferencesEditor.putBoolean("filter.unitsActive", isUnitsFilterActive);
            // Null partner is written as DataContract.INVALID_ID, the value getPrefActivePartnerId
            // maps back to null.
            sharedPreferencesEditor.putLong("filter.partner", activePartnerId != null ? activePartnerId : DataContract.INVALID_ID);
            sharedPreferencesEditor.putString("filter.unit", activeUnitUuid);
            sharedPreferencesEditor.putString("filter.scancode", unitScancode);
            sharedPreferencesEditor.putBoolean("filter.poolUnitActive", isPoolUnitsFilterActive);
            sharedPreferencesEditor.putString("filter.poolPartner", activePoolUnitsPartnerName);
            sharedPreferencesEditor.putString("filter.poolUnitName", activePoolUnitsName);
            sharedPreferencesEditor.putString("filter.poolUnitObjectPath", activePoolUnitsObjectPath);
            sharedPreferencesEditor.putString("filter.poolScancode", poolUnitScancode);

            // apply also commits the sort values that setPrefSortColumn and setSortOrder put on
            // the same editor earlier. It writes to disk in the background and returns at once.
            sharedPreferencesEditor.apply();
        }
    }

    // Suche
    public String getSearchString() {
        // Asterisks typed by the user are dropped on reading, so "ab*c" gives "abc"; the stored
        // field keeps them.
        return search.replaceAll("\\*", "");
    }

    public void setSearchString(String search) {
        this.search = search;
    }

    // Sortierung

    // für die DB als "real" String
    public String getPrefSortColumn() {
        // Read straight from preferences on each call. A column set by setPrefSortColumn shows up
        // here only after applyChanges.
        return prefs.getString("Sort.sort", "begin_ts");
    }

    public void setPrefSortColumn(String sortColumn) {
        // Only queues the put; nothing is stored until applyChanges calls apply on the shared
        // editor.
        getEditor().putString("Sort.sort", sortColumn);
    }

    public String getCurrentSortOrder() {
        // currentSortOrder stays null until setSortOrder or a restore sets it. Until then the stored
        // preference, defaulting to "ASC", is used.
        if (currentSortOrder != null) {
            return currentSortOrder;
        } else {
            return getPrefSortOrderAscDesc();
        }
    }

    /**
     * Updates the in-memory order at once, so getCurrentSortOrder sees it before it is stored.
     * Returns this so calls can be chained.
     */
    public SortFilterProvider setSortOrder(String sortOrder) {
        getEditor().putString("Sort.sortOrder", sortOrder);
        currentSortOrder = sortOrder;
        return this;
    }

    // Department Filter
    private void initDepartments(String departmentIdsSeperatedByComma) {
        // Replaces the set, never merges. Android's TextUtils.split returns an empty array for "",
        // so an empty Bundle value gives an empty set here. The other init methods fall back to
        // preferences instead.
        String[] ids = TextUtils.split(departmentIdsSeperatedByComma, ",");
        activeDepartmentIds = new HashSet<String>();
        Collections.addAll(activeDepartmentIds, ids);
    }
    public boolean isDepartmentFilterActive() {
        return isDepartmentFilterActive;
    }
    public boolean shouldFilterDepartments() {
        // An empty id set counts as "no filter" even while the switch is on.
        return isDepartmentFilterActive && !activeDepartmentIds.isEmpty();
    }
    public void setDepartmentFilterActive(boolean isFilterActive) {
        this.isDepartmentFilterActive = isFilterActive;
    }
    public HashSet<String> getActiveDepartmentIds() {
        // The live set is returned, so a caller that changes it changes the filter directly.
        return activeDepartmentIds;
    }
    public void addActiveDepartmentId(String departmentId) {
        // Creates the set on demand so that adding works even if no set was loaded yet.
        if (activeDepartmentIds == null) {
            activeDepartmentIds = new HashSet<String>();
        }
        activeDepartmentIds.add(departmentId);
    }
    public void removeActiveDepartmentId(String departmentId) {
        if (activeDepartmentIds == null) {
            activeDepartmentIds = new HashSet<String>();
        }
        activeDepartmentIds.remove(departmentId);
    }
    
    // Vorgangsstatus Filter
    private void initVorgangsstatusIds(String stateIdsSeperatedByComma) {
        // A non-empty list such as "3,7" becomes the set {"3","7"}; an empty string reloads the
        // stored ids, so a Bundle without this key keeps the preference values.
        if (!TextUtils.isEmpty(stateIdsSeperatedByComma)) {
            String[] ids = TextUtils.split(stateIdsSeperatedByComma, ",");
            activeVorgangsstatusIds = new HashSet<String>();
            Collections.addAll(activeVorgangsstatusIds, ids);
        } else {
            activeVorgangsstatusIds = getPrefVorgangsstatusIds();
        }
    }
    public boolean isVorgangsstatusActive() {
        return isVorgangsstatusActive;
    }
    public void setVorgangsstatusFilterActive(boolean isFilterActive) {
        this.isVorgangsstatusActive = isFilterActive;
    }
    public HashSet<String> getActiveVorgangsstatusIds() {
        return activeVorgangsstatusIds;
    }
    public void addActiveVorgangsstatusId(String vorgangsstatusId) {
        if (activeVorgangsstatusIds == null) {
            activeVorgangsstatusIds = new HashSet<String>();
        }
        activeVorgangsstatusIds.add(vorgangsstatusId);
    }
    public void removeActiveVorgangsstatusId(String vorgangsstatusId) {
        // Removing from a null set does nothing, unlike the department and priority variants,
        // which create an empty set first.
        if (activeVorgangsstatusIds != null) {
            activeVorgangsstatusIds.remove(vorgangsstatusId);
        }
    }
    
    // Vorgangsstatus_Teilerledigte Filter
    private void initVorgangsstatusTeilerledigteIds(String stateIdsSeperatedByComma) {
        // Same rule as the process-status list: a comma-separated list replaces the set, and ""
        // reloads the stored ids.
        if (!TextUtils.isEmpty(stateIdsSeperatedByComma)) {
            String[] ids = TextUtils.split(stateIdsSeperatedByComma, ",");
            activeVorgangsstatusTeilerledigteIds = new HashSet<String>();
            Collections.addAll(activeVorgangsstatusTeilerledigteIds, ids);
        } else {
            activeVorgangsstatusTeilerledigteIds = getPrefVorgangsstatusTeilerledigteIds();
        }
    }
    public boolean isVorgangsstatusTeilerledigteActive() {
        return isVorgangsstatusTeilerledigteActive;
    }
    public void setVorgangsstatusFilterTeilerledigteActive(boolean isFilterActive) {
        this.isVorgangsstatusTeilerledigteActive = isFilterActive;
    }
    public HashSet<String> getActiveVorgangsstatusTeilerledigteIds() {
        return activeVorgangsstatusTeilerledigteIds;
    }
    public void addActiveVorgangsstatusTeilerledigteId(String vorgangsstatusId) {
        if (activeVorgangsstatusTeilerledigteIds == null) {
            activeVorgangsstatusTeilerledigteIds = new HashSet<String>();
        }
        activeVorgangsstatusTeilerledigteIds.add(vorgangsstatusId);
    }
    public void removeActiveVorgangsstatusTeilerledigteId(String vorgangsstatusId) {
        if (activeVorgangsstatusTeilerledigteIds != null) {
            activeVorgangsstatusTeilerledigteIds.remove(vorgangsstatusId);
        }
    }

    // Priorities Filter
    private void initPriorities(String priorityIdsSeperatedByComma) {
        // "1,2" gives {"1","2"}; "" reloads the stored priorities, which can themselves be empty.
        if (!TextUtils.isEmpty(priorityIdsSeperatedByComma)) {
            String[] ids = TextUtils.split(priorityIdsSeperatedByComma, ",");
            activePriorityIds = new HashSet<String>();
            activePriorityIds.addAll(Arrays.asList(ids));
        } else {
            activePriorityIds = getPrefPriorities();
        }
    }
    public boolean isPrioritiesFilterActive() {
        return isPrioritiesFilterActive;
    }
    public boolean shouldFilterPriorities() {
        // Like departments, the switch alone is not enough: at least one priority id must be
        // chosen.
        return isPrioritiesFilterActive && !activePriorityIds.isEmpty();
    }
    public void setPrioritiesFilterActive(boolean isFilterActive) {
        this.isPrioritiesFilterActive = isFilterActive;
    }
    public HashSet<String> getActivePriorityIds() {
        return activePriorityIds;
    }
    public void addActivePriorityId(String priorityId) {
        if (activePriorityIds == null) {
            activePriorityIds = new HashSet<String>();
        }
        activePriorityIds.add(priorityId);
    }
    public void removeActivePriorityId(String priorityId) {
        if (activePriorityIds == null) {
            activePriorityIds = new HashSet<String>();
        }
        activePriorityIds.remove(priorityId);
    }

    // Units Filter
    public boolean isUnitsFilterActive() {
        return isUnitsFilterActive;
    }
    
    public boolean isPoolUnitsFilterActive() {
        return isPoolUnitsFilterActive;
    }
    
    /**
     * The pool view checks the pool partner name, the normal view checks the unit uuid; each also
     * needs its own switch. For example, a pool switch that is on with a null partner name gives
     * false.
     */
    public boolean shouldFilterUnits(boolean comesFromPool) {
        if (comesFromPool) {
            return isPoolUnitsFilterActive && !TextUtils.isEmpty(activePoolUnitsPartnerName);
        } else {
            return isUnitsFilterActive && !TextUtils.isEmpty(activeUnitUuid);
        }
    }
    public void setUnitsFilterActive(boolean isFilterActive) {
        this.isUnitsFilterActive = isFilterActive;
    }
    public void setPoolUnitsFilterActive(boolean isFilterActive) {
        this.isPoolUnitsFilterActive = isFilterActive;
    }
    public String getActiveUnitUuid() {
        return activeUnitUuid;
    }
    public void setActiveUnitUuid(String serverId) {
        this.activeUnitUuid = serverId;
    }
    public String getUnitScancode() {
        return unitScancode;
    }
    public void setUnitScancode(String scancode) {
        this.unitScancode = scancode;
    }
    public String getPoolUnitScancode() {
        return poolUnitScancode;
    }
    public void setPoolUnitScancode(String scancode) {
        this.poolUnitScancode = scancode;
    }
    public Long getActivePartnerId() {
        return activePartnerId;
    }
    public void setActivePartnerId(Long partnerId) {
        this.activePartnerId = partnerId;
    }
    public String getActivePoolUnitsName() {
        return activePoolUnitsName;
    }
    public void setActivePoolUnitsName(String activePoolUnitName) {
        this.activePoolUnitsName = activePoolUnitName;
    }
    public String getActivePoolUnitsObjectPath() {
        return activePoolUnitsObjectPath;
    }
    public void setActivePoolUnitsObjectPath(String activePoolUnitObjectPath) {
        this.activePoolUnitsObjectPath = activePoolUnitObjectPath;
    }
    public String getActivePoolUnitsPartnerName() {
        return activePoolUnitsPartnerName;
    }
    public void setActivePoolUnitsPartnerName(String activePoolUnitsPartnerName) {
        this.activePoolUnitsPartnerName = activePoolUnitsPartnerName;
    }

    public boolean isStatusFilterActive() {
        return isStatusFilterActive;
    }

    public void setStatusFilterActive(boolean isStatusFilterActive) {
        this.isStatusFilterActive = isStatusFilterActive;
    }

    public boolean isTypeFilterActive() {
        return isTypeFilterActive;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    /**
     * Using -1 as "none" lets the switch stay on while no type is chosen without filtering
     * anything.
     */
    public boolean shouldFilterType() {
        return isTypeFilterActive && activeType != -1;
    }
    public void setTypeFilterActive(boolean isTypeFilterActive) {
        this.isTypeFilterActive = isTypeFilterActive;
    }

    public boolean isLastCompletionFilterActive() {
        return isLastCompletionFilterActive;
    }
    
    public boolean shouldFilterMaxLastCompletionDate() {
        // A null date turns the filter off even if the switch is on.
        return isLastCompletionFilterActive && maxLastCompletionDate != null;
    }

    public void setLastCompletionFilterFilterActive(boolean isLastCompletionFilterActive) {
        this.isLastCompletionFilterActive = isLastCompletionFilterActive;
    }

    public Date getMaxLastCompletionDate() {
        return maxLastCompletionDate;
    }

    public void setMaxLastCompletionDate(Date date) {
        this.maxLastCompletionDate = date;
    }

    public boolean isTimeFrameFilterActive() {
        return isTimeFrameFilterActive;
    }
    
    public boolean shouldFilterTimeFrame() {
        // Both ends of the range must be set; one open end turns the whole time-frame filter off.
        return isTimeFrameFilterActive && timeFrameFromDate != null && timeFrameUntilDate != null;
    }

    public void setTimeFrameFilterActive(boolean isTimeFrameFilterActive) {
        this.isTimeFrameFilterActive = isTimeFrameFilterActive;
    }

    public Date getTimeFrameFromDate() {
        return timeFrameFromDate;
    }

    public Date getTimeFrameUntilDate() {
        return timeFrameUntilDate;
    }

    public void setTimeFrameFromDate(Date timeFrameFromDate) {
        this.timeFrameFromDate = timeFrameFromDate;
    }
    public void setTimeFrameUntilDate(Date timeFrameUntilDate) {
        this.timeFrameUntilDate = timeFrameUntilDate;
    }

    public boolean isFilterActive(boolean comesFromPool) {
        // Unlike the should* methods, this looks only at the switches. The status switch is
        // ignored for the pool view, and exactly one of the two unit switches counts, chosen by
        // comesFromPool. With only the status switch on, it returns true for the normal view and
        // false for the pool view.
        return isPrioritiesFilterActive || (isStatusFilterActive && !comesFromPool) || isTypeFilterActive || isLastCompletionFilterActive
                || isTimeFrameFilterActive || isDepartmentFilterActive || (comesFromPool ? isPoolUnitsFilterActive : isUnitsFilterActive);
    }
    
    public boolean isStatusActive(Status status) {
        return activeStatus.contains(status);
    }

    /**
     * Only the in-memory set changes; applyChanges turns it into the per-status preferences.
     */
    public void setStatusActive(Status status, boolean active) {
        if (active) {
            activeStatus.add(status);
        } else {
            activeStatus.remove(status);
        }
    }

    public LinkedHashMap<String, Integer> getMapColumns() {
        return mapColumns;
    }

    /**
     * Sets are stored as comma-joined strings, the format the init methods split again. Null dates
     * are left out, so getLong returns 0 for them on restore and the stored preference is used.
     */
    public Bundle onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("Search.string", search);
        // May put null when no order was chosen this session; restore then falls back to the
        // stored order.
        savedInstanceState.putString("Filter.sort", currentSortOrder);
        savedInstanceState.putBoolean("Filter.statusActive", isStatusFilterActive);

        savedInstanceState.putBoolean("Filter.vorgangsstatusActive", isVorgangsstatusActive);
        savedInstanceState.putString("Filter.vorgangsstatusList", TextUtils.join(",", activeVorgangsstatusIds));

        savedInstanceState.putBoolean("Filter.vorgangsstatusTeilerledigteActive", isVorgangsstatusTeilerledigteActive);
        savedInstanceState.putString("Filter.vorgangsstatusTeilerledigteList", TextUtils.join(",", activeVorgangsstatusTeilerledigteIds));

        savedInstanceState.putBoolean("Filter.typeActive", isTypeFilterActive);
        savedInstanceState.putInt("Filter.type", activeType);

        savedInstanceState.putBoolean("Filter.prioritiesActive", isPrioritiesFilterActive);
        savedInstanceState.putString("Filter.priorities", TextUtils.join(",", activePriorityIds));

        savedInstanceState.putBoolean("Filter.latestCompletionActive", isLastCompletionFilterActive);
        if (maxLastCompletionDate != null) {
            savedInstanceState.putLong("Filter.latestCompletion", maxLastCompletionDate.getTime());
        }

        savedInstanceState.putBoolean("Filter.timeFrameActive", isTimeFrameFilterActive);
        if (timeFrameFromDate != null) {
            savedInstanceState.putLong("Filter.timeFrameFrom", timeFrameFromDate.getTime());
        }
        if (timeFrameUntilDate != null) {
            savedInstanceState.putLong("Filter.timeFrameUntil", timeFrameUntilDate.getTime());
        }

        savedInstanceState.putBoolean("Filter.departmentsActive", isDepartmentFilterActive);
        savedInstanceState.putString("Filter.departments", TextUtils.join(",", activeDepartmentIds));

        savedInstanceState.putBoolean("filter.unitsActive", isUnitsFilterActive);
        // Same INVALID_ID value as in preferences, so restore can tell "no partner saved" apart
        // from a real id.
        savedInstanceState.putLong("filter.partner", activePartnerId != null ? activePartnerId : DataContract.INVALID_ID);
        savedInstanceState.putString("filter.unit", activeUnitUuid);
        savedInstanceState.putString("filter.scancode", unitScancode);
        savedInstanceState.putBoolean("filter.poolUnitActive", isPoolUnitsFilterActive);
        savedInstanceState.putString("filter.poolPartner", activePoolUnitsPartnerName);
        savedInstanceState.putString("filter.poolUnitName", activePoolUnitsName);
        savedInstanceState.putString("filter.poolUnitObjectPath", activePoolUnitsObjectPath);
        savedInstanceState.putString("filter.poolScancode", poolUnitScancode);

        return savedInstanceState;
    }

    /**
     * A null Bundle leaves every field unchanged. For each value, a present Bundle entry wins, and
     * otherwise the stored preference is used. This keeps edits that were never applied across a
     * restart of the screen.
     */
    public void restoreSavedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Search has no preference, so a missing value resets it to "".
            search = savedInstanceState.getString("Search.string") != null ? savedInstanceState
                    .getString("Search.string") : "";
            // Bundle.getString with a default also returns that default when the saved value is
            // null, so an unset session order reads the stored one.
            currentSortOrder = savedInstanceState.getString("Filter.sort", getPrefSortOrderAscDesc());
            isStatusFilterActive = savedInstanceState.getBoolean("Filter.statusActive",
                    getPrefIsStatusFilterActive());
            isVorgangsstatusActive = savedInstanceState.getBoolean("Filter.vorgangsstatusActive", 
                    getPrefIsVorgangsstatusFilterActive());
            // A missing list is passed on as "", which makes initVorgangsstatusIds reload the
            // stored ids.
            initVorgangsstatusIds(
                    savedInstanceState.getString("Filter.vorgangsstatusList") != null ?
                    savedInstanceState.getString("Filter.vorgangsstatusList") : "");
            isVorgangsstatusTeilerledigteActive = savedInstanceState.getBoolean("Filter.vorgangsstatusTeilerledigteActive", 
                    getPrefIsVorgangsstatusTeilerledigteFilterActive());
            initVorgangsstatusTeilerledigteIds(
                    savedInstanceState.getString("Filter.vorgangsstatusTeilerledigteList") != null ?
                            savedInstanceState.getString("Filter.vorgangsstatusTeilerledigteList") : "");
            isTypeFilterActive = savedInstanceState.getBoolean("Filter.typeActive",
                    getPrefIsFilterTypeActive());
            activeType = savedInstanceState.getInt("Filter.type", getPrefActiveType());
            isPrioritiesFilterActive = savedInstanceState.getBoolean("Filter.prioritiesActive",
                    getPrefIsPrioritiesFilterActive());
            initPriorities(
                     savedInstanceState.getString("Filter.priorities") != null ?
                     savedInstanceState.getString("Filter.priorities") : "");
            isLastCompletionFilterActive = savedInstanceState.getBoolean("Filter.latestCompletionActive", getPrefIsFilterMaxCompletitionDateActive());
            // 0 is the "not saved" value here because null dates were never put into the Bundle;
            // the stored date is used then.
            maxLastCompletionDate = savedInstanceState.getLong("Filter.latestCompletion") != 0L ?
                    new Date(savedInstanceState.getLong("Filter.latestCompletion")) : getPrefMaxCompletitionDate();
            isTimeFrameFilterActive = savedInstanceState.getBoolean("Filter.timeFrameActive",
                    getPrefIsTimeFrameActive());
            timeFrameFromDate = savedInstanceState.getLong("Filter.timeFrameFrom") != 0L ?
                    new Date(savedInstanceState.getLong("Filter.timeFrameFrom")) : getPrefTimeFrameFrom();
            timeFrameUntilDate = savedInstanceState.getLong("Filter.timeFrameUntil") != 0L ?
                    new Date(savedInstanceState.getLong("Filter.timeFrameUntil")) : getPrefTimeFrameUntil();

            isDepartmentFilterActive = savedInstanceState.getBoolean("Filter.departmentsActive", false);
            // A missing department list becomes "", which gives an empty set through
            // initDepartments.
            initDepartments(
                    savedInstanceState.getString("Filter.departments") != null ? 
                    savedInstanceState.getString("Filter.departments")
                    : "");

            isUnitsFilterActive = savedInstanceState.getBoolean("filter.unitsActive", getPrefIsUnitFilterActive());
            // INVALID_ID means no partner was saved, so the stored partner id, which may be null,
            // is used instead.
            long partnerId = savedInstanceState.getLong("filter.partner", DataContract.INVALID_ID);
            activePartnerId = partnerId != DataContract.INVALID_ID ? Long.valueOf(partnerId) : getPrefActivePartnerId();
            activeUnitUuid = savedInstanceState.getString("filter.unit", getActiveUnitUuid());
            unitScancode = savedInstanceState.getString("filter.scancode", getPrefUnitScancode());
            isPoolUnitsFilterActive = savedInstanceState.getBoolean("filter.poolUnitActive", getPrefIsPoolUnitFilterActive());
            // Each pool value falls back to its preference when the Bundle holds no entry or a
            // null one, since getString with a default covers both cases.
            activePoolUnitsPartnerName = savedInstanceState.getString("filter.poolPartner", getPrefPoolUnitPartnerName());
            activePoolUnitsName = savedInstanceState.getString("filter.poolUnitName", getPrefPoolUnitName());
            activePoolUnitsObjectPath = savedInstanceState.getString("filter.poolUnitObjectPath", getPrefPoolUnitObjectPath());
            poolUnitScancode = savedInstanceState.getString("filter.poolScancode", getPrefPoolUnitScancode());
        }
    }

    /**
     * Read from preferences each time; "ASC" is used until an order has been stored.
     */
    public String getPrefSortOrderAscDesc() {
        return prefs.getString("Sort.sortOrder", "ASC");
    }

    private boolean getPrefIsStatusFilterActive() {
        return prefs.getBoolean("Filter.statusActive", false);
    }

    private boolean getPrefIsVorgangsstatusFilterActive() {
        return prefs.getBoolean("Filter.vorgangsstatusActive", false);
    }

    /**
     * getStringSet's result is copied into a new HashSet so that later add and remove calls never
     * touch the instance SharedPreferences returns.
     */
    private HashSet<String> getPrefVorgangsstatusIds() {
        return new HashSet<String>(prefs.getStringSet("Filter.vorgangsstatusList", new HashSet<String>()));
    }
    
    private boolean getPrefIsVorgangsstatusTeilerledigteFilterActive() {
        return prefs.getBoolean("Filter.vorgangsstatusTeilerledigteActive", false);
    }
    
    private HashSet<String> getPrefVorgangsstatusTeilerledigteIds() {
        return new HashSet<>(prefs.getStringSet("Filter.vorgangsstatusTeilerledigteList", new HashSet<String>()));
    }
    
    private boolean getPrefIsFilterTypeActive() {
        return prefs.getBoolean("Filter.typeActive", false);
    }

    /**
     * -1 matches the "no type" value that shouldFilterType checks for.
     */
    private int getPrefActiveType() {
        return prefs.getInt("Filter.type", -1);
    }

    private boolean getPrefIsPrioritiesFilterActive() {
        return prefs.getBoolean("Filter.prioritiesActive", false);
    }

    private HashSet<String> getPrefPriorities() {
        return new HashSet<String>(prefs.getStringSet("Filter.priorities", new HashSet<String>()));
    }

    private boolean getPrefIsFilterMaxCompletitionDateActive() {
        return prefs.getBoolean("Filter.latestCompletionActive", false);
    }

    /**
     * Values of 0 or below, including the 0L that applyChanges writes for a null date, give null.
     */
    public Date getPrefMaxCompletitionDate() {
        long timestamp = prefs.getLong("Filter.latestCompletion", 0);
        if (timestamp > 0) {
            return new Date(timestamp);
        }
        return null;
    }

    private boolean getPrefIsTimeFrameActive() {
        return prefs.getBoolean("Filter.timeFrameActive", false);
    }

    private Date getPrefTimeFrameFrom() {
        long timestamp = prefs.getLong("Filter.timeFrameFrom", 0);
        if (timestamp > 0) {
            return new Date(timestamp);
        }
        return null;
    }

    private Date getPrefTimeFrameUntil() {
        long timestamp = prefs.getLong("Filter.timeFrameUntil", 0);
        if (timestamp > 0) {
            return new Date(timestamp);
        }
        return null;
    }

    private boolean getPrefIsDepartmentsFilterActive() {
        return prefs.getBoolean("Filter.departmentsActive", false);
    }

    private HashSet<String> getPrefDepartmentsIds() {
        return new HashSet<String>(prefs.getStringSet("Filter.departments", new HashSet<String>()));
    }

    private boolean getPrefIsUnitFilterActive() {
        return prefs.getBoolean("filter.unitsActive", false);
    }

    /**
     * The long preference cannot hold null, so INVALID_ID stands for it and is turned back into
     * null here; any other value is boxed.
     */
    private Long getPrefActivePartnerId() {
        long id = prefs.getLong("filter.partner", DataContract.INVALID_ID);
        return id != DataContract.INVALID_ID ? id : null;
    }

    private String getPrefActiveUnitUuid() {
        // Null when unset, which shouldFilterUnits treats as no unit chosen.
        return prefs.getString("filter.unit", null);
    }

    private String getPrefUnitScancode() {
        return prefs.getString("filter.scancode", null);
    }

    private boolean getPrefIsPoolUnitFilterActive() {
        return prefs.getBoolean("filter.poolUnitActive", false);
    }

    private String getPrefPoolUnitPartnerName() {
        return prefs.getString("filter.poolPartner", null);
    }

    private String getPrefPoolUnitName() {
        return prefs.getString("filter.poolUnitName", null);
    }

    private String getPrefPoolUnitObjectPath() {
        return prefs.getString("filter.poolUnitObjectPath", null);
    }

    private String getPrefPoolUnitScancode() {
        return prefs.getString("filter.poolScancode", null);
    }
}
