/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk;

public class EMDKResults {

    public enum STATUS_CODE {SUCCESS, FAILURE}

    public STATUS_CODE statusCode;

    EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
