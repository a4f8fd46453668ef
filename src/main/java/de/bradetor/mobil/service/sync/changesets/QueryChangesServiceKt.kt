/*
 * Holds the fallback start timestamp and the mappings from REST change types and actions to the
 * local ChangeSubject and ChangeType; JvmName fixes the facade class name Java callers see.
 */
@file:JvmName("QueryChangesServiceKt")

package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.ChangeType
import de.bradetor.mobil.service.network.dto.PdsServiceAenderungRESTModel

internal const val ELON_MUSKS_BIRTHDAY = 46911600L

/**
 * A null input maps to null, which parseChanges treats as a failed page; each REST enum value
 * needs its own branch here.
 */
internal fun PdsServiceAenderungRESTModel.TypEnum?.toChangeSubject(): ChangeSubject? = when (this) {
    PdsServiceAenderungRESTModel.TypEnum.LAGERORT -> ChangeSubject.LAGERORT
    PdsServiceAenderungRESTModel.TypEnum.LAGERORTZUORDNUNG -> ChangeSubject.LAGERORTZUORDNUNG
    PdsServiceAenderungRESTModel.TypEnum.LOHNARTPOSITION -> ChangeSubject.LOHNARTPOSITION
    null -> null
}

internal fun PdsServiceAenderungRESTModel.AktionEnum?.toChangeType(): ChangeType? = when (this) {
    PdsServiceAenderungRESTModel.AktionEnum.NEW -> ChangeType.NEW
    PdsServiceAenderungRESTModel.AktionEnum.UPDATE -> ChangeType.UPDATE
    PdsServiceAenderungRESTModel.AktionEnum.DELETE -> ChangeType.DELETE
    null -> null
}
