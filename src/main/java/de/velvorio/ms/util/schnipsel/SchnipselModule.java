/*
 * Toothpick module that binds DocumentRepository to whatever subclass the caller passes in. The
 * nested PhotoRepositoryNoOp variant fills both bindings with placeholders. Its repository runs on
 * a placeholder DocumentDao whose every method only logs an error through warnDeveloper and
 * returns null, 0 or nothing. Its document type reports an empty string as primary key. Code
 * injected from this variant gets working objects that store and load nothing.
 */
package de.velvorio.ms.util.schnipsel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentDao;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;

import java.util.List;

import javax.inject.Inject;

import toothpick.config.Module;

public class SchnipselModule extends Module {

    public SchnipselModule(Class<? extends DocumentRepository> documentRepositoryClass) {
        bind(DocumentRepository.class).to(documentRepositoryClass);
    }

    public static class PhotoRepositoryNoOp extends SchnipselModule {

        public PhotoRepositoryNoOp() {
            super(SchnipselNonOperationalFotoRepository.class);
            // The placeholder repository's constructor needs a DocumentDao, so this variant binds
            // one too, otherwise that repository could not be injected.
            bind(DocumentDao.class).to(SchnipselNonOperationalDocumentDao.class);
        }

        /**
         * Logs at error level under the tag SCHNIPSEL each time a placeholder member is used.
         */
        public static void warnDeveloper() {
            Log.e("SCHNIPSEL", "NON OPERATIONAL REPOSITORY IN USE");
        }

        static class SchnipselNonOperationalFotoRepository extends DocumentRepository {
            @Inject
            protected SchnipselNonOperationalFotoRepository(Application application, DocumentDao documentDao) {
                super(application, documentDao, "noop", "noop");
            }

            /**
             * New models are NonOperationalDocument instances, matching the generic type of the
             * placeholder DAO.
             */
            @Override
            protected Document createNewModel() {
                return new NonOperationalDocument();
            }
        }

        /**
         * Every method logs first. It then returns null for object, id, list and LiveData results
         * and 0 as the updated row count.
         */
        static class SchnipselNonOperationalDocumentDao implements DocumentDao<NonOperationalDocument> {

            @Inject
            public SchnipselNonOperationalDocumentDao() {}

            @Override
            public Long insertDocumentBlocking(NonOperationalDocument photoBased) {
                warnDeveloper();
                return null;
            }

            @Override
            public int updateDocumentBlocking(NonOperationalDocument photoBased) {
                warnDeveloper();
                return 0;
            }

            @Override
            public void deleteDocumentBlocking(NonOperationalDocument photoBased) {
                warnDeveloper();
            }

            @Override
            public NonOperationalDocument getBlocking(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }

            @Override
            public List<NonOperationalDocument> getListBlocking(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }

            @Override
            public LiveData<NonOperationalDocument> get(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }

            @Override
            public LiveData<List<NonOperationalDocument>> getList(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }
        }

        static class NonOperationalDocument extends Document<String> {
            /**
             * Every placeholder document reports the same empty key.
             */
            @Override
            public String getPrimaryKey() {
                warnDeveloper();
                return "";
            }
        }

    }
}
