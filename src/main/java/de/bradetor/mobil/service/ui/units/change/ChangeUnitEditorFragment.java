/*
 * Lets the user change which unit a job points to, as a two-step state machine. SELECT_UNIT shows
 * a SelectUnitFragment limited to the selected unit's partner root and object. SHOW_INFO shows a
 * ShowUnitInfoDialog whose tabs appear in this fragment's header. Picking a unit in setUnit writes
 * its row id and object path to the job through JobEditor, then closes. Back from the info step
 * returns to selection, and back from selection closes. The step inputs live in ChangeUnitData,
 * built once from the selectedUnitId argument and written to a Parcel.
 */
package de.bradetor.mobil.service.ui.units.change;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.statemachine.StateMachineFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.SelectUnitFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;
import de.bradetor.mobil.service.ui.jobs.create.unit.UnitNavigationController;
import de.bradetor.mobil.service.ui.units.ShowUnitInfoDialog;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;

public class ChangeUnitEditorFragment extends StateMachineFragment<ChangeUnitEditorFragment.ChangeUnitStep,
        ChangeUnitEditorFragment.ChangeUnitData, BaseActivity> implements UnitNavigationController, ShowUnitInfoDialog.ViewPagerHeaderProvider
{

    /**
     * The jobId argument is read only when a unit is chosen, and selectedUnitId only when the
     * initial data is built.
     */
    public static ChangeUnitEditorFragment newInstance(long jobId, long selectedUnitId)
    {
        ChangeUnitEditorFragment f = new ChangeUnitEditorFragment();
        Bundle args = new Bundle(2);
        args.putLong("jobId", jobId);
        args.putLong("selectedUnitId", selectedUnitId);
        f.setArguments(args);
        return f;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.vp_header) TabLayout vpHeader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // In a dialog the toolbar is not the action bar and shows a close icon; either way its
        // navigation button calls close.
        if (!getShowsDialog())
        {
            getController().setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_home_up_white);
        }
        else
        {
            toolbar.setNavigationIcon(R.drawable.ic_action_close);
        }
        toolbar.setNavigationOnClickListener(v -> close());
        toolbar.setTitle(R.string.edit_unit);

    }

    @Override
    public TabLayout getViewPagerHeader()
    {
        return vpHeader;
    }


    public enum ChangeUnitStep
    {
        SELECT_UNIT, SHOW_INFO
    }

    @Override
    protected ChangeUnitStep getInitialStep()
    {
        return ChangeUnitStep.SELECT_UNIT;
    }

    @Override
    protected ChangeUnitData getInitialData()
    {
        // Bundle.getLong yields 0 if the argument is missing, and that 0 is then looked up as a
        // unit id.
        return new ChangeUnitData(getContext(), getArguments().getLong("selectedUnitId"));
    }

    @Override
    protected Fragment createStepFragment(ChangeUnitStep currentStep)
    {
        if (currentStep == ChangeUnitStep.SELECT_UNIT)
        {
            // allowedObjectUuid stays null when no OBJECT unit lies at or above the selected unit.
            return SelectUnitFragment.newInstance(getData().partnerId, getData().selectedUnit, getData().allowedRootUuid, getData().allowedObjectUuid);

        }
        else if (currentStep == ChangeUnitStep.SHOW_INFO)
        {
            // The dialog takes a row id, so the uuid of the unit stored by showUnitInfo is mapped
            // back to its id.
            return ShowUnitInfoDialog.newInstance(UnitWrapper.getIdForServerUuid(getContext(), getData().unitInfo.uuid));
        }

        return null;
    }

    @Override
    public void setUnit(Unit unit)
    {
        // The path is set on the unit first so the editor can store it along with the unit id.
        unit.objectPath = getObjectPath(unit);

        JobEditor editor = JobEditor.update(getActivity(), getArguments().getLong("jobId"));
        editor.setUnitId(UnitWrapper.getIdForServerUuid(getContext(), unit.uuid));

        // A unit without a parent yields an empty string, which still passes this check and is
        // written as the path.
        if (unit.objectPath != null)
        {
            editor.setObjectPath(unit.objectPath);
        }
        editor.commit();

        close();
        GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragsdetails", "Wartbare Einheit geändert");
    }

    /**
     * Prefixes the unit's name with its ancestors' titles, leaving out the topmost ancestor (the
     * one with no parent). Example: for Root > A > B > U, the walk starts at B, which has a
     * parent, so the path becomes "B / U". A has a parent, so it becomes "A / B / U". Root has
     * none, so that string is returned. A unit whose parent is null or empty gets "".
     */
    private String getObjectPath(Unit unit) {

        String objectPath = unit.name;

        if(unit.parentUuid == null || unit.parentUuid.isEmpty()) return "";

        String curParent = unit.parentUuid;

        while(curParent != null && !curParent.isEmpty())
        {
            QueryBuilder qb = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), curParent);
            Cursor cursor = qb.toCursor();
            try
            {
                // A parent missing from the database stops the walk and keeps the path built so
                // far.
                if(!cursor.moveToFirst()) break;

                UnitWrapper parentUnitWrapper = new UnitWrapper(cursor);
                if(parentUnitWrapper.getParentUuid() == null || parentUnitWrapper.getParentUuid().isEmpty()) return objectPath;

                objectPath = parentUnitWrapper.getTitle() + " / " + objectPath;
                curParent = parentUnitWrapper.getParentUuid();
            }
            finally
            {
                // Also runs on the early return above, so each cursor is closed.
                cursor.close();
            }
        }

        return objectPath;
    }

    private void close()
    {
        // Matches how the fragment is hosted: dismiss it as a dialog, or else finish the hosting
        // activity.
        if (getShowsDialog())
        {
            dismiss();
        }
        else
        {
            getActivity().finish();
        }
    }

    @Override
    protected void updateUI(ChangeUnitStep newStep, Fragment newStepFragment)
    {
        super.updateUI(newStep, newStepFragment);
        // The header holds the unit info's tabs; without them it takes no space.
        vpHeader.setVisibility(newStep == ChangeUnitStep.SHOW_INFO ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnitInfo(Unit unit)
    {
        getData().unitInfo = unit;
        // createStepFragment reads unitInfo, so it has to be set before navigating.
        navigateTo(ChangeUnitStep.SHOW_INFO);
    }

    @Override
    protected boolean onBackPress(ChangeUnitStep currentStep)
    {
        if (currentStep == ChangeUnitStep.SELECT_UNIT)
        {
            close();
        }
        else if (currentStep == ChangeUnitStep.SHOW_INFO)
        {
            navigateTo(ChangeUnitStep.SELECT_UNIT);
        }
        return true;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_change_unit;
    }

    /**
     * Filled from the selected unit. If that unit is not found, every field keeps its default (0
     * or null). All fields go through the parcel.
     */
    public static class ChangeUnitData implements Parcelable
    {
        long partnerId;
        /**
         * Unit shown by the SHOW_INFO step; set by showUnitInfo, not by the constructor.
         */
        Unit unitInfo;
        Unit selectedUnit;
        /**
         * Topmost OBJECT unit at or above the selected unit, found by findAllowedObject.
         */
        String allowedObjectUuid;
        String allowedRootUuid;

        public ChangeUnitData(Context c, long selectedUnitId)
        {
            final QueryBuilder qb = UnitWrapper.prepareSingleElementQuery(c, selectedUnitId);
            final Cursor cursor = qb.toCursor();
            if (cursor.moveToFirst())
            {
                final UnitWrapper unit = new UnitWrapper(cursor);
                partnerId = unit.getOwningPartnerId();
                selectedUnit = new Unit(unit);
                allowedObjectUuid = null;
                // The walk sets allowedObjectUuid only when it meets an OBJECT, so otherwise it
                // keeps the null from the line above.
                findAllowedObject(c, unit.getServerUuid());

                final QueryBuilder qbPartner = PartnerWrapper.prepareQuery(c, unit.getOwningPartnerId());
                final Cursor cursorPartner = qbPartner.toCursor();
                if(cursorPartner.moveToFirst())
                {
                    final PartnerWrapper partnerWrapper = new PartnerWrapper(cursorPartner);
                    // The partner's root row id is turned into its uuid to bound the selection.
                    allowedRootUuid = UnitWrapper.getServerUuidForId(c, partnerWrapper.getRootId());
                }
                cursorPartner.close();

            }
            cursor.close();
        }

        /**
         * Recurses from the given unit up through parent uuids, and each OBJECT met overwrites
         * allowedObjectUuid, so the highest one wins. Example: starting at U in O1 > X > O2 > U,
         * it sets O2, then O1. It stops when a unit has no parent or is not found.
         */
        private void findAllowedObject(Context c, String unitUuid)
        {
            final QueryBuilder qb = UnitWrapper.prepareSingleElementByUuidQuery(c, unitUuid);
            String parent = null;
            final Cursor cursor = qb.toCursor();
            if (cursor.moveToFirst())
            {
                final UnitWrapper unit = new UnitWrapper(cursor);
                if (unit.getType() == DataContract.Unit.Type.OBJECT)
                    allowedObjectUuid = unit.getServerUuid();
                parent = unit.getParentUuid();
            }
            cursor.close();

            if (parent != null)
                findAllowedObject(c, parent);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The field order here must match the read order in the Parcel constructor below.
            dest.writeLong(this.partnerId);
            dest.writeParcelable(this.unitInfo, flags);
            dest.writeParcelable(this.selectedUnit, flags);
            dest.writeString(this.allowedObjectUuid);
            dest.writeString(this.allowedRootUuid);
        }

        protected ChangeUnitData(Parcel in)
        {
            this.partnerId = in.readLong();
            this.unitInfo = in.readParcelable(Unit.class.getClassLoader());
            this.selectedUnit = in.readParcelable(Unit.class.getClassLoader());
            this.allowedObjectUuid = in.readString();
            this.allowedRootUuid = in.readString();
        }

        /**
         * Lets Android rebuild ChangeUnitData from a Parcel, as Parcelable requires.
         */
        public static final Parcelable.Creator<ChangeUnitData> CREATOR = new Parcelable.Creator<ChangeUnitData>()
        {
            @Override
            public ChangeUnitData createFromParcel(Parcel source)
            {
                return new ChangeUnitData(source);
            }

            @Override
            public ChangeUnitData[] newArray(int size)
            {
                return new ChangeUnitData[size];
            }
        };
    }
}
