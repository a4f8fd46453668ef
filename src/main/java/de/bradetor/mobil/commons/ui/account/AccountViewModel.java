/*
 * Asks the screen to show an account picker and checks what the picker returns. When the result
 * names an account and the device has at least one account, initialization continues through
 * initFork; otherwise a no-account toast is shown.
 */
package de.bradetor.mobil.commons.ui.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.Toast;

import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;

import toothpick.Scope;

public class AccountViewModel extends BaseInitViewModel {

    public AccountViewModel(Scope scope) {
        super(scope);
    }

    public void showAccountPicker() {
        postEvent(new ShowAccountPickerEvent());
    }

    public void checkResult(Intent data) {
        if (data == null) {
            showToast(getString(R.string.toast_no_account_picked), Toast.LENGTH_SHORT);
            return;
        }

        if (!data.hasExtra(AccountManager.KEY_ACCOUNT_NAME)) {
            showToast(getString(R.string.toast_no_account_picked), Toast.LENGTH_SHORT);
            return;
        }

        // The picked name is not matched against these accounts, so any account on the device lets
        // initFork run.
        AccountManager manager = AccountManager.get(getApplication());
        Account[] account = manager.getAccounts();
        if (account.length == 0) {
            showToast(getString(R.string.toast_no_account_picked), Toast.LENGTH_SHORT);
            return;
        }

        initFork();
    }
}
