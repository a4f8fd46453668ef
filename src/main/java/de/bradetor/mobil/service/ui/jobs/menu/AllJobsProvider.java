/*
 * Loads the job list for the jobs menu. loadData registers for changes to the profile and jobs
 * URIs, builds a SQL query through getAllQueryBuilder and wraps the resulting cursor in a header
 * model grouped by each job's UI state. getAllQueryBuilder asks one small helper per filter
 * criterion for a WHERE fragment, drops the empty ones and joins the rest with AND. When
 * forceActive is set and no search is typed, it also ORs in every active job. clearData, resetData
 * and isValid manage the cursors held in JobsData, and JobsData.findSelected maps a job id back to
 * a cursor position.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.headeradapter.ModelWithHeaders;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.sync.util.IdUtilKt;
import de.bradetor.mobil.service.ui.base.BaseProvider;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.util.SortFilterProvider;

import java.util.EnumSet;
import java.util.HashSet;

public class AllJobsProvider extends BaseProvider<AllJobsProvider.JobsData> {

    /**
     * Source of all filter, search and sort settings. It is read again each time
     * getAllQueryBuilder runs, so changes take effect on the next load.
     */
    private SortFilterProvider filter;
    /**
     * When true and no search string is set, jobs in the ACTIVE UI state are ORed into the result
     * regardless of the other filters. getAllowedUIStates then leaves ACTIVE out of its default
     * set, since those jobs are already covered.
     */
    private final boolean forceActive;

    public AllJobsProvider(Context context, SortFilterProvider filter) {
        // Defaults forceActive to true.
        this(context, filter, true);
    }

    public AllJobsProvider(Context context, SortFilterProvider filter, boolean forceActive) {
        super(context);
        this.filter = filter;
        this.forceActive = forceActive;
    }

    @Override
    public JobsData loadData(@Nullable CancellationSignal cancellationSignal) {
        observeURI(DataContract.URI.PROFILE);
        observeURI(DataContract.URI.JOBS);
        // The lambda fills the new JobsData. jobsActive is an empty MatrixCursor that shares
        // jobsAll's column names, so it never holds rows.
        return loadOrClear(new JobsData(), data -> {
            // The load always passes AUFTRAEGE, so the general filter branch of getAllQueryBuilder
            // applies here.
            data.jobsAll = getAllQueryBuilder(FilterFragment.FilterTyp.AUFTRAEGE).toCursor(cancellationSignal);
            data.jobsActive = new MatrixCursor(data.jobsAll.getColumnNames());
            // Headers group the jobs by UI state, read from a JobWrapper over the same cursor.
            data.allJobs = new ModelWithHeaders<JobWrapper, DataContract.Job.UIState>(data.jobsAll, cancellationSignal) {
                @Override
                protected DataContract.Job.UIState parseHeaderFromWrapper(@NonNull JobWrapper job) {
                    return job.getUIState();
                }

                @Override
                protected JobWrapper createWrapper(Cursor cursor) {
                    return new JobWrapper(cursor);
                }
            };
        });
    }

    /**
     * Builds the query without running it; the caller decides when to call toCursor. For
     * WARTUNGSAUFTRAEGE the query keeps only contract-service jobs that have inspection steps and
     * are ACTIVE or PLANNED, plus the search, and sorts by job number. Every other type uses the
     * full filter set and sorts by uiState first, then by the user's chosen column and direction.
     */
    public QueryBuilder getAllQueryBuilder(FilterFragment.FilterTyp type) {
        // Besides '*', names extra columns such as unitTitle, projects and projectTitles that the
        // search fragment matches against.
        String starColumn[] = new String[]{
                "*",
                "departmentTitle",
                "priorityColor",
                "priorityTitle",
                "uiState",
                "partnerName",
                "projects",
                "projectTitles",
                "unitTitle",
                "unitScancode",
                "hasPruefschritte"
        };

        QueryBuilder jobsAll = new QueryBuilder(getContext()).select(starColumn)
                .from(DataContract.URI.JOBS);

        // Used only when forceActive applies. It sits outside the parentheses of the other
        // constraints, so active jobs bypass every filter.
        String constraintCreatedActive = "uiState = " + DataContract.Job.UIState.ACTIVE.toId();

        String[] constraints;
        if (type == FilterFragment.FilterTyp.WARTUNGSAUFTRAEGE) {
            constraints = new String[]{
                    getHasPruefschritteConstraint(),
                    getAllowedTypeConstraint(type),
                    getAllowedUIStateConstraint(type),
                    getAllowedSearchStringConstraint()
            };
        } else {
            constraints = new String[]{
                    getAllowedUIStateConstraint(type),
                    getAllowedSearchStringConstraint(),

                    getAllowedDepartmentsConstraint(),
                    getAllowedPrioritiesConstraint(),
                    getAllowedTypeConstraint(type),
                    getAllowedMaxLatestCompletionDateConstraint(),
                    getAllowedTimeframeConstraint(),
                    getAllowedUnitsConstraint()
            };
        }

        // Joins the non-empty fragments, wrapping each in its own parentheses so the ORs inside a
        // fragment cannot bind with the ANDs between fragments. Null and empty fragments are
        // skipped, so with no criteria the builder stays empty. Example: a state fragment A and a
        // search fragment B give (A) AND (B).
        StringBuilder builder = new StringBuilder();
        int length = constraints.length;
        for (int i = 0; i < length; i++) {
            String constraint = constraints[i];
            if (!TextUtils.isEmpty(constraint)) {
                if (builder.length() > 0) {
                    builder.append(" AND ");
                }
                builder.append("(").append(constraint).append(")");
            }
        }

        // active jobs are always shown unless a search is running
        if (forceActive && TextUtils.isEmpty(filter.getSearchString())) {
            // With forceActive and no search, the clause becomes uiState = ACTIVE OR ((A) AND
            // (B)). With no other criteria it is just the active check.
            if (builder.length() > 0) {
                jobsAll.where(constraintCreatedActive + " OR (" + builder.toString() + ")");
            } else {
                jobsAll.where(constraintCreatedActive);
            }
        } else {
            // An empty builder sets no WHERE clause, so every job is returned.
            if (builder.length() > 0) {
                jobsAll.where(builder.toString());
            }
        }

        if (type == FilterFragment.FilterTyp.WARTUNGSAUFTRAEGE) {
            jobsAll.orderBy("jobNumber" + " " + "ASC");
        } else {
            // Sorting by uiState first puts jobs of the same state next to each other before the
            // user's sort column applies.
            jobsAll.orderBy("uiState" + " " + "ASC" + ", " +
                    filter.getPrefSortColumn() + " " + filter.getPrefSortOrderAscDesc());
        }

        return jobsAll;
    }

    private String getHasPruefschritteConstraint() {
        return "hasPruefschritte" + " = " + 1 + " ";
    }

    /**
     * Returns null when no UI state is selected, which makes getAllQueryBuilder skip this
     * criterion. Otherwise it returns (uiState IN (...) OR (uiState = FINISHED AND vorgangStatusID
     * IN (...)) OR ...). FINISHED and PARTIALLY_FINISHED leave the plain IN list for their own
     * branch whenever a Vorgangsstatus sub-filter is set for them.
     */
    @Nullable
    private String getAllowedUIStateConstraint(FilterFragment.FilterTyp type) {
        // Maintenance lists ignore the status filter and show ACTIVE and PLANNED jobs.
        if (type == FilterFragment.FilterTyp.WARTUNGSAUFTRAEGE) {
            return "uiState" + " IN (" +
                    DataContract.Job.UIState.ACTIVE.toId() + ", " +
                    DataContract.Job.UIState.PLANNED.toId() + ")";
        }

        EnumSet<DataContract.Job.UIState> uiStates = getAllowedUIStates();
        if (uiStates.isEmpty()) {
            return null;
        }

        // FINISHED is removed from the plain set because leaving it there would admit every
        // finished job and make the narrower branch pointless. The same reasoning applies to
        // PARTIALLY_FINISHED below.
        String vorgangsstatusConstraint = getAllowedVorgangsstatusConstraint();
        if (!vorgangsstatusConstraint.isEmpty()) {
            uiStates.remove(DataContract.Job.UIState.FINISHED);
            vorgangsstatusConstraint = " OR (" +
                    "uiState" + " = " +
                    DataContract.Job.UIState.FINISHED.toId() + " AND " +
                    vorgangsstatusConstraint + ")";
        }
        String vorgangsstatusTeilerledigteConstraint = getAllowedVorgangsstatusTeilerledigteConstraint();
        if (!vorgangsstatusTeilerledigteConstraint.isEmpty()) {
            uiStates.remove(DataContract.Job.UIState.PARTIALLY_FINISHED);
            vorgangsstatusTeilerledigteConstraint = " OR (" +
                    "uiState" + " = " +
                    DataContract.Job.UIState.PARTIALLY_FINISHED.toId() + " AND " +
                    vorgangsstatusTeilerledigteConstraint + ")";
        }

        // Example: with PLANNED and CANCELED selected, the list holds the id of PLANNED followed
        // by ACTIVE, plus the ids of REJECTED and CANCELED.
        StringBuilder uiStateNums = new StringBuilder();
        for (DataContract.Job.UIState uiState : uiStates) {
            if (uiStateNums.length() > 0) {
                uiStateNums.append(", ");
            }
            uiStateNums.append(uiState.toId());
            // planned jobs also include the active ones
            if (uiState == DataContract.Job.UIState.PLANNED) {
                uiStateNums.append(", ");
                uiStateNums.append(DataContract.Job.UIState.ACTIVE.toId());
            }
        }

        return "(" + "uiState" + " IN (" + uiStateNums + ")" +
                        vorgangsstatusConstraint +
                        vorgangsstatusTeilerledigteConstraint + ")";
    }

    /**
     * Maps the SortFilterProvider status switches to UI states; the CANCELED switch covers both
     * REJECTED and CANCELED jobs. Without an active status filter the default is PLANNED, plus
     * ACTIVE only when forceActive is off.
     */
    private EnumSet<DataContract.Job.UIState> getAllowedUIStates() {
        EnumSet<DataContract.Job.UIState> uiStates = EnumSet.noneOf(DataContract.Job.UIState.class);

        if (filter.isStatusFilterActive()) {
            if (filter.isStatusActive(SortFilterProvider.Status.PLANNED)) {
                uiStates.add(DataContract.Job.UIState.PLANNED);
            }
            if (filter.isStatusActive(SortFilterProvider.Status.FINISHED)) {
                uiStates.add(DataContract.Job.UIState.FINISHED);
            }
            if (filter.isStatusActive(SortFilterProvider.Status.PARTIAL)) {
                uiStates.add(DataContract.Job.UIState.PARTIALLY_FINISHED);
            }
            if (filter.isStatusActive(SortFilterProvider.Status.CANCELED)) {
                uiStates.add(DataContract.Job.UIState.REJECTED);
                uiStates.add(DataContract.Job.UIState.CANCELED);
            }
        } else {
            uiStates.add(DataContract.Job.UIState.PLANNED);
            if (!forceActive) {
                uiStates.add(DataContract.Job.UIState.ACTIVE);
            }
        }

        return uiStates;
    }

    /**
     * Returns an empty string, never null, unless the FINISHED status and the Vorgangsstatus
     * sub-filter are both on and at least one id is chosen; the caller tests the result with
     * isEmpty. Ids are quoted as strings: ids a and b give vorgangStatusID IN ('a','b'), in
     * HashSet iteration order.
     */
    private String getAllowedVorgangsstatusConstraint() {
        HashSet<String> vorgangsstati = filter.getActiveVorgangsstatusIds();

        if (filter.isStatusFilterActive() &&
                filter.isStatusActive(SortFilterProvider.Status.FINISHED) &&
                filter.isVorgangsstatusActive() &&
                vorgangsstati != null &&
                !vorgangsstati.isEmpty()) {
            StringBuilder betweens = new StringBuilder();
            for (String s : vorgangsstati) {
                betweens.append("'").append(s).append("',");
            }

            String list = betweens.toString();
            // Drops the trailing comma; the non-empty check above guarantees there is one.
            list = list.substring(0, list.length() - 1);
            return "vorgangStatusID" + " IN (" + list + ")";
        }
        return "";
    }

    /**
     * Built the same way as the finished variant, but gated on the PARTIAL status and its own id
     * set.
     */
    private String getAllowedVorgangsstatusTeilerledigteConstraint() {
        HashSet<String> vorgangsstati = filter.getActiveVorgangsstatusTeilerledigteIds();
        if (filter.isStatusFilterActive() &&
                filter.isStatusActive(SortFilterProvider.Status.PARTIAL) &&
                filter.isVorgangsstatusTeilerledigteActive() &&
                vorgangsstati != null &&
                !vorgangsstati.isEmpty()) {
            StringBuilder betweens = new StringBuilder();
            for (String s : vorgangsstati) {
                betweens.append("'").append(s).append("',");
            }
            String list = betweens.toString();
            list = list.substring(0, list.length() - 1);
            return "vorgangStatusID" + " IN (" + list + ")";
        }
        return "";
    }

    /**
     * Splits the search on single spaces and requires every word to match. A word matches when it
     * appears anywhere in any listed text column, or when it names a UI state. Single quotes are
     * doubled so the word stays inside the SQL string literal. Example: "foo bar" gives (... LIKE
     * '%foo%' ...) AND (... LIKE '%bar%' ...). Returns null for an empty search.
     */
    private String getAllowedSearchStringConstraint() {
        final String searchString = filter.getSearchString();
        if (!TextUtils.isEmpty(searchString)) {
            final String[] searches = searchString.split(" ");

            StringBuilder inString = new StringBuilder();
            for (String search : searches) {
                String escapedSearch = search.replace("'", "''");

                if (inString.length() > 0) inString.append(" AND ");
                inString.append("(");
                inString.append(
                        "jobNumber" + " LIKE '%" + escapedSearch + "%' OR " +
                                "descp" + " LIKE '%" + escapedSearch + "%' OR " +
                                "title" + " LIKE '%" + escapedSearch + "%' OR " +
                                "addrName" + " LIKE '%" + escapedSearch + "%' OR " +
                                "addrStreet" + " LIKE '%" + escapedSearch + "%' OR " +
                                "addrAddon" + " LIKE '%" + escapedSearch + "%' OR " +
                                "addrCity" + " LIKE '%" + escapedSearch + "%' OR " +
                                "serverNote" + " LIKE '%" + escapedSearch + "%' OR " +
                                "unitTitle" + " LIKE '%" + escapedSearch + "%' OR " +
                                "customerName" + " LIKE '%" + escapedSearch + "%' OR " +
                                "projectNumber" + " LIKE '%" + escapedSearch + "%' OR " +
                                "projects" + " LIKE '%" + escapedSearch + "%' OR " +
                                "projectTitles" + " LIKE '%" + escapedSearch + "%'");


                // States that getUIStatesFromSearchString derives from the word are ORed into that
                // word's group, so a state name also selects jobs in that state.
                for (DataContract.Job.UIState uiState : DataContract.Job.UIState.getUIStatesFromSearchString(getContext(), escapedSearch)) {
                    inString.append(" OR " + "uiState" + " IS " +
                            uiState.toId());
                }
                inString.append(")");
            }
            if (inString.length() > 0) {
                return inString.toString();
            }
        }
        return null;
    }

    @Nullable
    private String getAllowedDepartmentsConstraint() {
        if (filter.shouldFilterDepartments()) {
            return IdUtilKt.asWhereStringIn("departmentServerId", filter.getActiveDepartmentIds());
        }
        return null;
    }

    @Nullable
    private String getAllowedPrioritiesConstraint() {
        if (filter.shouldFilterPriorities()) {
            return IdUtilKt.asWhereStringIn("priorityServerId", filter.getActivePriorityIds());
        }
        return null;
    }

    /**
     * Maintenance lists are fixed to contract-service jobs. Otherwise the user's chosen type value
     * is compared with contractService.
     */
    private String getAllowedTypeConstraint(FilterFragment.FilterTyp type) {
        if (type == FilterFragment.FilterTyp.WARTUNGSAUFTRAEGE) {
            return "contractService" + " = " + 1 + " ";
        }
        if (filter.shouldFilterType()) {
            return "contractService" + " = " + filter.getActiveType();
        }
        return null;
    }

    @Nullable
    private String getAllowedMaxLatestCompletionDateConstraint() {
        if (filter.shouldFilterMaxLastCompletionDate()) {
            // Compares against the date's millisecond value from getTime, so latestCompletionDate
            // has to be stored in the same unit.
            return "latestCompletionDate" + " <= " + filter.getMaxLastCompletionDate().getTime();
        }
        return null;
    }

    @Nullable
    private String getAllowedTimeframeConstraint() {
        if (filter.shouldFilterTimeFrame()) {
            // Overlap test: a job is kept when it starts no later than the range end and finishes
            // no earlier than the range start. A job running from day 3 to day 5 passes for a
            // range of day 4 to day 10.
            return "begin_ts" + " <= " + filter.getTimeFrameUntilDate().getTime()
                    + " AND "
                    + "finish_ts" + " >= " + filter.getTimeFrameFromDate().getTime();
        }
        return null;
    }

    private String getAllowedUnitsConstraint() {
        // A selected unit widens to itself and all its sub-units through UnitWrapper. Failing
        // that, a scanned unit code is matched exactly, with its quotes doubled.
        if (filter.shouldFilterUnits(false)) {
            return IdUtilKt.asWhereLongIn("unitId", UnitWrapper.getParentAndAllSubUnitIds(getContext(), filter.getActiveUnitUuid(), filter.getActivePartnerId()));
        } else if (filter.getUnitScancode() != null && !TextUtils.isEmpty(filter.getUnitScancode()) && filter.isUnitsFilterActive()) {
            return "unitScancode" + " = " + "'" + filter.getUnitScancode().replace("'", "''") + "'";
        }
        return null;
    }

    @Override
    public void clearData(JobsData data) {
        closeCursor(data.jobsAll);
        closeCursor(data.jobsActive);
        data.allJobs = null;
    }

    @Override
    public void resetData(JobsData data) {
        if (data.jobsAll != null) {
            data.jobsAll.moveToPosition(-1);
        }
        if (data.jobsActive != null) {
            data.jobsActive.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(JobsData data) {
        return (data.jobsAll != null &&
                !data.jobsAll.isClosed());
    }

    /**
     * Holds the results of one load. allJobs is built over the jobsAll cursor.
     */
    public class JobsData {
        public ModelWithHeaders<JobWrapper, DataContract.Job.UIState> allJobs;
        public Cursor jobsAll;
        @Deprecated
        public Cursor jobsActive;

        @Nullable
        public Selected findSelected(long id) {
            if (jobsAll == null || jobsAll.isClosed()) {
                return null;
            }

            if (id <= -1) {
                return null;
            }

            Selected selected = getSelectedFromCursor(id, Selected.ALL_JOBS, jobsAll);
            if (selected != null) {
                return selected;
            }
            if (jobsAll.getCount() > 0) {
                return new Selected(Selected.ALL_JOBS, 0);
            }

            return null;
        }

        private Selected getSelectedFromCursor(long id, int list, Cursor cursor) {
            // The wrapper is created once and reused as the cursor moves; getId is read on each
            // row.
            JobWrapper job = new JobWrapper(cursor);
            if (cursor.moveToFirst()) {
                do {
                    if (job.getId() == id) {
                        return new Selected(list, cursor.getPosition());
                    }
                } while (cursor.moveToNext());
            }
            return null;
        }
    }

    /**
     * Identifies a row by list constant and cursor position. findSelected only produces ALL_JOBS.
     */
    public static class Selected {
        public static final int ALL_JOBS = 0;
        @Deprecated
        public static final int ACTIVE_JOBS = 1;
        public int list;
        public int position;

        public Selected(int list, int position) {
            this.list = list;
            this.position = position;
        }
    }
}
