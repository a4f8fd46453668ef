package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor;

import toothpick.MemberInjector;
import toothpick.Scope;

// Toothpick finds this injector by its class name.
public final class SchnipselModel$$MemberInjector implements MemberInjector<SchnipselModel> {

    @Override
    public void inject(SchnipselModel target, Scope scope) {
        // The repository comes from the binding a SchnipselModule installs in the scope.
        target.processor = scope.getInstance(SchnipselProcessor.class);
        target.repository = scope.getInstance(DocumentRepository.class);
    }
}
