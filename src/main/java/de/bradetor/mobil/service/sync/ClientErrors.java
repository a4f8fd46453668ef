/*
 * Holds client-side error code strings; currently only the missing-signature code.
 */
package de.bradetor.mobil.service.sync;

public class ClientErrors {

    // error codes
    public static final String CODE_MISSING_SIGNATURE = "4001";

}
