/*
 * Toothpick module that binds AppActionHandler to its shared instance and lets each subclass
 * decide how the five other types are bound, through one abstract hook per type.
 */
package de.bradetor.mobil.commons;

import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.datapool.DatapoolHandlerProvider;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.commons.utils.InitConfig;
import de.bradetor.mobil.commons.utils.InitResources;
import de.bradetor.mobil.commons.utils.InitSettings;

import toothpick.config.Binding;
import toothpick.config.Module;

public abstract class PdsCommonsModule extends Module {

    /**
     * The hooks run inside this constructor, before the subclass constructor body and its field
     * initializers, so an implementation must not read the subclass's own instance fields.
     */
    public PdsCommonsModule() {
        bind(AppActionHandler.class).toInstance(AppActionHandler.getInstance());
        bindInitSettings(bind(InitSettings.class));
        bindInitConfig(bind(InitConfig.class));
        bindInitResources(bind(InitResources.class));
        bindBlitzdingsConnector(bind(BlitzdingsConnector.class));
        bindDataPoolHandlerProvider(bind(DatapoolHandlerProvider.class));
    }

    protected abstract void bindInitSettings(Binding<InitSettings> binding);
    protected abstract void bindInitConfig(Binding<InitConfig> binding);
    protected abstract void bindInitResources(Binding<InitResources> binding);
    protected abstract void bindBlitzdingsConnector(Binding<BlitzdingsConnector> binding);
    protected abstract void bindDataPoolHandlerProvider(Binding<DatapoolHandlerProvider> binding);
}
