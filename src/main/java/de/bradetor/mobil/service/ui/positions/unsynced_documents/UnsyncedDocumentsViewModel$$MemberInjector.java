/*
 * Fills the view model's two lateinit service fields from the given Toothpick scope. Both must be
 * set before any retry runs, or accessing them throws.
 */
package de.bradetor.mobil.service.ui.positions.unsynced_documents;

import de.bradetor.mobil.service.sync.dms.DmsService;
import de.bradetor.mobil.service.sync.rest.DokumentSyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

// Toothpick finds this injector by its class name.
public final class UnsyncedDocumentsViewModel$$MemberInjector implements MemberInjector<UnsyncedDocumentsViewModel> {

    @Override
    public void inject(UnsyncedDocumentsViewModel target, Scope scope) {
        target.dmsService = scope.getInstance(DmsService.class);
        target.dokumentSyncService = scope.getInstance(DokumentSyncService.class);
    }
}
