package de.velvorio.ms.util.blitzdings;

public final class R {
    private R() {
    }
}
