package de.bradetor.mobil.service.ui.jobs.unsynced_buchungen;

import de.bradetor.mobil.service.data.room.repository.BuchungRepository;
import de.bradetor.mobil.service.sync.rest.BuchungSyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

// Toothpick finds this injector by its class name.
public final class UnsyncedBuchungenViewModel$$MemberInjector implements MemberInjector<UnsyncedBuchungenViewModel> {

    @Override
    public void inject(UnsyncedBuchungenViewModel target, Scope scope) {
        target.buchungRepository = scope.getInstance(BuchungRepository.class);
        target.buchungSyncService = scope.getInstance(BuchungSyncService.class);
    }
}
