/*
 * Stand-in for the SEUIC scanner SDK (com.seuic.scanner), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.seuic.scanner;

import android.content.Context;

public class ScannerFactory {

    private ScannerFactory() {
    }

    public static Scanner getScanner(Context context) {
        return new Scanner(context.getApplicationContext());
    }
}
