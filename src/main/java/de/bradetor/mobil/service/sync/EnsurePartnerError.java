/*
 * Checked exception that carries only an integer error code, one of the constants below, readable
 * through getErrorcode. It sets no message or cause.
 */
package de.bradetor.mobil.service.sync;

public class EnsurePartnerError extends Exception {
    public static final int QUERY_PARTNER_FAILED = 1;
    public static final int PARTNER_SEARCH_FAILED = 2;
    public static final int NO_PARTNER_OBJ_FOUND = 3;
    public static final int PARTNER_NOT_IN_DATBASE = 4;
    public static final int ENSURE_PATH_FAILED = 5;

    private final int errorcode;

    public EnsurePartnerError(int code) {
        this.errorcode = code;
    }

    public int getErrorcode() {
        return this.errorcode;
    }
}
