/*
 * Declares the Room database behind the Poolauftrag, Lohnartposition, catalog assignment, Buchung
 * and Lagerort tables. Room generates the concrete subclass and implements each DAO accessor
 * against the declared entities. The type converters turn field types that SQLite cannot store
 * into column values. RoomDatabaseMigration has to bring older files to this same schema.
 */
package de.bradetor.mobil.service.data.room

import androidx.room.Database
import androidx.room.TypeConverters
import de.bradetor.mobil.service.data.room.converter.BigDecimalConverter
import de.bradetor.mobil.service.data.room.converter.DateConverter
import de.bradetor.mobil.service.data.room.converter.LatLngConverter
import de.bradetor.mobil.service.data.room.converter.ListB64Converter
import de.bradetor.mobil.service.data.room.converter.ListConverter
import de.bradetor.mobil.service.data.room.converter.PriorityConverter
import de.bradetor.mobil.service.data.room.dao.BuchungDao
import de.bradetor.mobil.service.data.room.dao.LagerortDao
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao
import de.bradetor.mobil.service.data.room.dao.LagerortzuordnungDao
import de.bradetor.mobil.service.data.room.dao.LohnartpositionDao
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragStandardZuordnungDao
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragZuordnungDao
import de.bradetor.mobil.service.data.room.dao.MitarbeiterOhneKatalogZuordnungDao
import de.bradetor.mobil.service.data.room.dao.PoolauftragDao
import de.bradetor.mobil.service.data.room.model.Buchung
import de.bradetor.mobil.service.data.room.model.Lagerort
import de.bradetor.mobil.service.data.room.model.LagerortScancode
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.data.room.model.Lohnartposition
import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragStandardZuordnung
import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung
import de.bradetor.mobil.service.data.room.model.MitarbeiterOhneKatalogZuordnung
import de.bradetor.mobil.service.data.room.model.Poolauftrag

/**
 * Version 7 is the end of the migration chain, which runs from 1 through Migration_6_7. Any schema
 * change to these entities needs a higher version and a migration from 7.
 */
@Database(entities = arrayOf(
        Poolauftrag::class,
        Lohnartposition::class,
        MitarbeiterKatalogEintragZuordnung::class,
        MitarbeiterKatalogEintragStandardZuordnung::class,
        Buchung::class,
        Lagerort::class,
        Lagerortzuordnung::class,
        LagerortScancode::class,
        MitarbeiterOhneKatalogZuordnung::class
                         ), version = 7)
/**
 * Room applies these converters to every entity and DAO in this database. For example,
 * DateConverter stores a Date as epoch milliseconds in an INTEGER column, while LatLngConverter
 * and PriorityConverter write JSON text into TEXT columns, matching the column types the
 * migrations create.
 */
@TypeConverters(
        LatLngConverter::class,
        DateConverter::class,
        BigDecimalConverter::class,
        ListConverter::class,
        ListB64Converter::class,
        PriorityConverter::class
               )
/**
 * Abstract because Room supplies the implementation through its database builder, which needs the
 * migrations handed to it to open a file written at an older version.
 */
abstract class RoomDatabase : androidx.room.RoomDatabase() {

    /**
     * Each accessor returns a DAO that Room generates. A new entity needs an entry in the entities
     * list, a migration step from the current version and, if it is queried, an accessor here.
     */
    abstract fun poolauftragDao(): PoolauftragDao
    abstract fun lohnartpositionDao(): LohnartpositionDao
    abstract fun mitarbeiterKatalogEintragZuordnungDao(): MitarbeiterKatalogEintragZuordnungDao
    abstract fun mitarbeiterKatalogEintragStandardZuordnungDao(): MitarbeiterKatalogEintragStandardZuordnungDao
    abstract fun mitarbeiterOhneKatalogZuordnungDao(): MitarbeiterOhneKatalogZuordnungDao
    abstract fun buchungDao(): BuchungDao
    abstract fun lagerortDao(): LagerortDao
    abstract fun lagerortZuordnungDao(): LagerortzuordnungDao
    abstract fun lagerortScancodeDao(): LagerortScancodeDao

}
