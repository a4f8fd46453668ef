package de.bradetor.mobil.commons.network.swagger;

import javax.inject.Provider;

import toothpick.config.Module;

/**
 * Binds each REST API interface to its Retrofit implementation. The implementation is made when
 * it is injected, from the configurator's base URL at that time, so an API injected after the
 * device was set up talks to the configured server.
 */
public class SwaggerApiModule extends Module {

    public SwaggerApiModule(BaseRestConfigurator configurator, Class<?>... apiClasses) {
        for (Class<?> apiClass : apiClasses) {
            bindApi(configurator, apiClass);
        }
    }

    private <API> void bindApi(BaseRestConfigurator configurator, Class<API> apiClass) {
        bind(apiClass).toProviderInstance(new ApiProvider<>(configurator, apiClass));
    }

    private static class ApiProvider<API> implements Provider<API> {
        private final BaseRestConfigurator configurator;
        private final Class<API> apiClass;

        ApiProvider(BaseRestConfigurator configurator, Class<API> apiClass) {
            this.configurator = configurator;
            this.apiClass = apiClass;
        }

        @Override
        public API get() {
            return configurator.buildApiClient(configurator).createService(apiClass);
        }
    }
}
