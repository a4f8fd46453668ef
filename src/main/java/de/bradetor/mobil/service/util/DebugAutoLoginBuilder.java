/*
 * Creates a DebugAutoLogin from a fresh builder, keeping all the builder's defaults.
 */
package de.bradetor.mobil.service.util;

import de.bradetor.mobil.commons.sync.test.DebugAutoLogin;

public class DebugAutoLoginBuilder {
    public static DebugAutoLogin build() {
        return new DebugAutoLogin.Builder().build();
    }
}
