/*
 * Plugs this app's implementations into the shared PdsCommonsModule by overriding its binding
 * hooks, mapping each commons interface to an app class or instance.
 */
package de.bradetor.mobil.service.gears.init;

import de.bradetor.mobil.commons.PdsCommonsModule;
import de.bradetor.mobil.commons.datapool.DatapoolHandlerProvider;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.commons.utils.InitConfig;
import de.bradetor.mobil.commons.utils.InitResources;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.service.data.pool.AppDatapoolHandlerProvider;

import toothpick.config.Binding;

public class AppPdsCommonsModule extends PdsCommonsModule {

    @Override
    protected void bindInitSettings(Binding<InitSettings> binding) {
        // A class binding lets Toothpick build the target through its factory, such as
        // AppInitSettings$$Factory, with constructor dependencies taken from the scope.
        binding.to(AppInitSettings.class);
    }

    @Override
    protected void bindInitConfig(Binding<InitConfig> binding) {
        binding.to(AppInitConfig.class);
    }

    @Override
    protected void bindInitResources(Binding<InitResources> binding) {
        // Bound to one instance created when this hook runs, so every lookup of InitResources gets
        // that same object.
        binding.toInstance(new AppInitResources());
    }

    @Override
    protected void bindBlitzdingsConnector(Binding<BlitzdingsConnector> binding) {
        binding.to(ServiceBlitzdingsConnector.class);
    }

    @Override
    protected void bindDataPoolHandlerProvider(Binding<DatapoolHandlerProvider> binding) {
        binding.to(AppDatapoolHandlerProvider.class);
    }
}
