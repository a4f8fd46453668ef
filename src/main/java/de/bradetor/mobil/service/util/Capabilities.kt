/*
 * Enumerates named capabilities, each tied to the minimum version at which it applies. Each
 * constant passes major, minor and build numbers to the constructor, which combines them into the
 * minVersion that VersionedCapability requires. Constants that share a version have equal
 * minVersion values, such as the four at 3.2.0.
 */
package de.bradetor.mobil.service.util

import de.bradetor.mobil.commons.network.version.Version
import de.bradetor.mobil.commons.network.version.VersionedCapability

/**
 * Alle bekannten Capabilities
 */
enum class Capabilities(major: Int, minor: Int, build: Int) : VersionedCapability {
    TECHNICIANS(2, 32, 0),

    EMERGENCY_JOBS(2, 32, 0),

    DEPARTMENTS(3, 2, 0),
    PRIORITIES(3, 2, 0),
    LATEST_COMPLETION(3, 2, 0),

    INFO_TYPES(3, 2, 0),
    DMS_HISTORY(3, 7, 0),

    SEVERAL_RECIPIENTS(3, 13, 0),
    IMPORT_FROM_LIEFERSCHEIN(3, 13, 0),

    STRUKTUR_VIA_REST(3, 19, 0),

    EMAIL_ATTACHMENTS(3, 21, 0),

    REST(3, 23, 0),

    DMS_CONTENT_TYPE(3, 22, 3),
    OBJEKT_SUCHE(3, 23, 0),
    ONLINESUCHE_KATALOG(3, 25, 0),
    POOL_PREVIEW_VIA_REST(3, 27, 0),

    PRIVATE_KONTAKTE_ANZEIGEN(3, 28, 0),

    LIST_AENDERUNGEN(3, 30, 5),

    LAGER_AN_POSITIONEN(3, 30, 5),
    FAVORITENSUCHE_KATALOG(3, 31, 0),
    WARTUNGSTYP_UND_PRUEFSCHRITT_AN_POSITIONEN(3, 32, 0),

    DMS_ENTRIES_AN_POSITIONEN_BEARBEITEN(3, 33, 0),

    MOBILPROFIL_NUR_EIGENE_AUFTRAEGE_AUS_POOL(3, 39, 0),

    DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN(3, 39, 0),

    INDIVIDUELLE_VORGANGS_STATUS_RUECKLAUF_VERWENDEN(3, 40, 0),

    BEDARF_AN_POSITIONEN(3, 42, 0),

    BARCODE_SCAN_WARTBARE_EINHEIT(4, 3, 0),

    BEMERKUNG_ZU_PRUEFSCHRITTEN(4, 4, 0),

    ZEITERFASSUNG_IN_MITARBEITER(4, 4, 0),

    CHECKLISTE_UMBENENNEN(4, 4, 0);

    /**
     * Built once per constant during enum initialisation; DMS_CONTENT_TYPE, for example, gets
     * Version(3, 22, 3).
     */
    override val minVersion = Version(major, minor, build)
}
