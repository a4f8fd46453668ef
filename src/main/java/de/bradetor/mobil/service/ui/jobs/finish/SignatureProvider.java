/*
 * Extends the single-job loader so that, after the job is loaded, it gathers the names of the
 * people linked to the job, each with a fixed role label, for the signature page's name picker.
 * The sources are read in a fixed order: the job's caller name, the unit's owning partner, tenant
 * and main contact, all contact persons of the unit, and finally the job's own contact person. A
 * name is added only if it is not already listed, so the first source wins the role. For example,
 * a tenant whose name equals the caller keeps the caller label. The list is then sorted by name.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PersonWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loader for the job and the selectable persons of the signature page */
public class SignatureProvider extends SingleJobProvider<SignatureProvider.SignatureData>
{


    /**
     * jobId goes to SingleJobProvider, which fills data.job.
     */
    public SignatureProvider(Context context, long jobId) {
        super(context, jobId);
    }

    @Override
    protected SignatureData createData()
    {
        return new SignatureData();
    }

    @Override
    protected SignatureData loadData(SignatureData data, CancellationSignal cancellationSignal)
    {
        // Without a loaded job, personData stays empty and the fragment gets no choices.
        if (data.job != null)
        {
            loadPersons(data, cancellationSignal);
        }
        return data;
    }

    public void loadPersons(SignatureData data, CancellationSignal cancellationSignal) {
        // An empty caller name is skipped; only non-empty names get the caller role.
        if (!data.job.getCallerName().isEmpty() && !containsName(data.personData,
            data.job.getCallerName()))
            data.personData.add(new PersonData(data.job.getCallerName(), "Auftraggeber"));

        // Ids of 0 or less mean no linked record, so that query is skipped.
        if (data.job.getUnitId() > 0)
        {
            Cursor unitCursor =
                UnitWrapper.prepareSingleElementQuery(getContext(), data.job.getUnitId()).
                    toCursor(cancellationSignal);
            // The unit cursor is closed in finally even if a nested query throws. The partner and
            // person cursors inside are closed directly after use.
            try
            {
            if (unitCursor.moveToFirst())
            {
                UnitWrapper unitWrapper = new UnitWrapper(unitCursor);

                if (unitWrapper.getOwningPartnerId() > 0)
                {
                    Cursor custCursor =
                        PartnerWrapper.prepareQuery(getContext(), unitWrapper.getOwningPartnerId())
                            .toCursor(cancellationSignal);
                    if (custCursor.moveToFirst())
                    {
                        PartnerWrapper custWrapper = new PartnerWrapper(custCursor);
                        if (!containsName(data.personData, custWrapper.getName()))
                            data.personData.add(new PersonData(custWrapper.getName(), "Kunde"));
                    }
                    custCursor.close();
                }

                if (unitWrapper.getTenantId() > 0)
                {
                    Cursor tenantCursor = PartnerWrapper.prepareQuery(getContext(),
                        unitWrapper.getTenantId())
                        .toCursor(cancellationSignal);
                    if (tenantCursor.moveToFirst())
                    {
                        PartnerWrapper tenantWrapper = new PartnerWrapper(tenantCursor);
                        if (!containsName(data.personData, tenantWrapper.getName()))
                            data.personData.add(new PersonData(tenantWrapper.getName(), "Mieter"));
                    }
                    tenantCursor.close();
                }

                if (unitWrapper.getContactId() > 0)
                {
                    Cursor contCursor = PersonWrapper.prepareQuery(getContext(),
                        unitWrapper.getContactId()).toCursor(cancellationSignal);
                    if (contCursor.moveToFirst())
                    {
                        PersonWrapper pw = new PersonWrapper(contCursor);
                        if (!containsName(data.personData, pw.getName()))
                            data.personData.add(new PersonData(pw.getName(), "Hauptkontakt"));
                    }
                    contCursor.close();
                }
            }
            }
            finally
            {
                unitCursor.close();
            }
            final Cursor personCursor = PersonWrapper.prepareByUnitQuery(getContext(),
                data.job.getUnitId()).toCursor(cancellationSignal);
            // Adds every contact person of the unit, skipping names that are already listed.
            while (personCursor.moveToNext())
            {
                PersonWrapper personWrapper = new PersonWrapper(personCursor);
                if (!containsName(data.personData, personWrapper.getName()))
                    data.personData.add(new PersonData(personWrapper.getName(), "Kontaktperson"));
            }
            personCursor.close();
        }

        if (data.job.getContactId() > 0) {
            final Cursor c = PersonWrapper.prepareQuery(getContext(), data.job.getContactId())
                .toCursor(cancellationSignal);
            if (c.moveToFirst())
            {
                final PersonWrapper pw = new PersonWrapper(c);
                if (!containsName(data.personData, pw.getName()))
                    data.personData.add(new PersonData(pw.getName(), "Ansprechpartner"));
            }
            c.close();
        }

        // Sorting runs last, so the list order does not depend on the order of the sources.
        sort(data.personData);
    }

    private void sort(@NonNull List<PersonData> personData)
    {
        // Uses String.compareTo, which is case-sensitive and compares character codes, so "Zoe"
        // sorts before "anna".
        Collections.sort(personData, (value1, value2) -> value1.getName().compareTo(value2.getName()));
    }

    /**
     * Returns true, if the given person list contains an element with the same person-name like the given string
     * @param personData    list of names and roles
     * @param person        person name
     * @return              true, if list contains an element with the same person-name as the given string
     */
    private boolean containsName(@Nullable ArrayList<PersonData> personData, String person) {
        // A null list contains nothing. The name match is exact and case-sensitive, so "Anna" and
        // "anna" count as different people.
        if (personData != null)
        {
            for (PersonData pd : personData)
            {
                if (pd.getName().equals(person))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void clearData(SignatureData data)
    {
        // Also empties the person list so a reused data object starts without old names.
        super.clearData(data);

        if (data.personData != null) {
            data.personData.clear();
        }
    }

    @Override
    protected boolean isValid(SignatureData signatureData)
    {
        // A result without a person list is rejected before the job checks run in the base class.
        if (signatureData.personData == null)
            return false;

        return super.isValid(signatureData);
    }

    public class SignatureData extends SingleJobProvider.JobData
    {
        /**
         * Starts as an empty list, so loadPersons can add to it without a null check.
         */
        public ArrayList<PersonData> personData = new ArrayList<>();
    }
}
