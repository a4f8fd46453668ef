package de.bradetor.mobil.commons.network.swagger;

/**
 * Makes the Retrofit implementations of the generated REST API interfaces.
 */
public interface GeneratedApiClient {
    <S> S createService(Class<S> serviceClass);
}
