/*
 * Only inherits CrudDao operations for employees without a catalogue assignment and declares no
 * queries itself.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.room.Dao
import de.velvorio.ms.util.trampolin.room.CrudDao
import de.bradetor.mobil.service.data.room.model.MitarbeiterOhneKatalogZuordnung

@Dao
interface MitarbeiterOhneKatalogZuordnungDao :
    CrudDao<MitarbeiterOhneKatalogZuordnung>
