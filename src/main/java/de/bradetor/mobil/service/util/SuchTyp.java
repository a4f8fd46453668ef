/*
 * Search scopes; SettingsEntwurf uses ALL as the default.
 */
package de.bradetor.mobil.service.util;

public enum  SuchTyp {
    ALL,
    GESCHAEFTSPARTNER,
    OBJEKT
}
