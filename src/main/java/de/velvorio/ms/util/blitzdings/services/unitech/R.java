package de.velvorio.ms.util.blitzdings.services.unitech;

public final class R {
    private R() {
    }
}
