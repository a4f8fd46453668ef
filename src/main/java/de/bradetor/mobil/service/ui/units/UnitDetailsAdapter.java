/*
 * Supplies the four unit detail pages to a view pager: history, contracts, info fields and
 * contacts, at positions 0 to 3. The constructor reuses any fragments the FragmentManager already
 * holds under fixed tags and creates only the missing ones. getFragmentName returns those same
 * tags, so pages the pager adds are found again the next time an adapter is constructed.
 * updateUnit passes one unit id to all four fragments.
 */
package de.bradetor.mobil.service.ui.units;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.bradetor.mobil.service.ui.custom.ExFragmentPagerAdapter;

public class UnitDetailsAdapter extends ExFragmentPagerAdapter {
    private static final String HISTORY_TAG = "fragHistory";
    private static final String INFOS_TAG = "fragInfos";
    private static final String CONTRACT_TAG = "fragContract";
    private static final String CONTACTS_TAG = "fragContacts";
    private HistoryFragment historyFragment;
    private ContractsFragment contractsFragment;
    private InfoFragment infoFragment;
    private ContactsFragment contactsFragment;

    public UnitDetailsAdapter(FragmentManager fm, long unitId) {
        super(fm);
        // A lookup by tag picks up a fragment the manager already holds, so the page keeps that
        // instance instead of getting a second one.
        historyFragment = (HistoryFragment) fm.findFragmentByTag(HISTORY_TAG);
        if (historyFragment == null) {
            historyFragment = new HistoryFragment();
        }
        contractsFragment = (ContractsFragment) fm.findFragmentByTag(CONTRACT_TAG);
        if (contractsFragment == null) {
            contractsFragment = new ContractsFragment();
        }
        infoFragment = (InfoFragment) fm.findFragmentByTag(INFOS_TAG);
        if (infoFragment == null) {
            infoFragment = new InfoFragment();
        }
        contactsFragment = (ContactsFragment) fm.findFragmentByTag(CONTACTS_TAG);
        if (contactsFragment == null) {
            contactsFragment = new ContactsFragment();
        }

        // Runs in the constructor so every fragment, whether reused or new, shows the given unit.
        updateUnit(unitId);
    }

    public InfoFragment getInfoFragment() {
        return infoFragment;
    }

    public ContactsFragment getContactsFragment() {
        return contactsFragment;
    }

    public void updateUnit(long unitId) {
        historyFragment.displayUnit(unitId);
        contractsFragment.displayUnit(unitId);
        infoFragment.displayUnit(unitId);
        contactsFragment.displayUnit(unitId);
    }

    @Override
    public int getCount() {
        // Must match the positions handled by getItem, getPageTitle and getFragmentName.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return historyFragment;
            case 1:
                return contractsFragment;
            case 2:
                return infoFragment;
            case 3:
                return contactsFragment;
            default:
                // Positions outside 0 to 3 throw here, while getPageTitle returns an empty string
                // for them.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Historie";
            case 1:
                return "Verträge";
            case 2:
                return "Infofelder";
            case 3:
                return "Kontakte";
            default:
                return "";
        }
    }

    @Override
    protected String getFragmentName(int viewId, long id, int position) {
        switch (position) {
            case 0:
                return HISTORY_TAG;
            case 1:
                return CONTRACT_TAG;
            case 2:
                return INFOS_TAG;
            case 3:
                return CONTACTS_TAG;
            default:
                return super.getFragmentName(viewId, id, position);
        }
    }
}
