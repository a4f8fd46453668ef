/*
 * Gives commons sync code every ChangeSubject entry, in declaration order, as an array.
 */
package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.ChangeSubjectProvider

class ServiceChangeSubjectProvider : ChangeSubjectProvider {
    override fun getEnumValues() = ChangeSubject.entries.toTypedArray()
}
