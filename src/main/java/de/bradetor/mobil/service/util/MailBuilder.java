/*
 * Collects e-mail recipients related to jobs from the local database, labelling each with its
 * source: job site, job contact, unit main contact, tenant, unit persons and customer.
 * getMailAddressesForJob gathers one job's addresses; getUnifiedMailAdressesForJobs merges several
 * jobs. getUniqueAddresses and getEmailByAddress then reduce a list to one entry per address,
 * preferring entries that carry a note. Duplicates are removed with List.contains, so equality
 * follows Email.equals.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ComChannelWrapper;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PersonWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MailBuilder {

    private Context ctx;

    public MailBuilder (Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Merges the addresses of all given jobs in job order, keeping the first occurrence; ids with
     * no matching job row are skipped.
     */
    public List<Email> getUnifiedMailAdressesForJobs (long[] jobIds) {
        List<Email> mailAdresses = new LinkedList<Email>();

        for (long jobId: jobIds) {
            Cursor job = JobWrapper.prepareQuery(ctx, jobId).toCursor();

            if (job.moveToFirst()) {
                JobWrapper wrapper = new JobWrapper(job);

                Iterable<Email> jobAdresses = getMailAddressesForJob(wrapper);

                for (Email address: jobAdresses) {
                    // Linear contains check per entry, so merging is quadratic in the number of
                    // addresses.
                    if (!mailAdresses.contains(address)) {
                        mailAdresses.add(address);
                    }
                }
            }

            job.close();
        }

        return mailAdresses;
    }

    /**
     * Builds the list in a fixed order: job site, job contact, unit main contact, unit tenant,
     * persons of the unit, then customer. The first equal entry wins.
     */
    public List<Email> getMailAddressesForJob(JobWrapper job) {
        LinkedList<Email> mailAdresses = new LinkedList<Email>();

        // An empty job address mail is skipped; the site entry gets the fixed category
        // "Geschäftlich" and no note.
        if (!"".equals(job.getAddressMail())) {
            Email addr = new Email();
            addr.data = job.getAddressMail();
            addr.cat = "Geschäftlich";
            addr.type = "Einsatzort";

            if (!mailAdresses.contains(addr)) {
                mailAdresses.add(addr);
            }
        }

        // Contact, unit and tenant lookups run only for ids above 0.
        if (job.getContactId() > 0) {
            Cursor contactChannels = ComChannelWrapper.prepareQueryByPerson(ctx, job.getContactId()).toCursor();
            // Cursors here are walked with moveToFirst and isAfterLast; an empty cursor is already
            // after last, so the loop body is skipped.
            contactChannels.moveToFirst();

            while(!contactChannels.isAfterLast()) {
                ComChannelWrapper channel = new ComChannelWrapper(contactChannels);

                if (channel.getType() == DataContract.ComChannel.Type.EMAIL) {
                    Email addr = new Email();
                    addr.data = channel.getData();
                    addr.cat = channel.getCategoryAsString();
                    addr.note = channel.getNote();
                    addr.type = "Ansprechpartner";

                    if (!mailAdresses.contains(addr)) {
                        mailAdresses.add(addr);
                    }
                }

                contactChannels.moveToNext();
            }

            contactChannels.close();
        }

        // Unit-based sources need a unit id above 0. Persons are still queried when the unit row
        // itself is not found.
        if (job.getUnitId() > 0) {
            Cursor units = UnitWrapper.prepareSingleElementQuery(ctx, job.getUnitId()).toCursor();

            if (units.moveToFirst()) {
                UnitWrapper unit = new UnitWrapper(units);

                if (unit.getContactId() > 0) {
                    Cursor unitContactChannels = ComChannelWrapper.prepareQueryByPerson(ctx, unit.getContactId()).toCursor();
                    unitContactChannels.moveToFirst();

                    while (!unitContactChannels.isAfterLast()) {
                        ComChannelWrapper channel = new ComChannelWrapper(unitContactChannels);

                        if (channel.getType() == DataContract.ComChannel.Type.EMAIL) {
                            Email addr = new Email();
                            addr.data = channel.getData();
                            addr.cat = channel.getCategoryAsString();
                            addr.type = "Hauptkontakt";
                            addr.note = channel.getNote();

                            if (!mailAdresses.contains(addr)) {
                                mailAdresses.add(addr);
                            }
                        }

                        unitContactChannels.moveToNext();
                    }

                    unitContactChannels.close();
                }

                // Tenant channels are looked up by partner id, unlike the person-based contact
                // lookups above.
                if (unit.getTenantId() > 0) {
                    Cursor unitTenantChannels = ComChannelWrapper.prepareQueryByPartner(ctx, unit.getTenantId()).toCursor();
                    unitTenantChannels.moveToFirst();

                    while (!unitTenantChannels.isAfterLast()) {
                        ComChannelWrapper channel = new ComChannelWrapper(unitTenantChannels);

                        if (channel.getType() == DataContract.ComChannel.Type.EMAIL) {
                            Email addr = new Email();
                            addr.data = channel.getData();
                            addr.cat = channel.getCategoryAsString();
                            addr.type = "Mieter";
                            addr.note = channel.getNote();

                            if (!mailAdresses.contains(addr)) {
                                mailAdresses.add(addr);
                            }
                        }

                        unitTenantChannels.moveToNext();
                    }

                    unitTenantChannels.close();
                }
            }

            units.close();

            // Each person linked to the unit contributes its e-mail channels as "Kontaktperson".
            Cursor persons = PersonWrapper.prepareByUnitQuery(ctx, job.getUnitId()).toCursor();

            while (persons.moveToNext()){
                PersonWrapper person = new PersonWrapper(persons);

                Cursor personChannels = ComChannelWrapper.prepareQueryByPerson(ctx, person.getId()).toCursor();
                personChannels.moveToFirst();

                while (!personChannels.isAfterLast()) {
                    ComChannelWrapper channel = new ComChannelWrapper(personChannels);

                    if (channel.getType() == DataContract.ComChannel.Type.EMAIL) {
                        Email addr = new Email();
                        addr.data = channel.getData();
                        addr.cat = channel.getCategoryAsString();
                        addr.type = "Kontaktperson";
                        addr.note = channel.getNote();

                        if (!mailAdresses.contains(addr)) {
                            mailAdresses.add(addr);
                        }
                    }

                    personChannels.moveToNext();
                }

                personChannels.close();
            }

            persons.close();
        }

        // Customer channels are queried for the job's partner id without an id check.
        Cursor partnerChannels = ComChannelWrapper.prepareQueryByPartner(ctx, job.getPartnerId()).toCursor();
        partnerChannels.moveToFirst();

        while(!partnerChannels.isAfterLast()) {
            ComChannelWrapper channel = new ComChannelWrapper(partnerChannels);

            if (channel.getType() == DataContract.ComChannel.Type.EMAIL) {
                Email addr = new Email();
                addr.data = channel.getData();
                addr.cat = channel.getCategoryAsString();
                addr.type = "Kunde";
                addr.note = channel.getNote();

                if (!mailAdresses.contains(addr)) {
                    mailAdresses.add(addr);
                }
            }

            partnerChannels.moveToNext();
        }

        partnerChannels.close();

        return mailAdresses;
    }

    /**
     * Picks the best entry for an address. It returns the first matching entry with a non-empty
     * note, otherwise the last matching entry, otherwise a new Email for the address. An empty
     * address returns null.
     */
    public Email getEmailByAddress(List<Email> list, String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        Email retVal = null;

        // Example: entries A(no note), B(note "office"), C(no note) for the same address return B
        // at once. Without B, C is returned because later matches overwrite retVal.
        for (Email mail: list) {
            if (address.equals(mail.data)) {
                if (!TextUtils.isEmpty(mail.note)) {
                    return mail;
                } else {
                    retVal = mail;
                }
            }
        }

        // The address is not in the list, so a bare Email wrapping just the address is returned.
        if (retVal == null) {
            retVal = new Email(address);
        }

        return retVal;
    }

    /**
     * Returns one entry per distinct non-empty address, in order of first appearance, each chosen
     * by getEmailByAddress. Entries with empty data are dropped.
     */
    public List<Email> getUniqueAddresses(List<Email> list){
        List<String> uniqueAddrs = new ArrayList<>();
        List<Email> res = new ArrayList<>();

        for(Email addr: list) {
            if(!TextUtils.isEmpty(addr.data)) {
                if (!uniqueAddrs.contains(addr.data)) {
                    uniqueAddrs.add(addr.data);
                    Email mailToUse = getEmailByAddress(list, addr.data);

                    if (mailToUse != null) {
                        res.add(mailToUse);
                    }
                }
            }
        }
        return res;
    }
}
