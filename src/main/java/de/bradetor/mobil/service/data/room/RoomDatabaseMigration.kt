/*
 * Holds the SQL steps that lift an older app database to the schema RoomDatabase declares. Each
 * step is a Migration with a start and end version. Room picks the chain starting from the stored
 * version and runs the steps in order. It then checks the resulting tables against the entity
 * classes. The SQL must therefore produce exactly the columns, types, nullability and keys those
 * classes describe, or opening the database fails.
 */
package de.bradetor.mobil.service.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each migration moves the schema up by one version, and Room runs them in sequence. For example,
 * a version 3 database runs 3→4, 4→5, 5→6 and 6→7 to reach 7.
 */
class RoomDatabaseMigration {

    companion object {

        /**
         * Creates Poolauftrag at version 2. Dates are INTEGER columns holding epoch milliseconds
         * through DateConverter, and the two flags are INTEGER 0 or 1. addressLocation and
         * priority are TEXT holding the JSON written by LatLngConverter and PriorityConverter.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                      `Poolauftrag`
                    (
                      `uuid` TEXT NOT NULL,
                      `serverId` TEXT,
                      `number` TEXT,
                      `descp` TEXT,
                      `note` TEXT,
                      `addressName` TEXT,
                      `addressAddon` TEXT,
                      `addressStreet` TEXT,
                      `addressCity` TEXT,
                      `addressPhone` TEXT,
                      `addressMobile` TEXT,
                      `addressMail` TEXT,
                      `addressLocation` TEXT,
                      `mechanicName` TEXT,
                      `departmentId` TEXT,
                      `departmentTitle` TEXT,
                      `priority` TEXT,
                      `begin` INTEGER,
                      `finish` INTEGER,
                      `latestCompletion` INTEGER,
                      `isContractService` INTEGER NOT NULL,
                      `partnerName` TEXT,
                      `projectNumber` TEXT,
                      `projectNumbers` TEXT,
                      `projectTitles` TEXT,
                      `unitTitle` TEXT,
                      `objectPath` TEXT,
                      `levelNumber` TEXT,
                      `isChecked` INTEGER NOT NULL, PRIMARY KEY(`uuid`))
                      """.trimIndent()
                )

                // IF NOT EXISTS lets this statement run on a database that already has the index
                // without failing.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Poolauftrag_uuid` ON `Poolauftrag` (`uuid`)")
                // Only one Poolauftrag row may carry a given serverId, but SQLite treats NULLs as
                // distinct, so any number of rows may still have no serverId.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Poolauftrag_serverId` ON `Poolauftrag` (`serverId`)")

            }
        }


        /**
         * kalkZeit is added as a nullable column, so rows from version 2 keep their data and read
         * NULL for it.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("""
                    ALTER TABLE `Poolauftrag`
                        ADD COLUMN kalkZeit TEXT
                    """.trimIndent()
                )

            }
        }

        /**
         * Creates four tables in one step. The order follows the foreign keys, parent first:
         * Lohnartposition, then MitarbeiterKatalogEintragZuordnung pointing at it, then
         * MitarbeiterKatalogEintragStandardZuordnung pointing at that.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                        `Lohnartposition`
                    (`uuid` TEXT NOT NULL,
                        `lohnartBezeichnung` TEXT NOT NULL,
                        `menge` INTEGER NOT NULL,
                        `betrag` INTEGER NOT NULL,
                        `faktor` REAL,
                        `zeiteinheit` TEXT NOT NULL,
                        PRIMARY KEY(`uuid`))
                    """.trimIndent()
                )

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Lohnartposition_uuid` ON `Lohnartposition` (`uuid`)")

                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                        `MitarbeiterKatalogEintragZuordnung`
                    (`uuid` TEXT NOT NULL,
                        `masseinheit` TEXT,
                        `katalogname` TEXT NOT NULL,
                        `kurztext` TEXT NOT NULL,
                        `preiseinheit` REAL,
                        `preis` REAL,
                        `zeiteinheit` TEXT NOT NULL,
                        `umrechnungsfaktor` REAL NOT NULL,
                        `lohnartUuid` TEXT NOT NULL,
                        PRIMARY KEY(`uuid`),
                        FOREIGN KEY(`lohnartUuid`)
                        REFERENCES `Lohnartposition`(`uuid`)
                        ON UPDATE NO ACTION ON DELETE CASCADE )
                    """.trimIndent()
                )

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MitarbeiterKatalogEintragZuordnung_uuid` ON `MitarbeiterKatalogEintragZuordnung` (`uuid`)")

                // The composite key lets the same uuid appear once per
                // MitarbeiterKatalogEintragZuordnung. With foreign keys enforced, deleting a
                // Lohnartposition cascades to its MitarbeiterKatalogEintragZuordnung rows and from
                // those to the rows here.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                        `MitarbeiterKatalogEintragStandardZuordnung`
                    (`uuid` TEXT NOT NULL,
                        `standard` INTEGER NOT NULL,
                        `mitarbeiterKatalogEintragZuordnungUuid` TEXT NOT NULL,
                        PRIMARY KEY(`uuid`, `mitarbeiterKatalogEintragZuordnungUuid`),
                        FOREIGN KEY(`mitarbeiterKatalogEintragZuordnungUuid`)
                        REFERENCES `MitarbeiterKatalogEintragZuordnung`(`uuid`)
                        ON UPDATE NO ACTION ON DELETE CASCADE )
                    """.trimIndent()
                )

                // Buchung has no foreign keys. buchungsZeitpunkt must hold epoch milliseconds,
                // while buchungsZeitpunktBis may be NULL. latitude and longitude are plain REAL
                // columns, not LatLng JSON.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                        `Buchung`
                    (`uuid` TEXT NOT NULL,
                        `vorgangId` TEXT NOT NULL,
                        `bemerkung` TEXT,
                        `buchungsZeitpunkt` INTEGER NOT NULL,
                        `buchungsZeitpunktBis` INTEGER,
                        `buchungskategorieId` TEXT,
                        `fahrerId` TEXT,
                        `lohnartId` TEXT,
                        `lohnartBezeichnung` TEXT,
                        `zeitmeldungId` TEXT,
                        `manuelleZeiterfassung` INTEGER NOT NULL,
                        `betrag` REAL,
                        `menge` REAL,
                        `mitarbeiterIds` TEXT NOT NULL,
                        `taetigkeitId` TEXT,
                        `mindestpausenabzugAnwenden` INTEGER NOT NULL,
                        `auftragsnummer` TEXT,
                        `latitude` REAL,
                        `longitude` REAL,
                        `genauigkeit` INTEGER,
                        `dokumenteIds` TEXT,
                        `syncState` INTEGER,
                        PRIMARY KEY(`uuid`))
                    """.trimIndent()
                )

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Buchung_uuid` ON `Buchung` (`uuid`)")

            }
        }


        /**
         * MitarbeiterOhneKatalogZuordnung is keyed by uuid and lohnartUuid together, and its rows
         * cascade away with their Lohnartposition when foreign keys are enforced.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {

                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS
                        `MitarbeiterOhneKatalogZuordnung`
                    (`uuid` TEXT NOT NULL,
                        `lohnartUuid` TEXT NOT NULL,
                        `standard` INTEGER NOT NULL,
                        PRIMARY KEY(`uuid`, `lohnartUuid`),
                        FOREIGN KEY(`lohnartUuid`)
                        REFERENCES `Lohnartposition`(`uuid`)
                        ON UPDATE NO ACTION ON DELETE CASCADE )
                    """.trimIndent()
                )

            }
        }

        /**
         * SQLite accepts a NOT NULL column in ADD COLUMN only with a non-null default, so every
         * existing row gets standardKatalogEintrag 0.
         */
        val Migration_5_6 = object: Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MitarbeiterKatalogEintragZuordnung ADD COLUMN standardKatalogEintrag INTEGER NOT NULL DEFAULT(0)")
            }

        }

        /**
         * Renaming in place keeps every row's values under the new names, so this step needs no
         * table rebuild.
         */
        val Migration_6_7 = object: Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The pool job's server id and check mark take the column names that PoolauftragDao
                // queries; the unique index follows the renamed column.
                db.execSQL("ALTER TABLE Poolauftrag RENAME COLUMN serverId TO arbeitsauftraege_uuid")
                db.execSQL("ALTER TABLE Poolauftrag RENAME COLUMN isChecked TO checked")
            }
        }

    }

}
