package de.velvorio.ms.util.blitzdings.services.zebra;

public final class R {
    private R() {
    }
}
