/*
 * Declares one no-argument callback, mapIsLoaded, for map load notification.
 */
package de.bradetor.mobil.service.util;

public interface MapLoader {
    void mapIsLoaded();
}
