package de.bradetor.mobil.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import de.bradetor.mobil.commons.sync.changesets.database.ChangesetDatabase;
import de.bradetor.mobil.service.data.room.RoomDatabase;
import de.bradetor.mobil.service.data.room.RoomDatabaseMigration;
import de.bradetor.mobil.service.data.room.model.Poolauftrag;
import de.bradetor.mobil.service.sync.JobPreview;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.room.DatabaseProvider;

import java.io.File;
import java.util.Collections;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's Room database opens through DatabaseProvider with the migrations PDSBaseApplication
 * passes: a database left at version 1 (only the storage tables) is migrated to version 6 and
 * passes Room's schema check; the change-set database opens beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomDatabaseMigrationTest {

  @Test
  public void databaseAtVersion1MigratesTo6() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File file = app.getDatabasePath(DatabaseProvider.getDatabaseName(RoomDatabase.class));
    file.getParentFile().mkdirs();
    try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
      db.execSQL("CREATE TABLE `Lagerort` (`uuid` TEXT NOT NULL, `bezeichnung` TEXT, `beschreibung` TEXT, `pfad` TEXT, PRIMARY KEY(`uuid`))");
      db.execSQL("CREATE INDEX `index_Lagerort_uuid` ON `Lagerort` (`uuid`)");
      db.execSQL("CREATE TABLE `Lagerortzuordnung` (`uuid` TEXT NOT NULL, `katalogEintragID` TEXT, `lagerOrtID` TEXT, `bevorzugt` INTEGER, `bestandOpt` REAL, `bestandZeitOpt` TEXT, `bestandAbrufZeitpunkt` TEXT, PRIMARY KEY(`uuid`))");
      db.execSQL("CREATE INDEX `index_Lagerortzuordnung_uuid` ON `Lagerortzuordnung` (`uuid`)");
      db.execSQL("CREATE TABLE `LagerortScancode` (`lagerortUuid` TEXT NOT NULL, `scancode` TEXT NOT NULL, PRIMARY KEY(`lagerortUuid`, `scancode`))");
      db.setVersion(1);
    }

    Trampolin.jump(app);
    DatabaseProvider.init(app, RoomDatabase.class,
        RoomDatabaseMigration.Companion.getMIGRATION_1_2(),
        RoomDatabaseMigration.Companion.getMIGRATION_2_3(),
        RoomDatabaseMigration.Companion.getMIGRATION_3_4(),
        RoomDatabaseMigration.Companion.getMIGRATION_4_5(),
        RoomDatabaseMigration.Companion.getMigration_5_6());
    DatabaseProvider.init(app, ChangesetDatabase.class);

    RoomDatabase room = DatabaseProvider.get(RoomDatabase.class);
    assertEquals(6, room.getOpenHelper().getWritableDatabase().getVersion());
    assertNotNull(DatabaseProvider.get(ChangesetDatabase.class));

    // the table added by migration 1->2 (with the column of 2->3) takes a pool job
    // off the main thread, as the app reads and writes its database
    Executors.newSingleThreadExecutor().submit(() -> {
      JobPreview preview = new JobPreview();
      preview.setServerId("A-4711");
      preview.setPartnerName("Stadtwerke Nord");
      preview.setKalkZeit("2:30");
      room.poolauftragDao().insert(new Poolauftrag("P-1", preview));
      assertEquals(Collections.singletonList("Stadtwerke Nord"), room.poolauftragDao().getPartnerNamesBlocking());
      assertEquals("2:30", room.poolauftragDao().getAllBlocking().get(0).getJobPreview().getKalkZeit());
      return null;
    }).get();
  }
}
