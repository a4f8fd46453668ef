package de.velvorio.ms.util.blitzdings.core;

public final class R {

    private R() {
        // Prevent R from being instantiated
    }
}
