/*
 * Opens the app's Realm database and runs bulk writes and queries against it. getRealm builds the
 * configuration from the stored application; on open failures it either deletes the file and
 * reopens, or waits briefly and retries. The public updateBulkList opens and closes its own Realm,
 * whereas every other public method uses a Realm that the caller opened and must close. Writes run
 * inside a transaction that is cancelled and rethrown on any runtime error, so a failed batch
 * leaves no partial data. Most list queries sort by name, ascending.
 */
package tv.valrafen.showfer.database;

import android.app.Application;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmIOException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.List;

import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.database.schemas.ShowerModule;

public class RealmOperation {

    private final Application app;

    public RealmOperation(Application app) {
        this.app = app;
    }

    /**
     * Uses the caller's Realm and leaves it open; the caller must close it.
     */
    public void copyToRealmOrUpdate(Realm localRealm, List<RealmObject> bulkModels) {
        // Models need a primary key; objects with an existing key are replaced, others inserted. A
        // copy that fails cancels the whole transaction.
        localRealm.beginTransaction();
        try {
            localRealm.copyToRealmOrUpdate(bulkModels);
            localRealm.commitTransaction();
        } catch (RuntimeException e) {
            localRealm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Each failure path makes only one more attempt. A migration error or an
     * IllegalArgumentException deletes the database file and reopens it empty, so all stored data
     * is lost. A RealmIOException waits 100 ms and reopens. If the second attempt throws, the
     * exception reaches the caller.
     */
    public Realm getRealm() {
        RealmConfiguration realmConfig = getRealmConfig();
        try {
            return Realm.getInstance(realmConfig);
        } catch (RealmMigrationNeededException e) {
            e.printStackTrace();
            deleteDatabase();
            return Realm.getInstance(realmConfig);
        } catch (IllegalArgumentException e) {
            return recreateRealm(realmConfig, e);
        } catch (RealmIOException e) {
            // add wait 100ms when occurs this error, then retry
            try {
                Thread.sleep(100); // wait 100ms
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return Realm.getInstance(realmConfig);
        }
    }

    /**
     * A new configuration is built on each call. deleteDatabase relies on the same name and module
     * to locate the file, so both must stay in step with getRealm.
     */
    private RealmConfiguration getRealmConfig() {
        return new RealmConfiguration.Builder(app)
                .name("shower.realm")
                .modules(new ShowerModule())
                .deleteRealmIfMigrationNeeded().build();
    }

    /**
     * Realm.deleteRealm throws if an instance for this configuration is still open somewhere in
     * the process.
     */
    private void deleteDatabase() {
        Realm.deleteRealm(getRealmConfig());
    }

    /**
     * Field names are plain strings checked at runtime, so renaming a model field without updating
     * these strings makes the query throw.
     */
    public List<ChannelModel> getChannelsByGroup(Realm localRealm, Long groupId, Long countryId) {
        return localRealm.where(ChannelModel.class)
                .equalTo("country_id", countryId)
                .equalTo("group_id", groupId)
                .findAllSorted("name", Sort.ASCENDING);
    }

    public List<ChannelModel> getFavoritesByGroup(Realm localRealm, int groupId) {
        return localRealm.where(ChannelModel.class)
                .equalTo("is_favorites", true)
                .equalTo("group_id", groupId)
                .findAllSorted("name", Sort.ASCENDING);
    }

    public List<ChannelModel> getFavorites(Realm localRealm) {
        return localRealm.where(ChannelModel.class)
                .equalTo("is_favorites", true)
                .findAllSorted("name", Sort.ASCENDING);
    }

    /**
     * Same recovery as the migration case: log the error, delete the file, then open an empty
     * database.
     */
    private Realm recreateRealm(RealmConfiguration realmConfig, IllegalArgumentException e) {
        e.printStackTrace();
        deleteDatabase();
        return Realm.getInstance(realmConfig);
    }

    /**
     * Null or empty input returns at once without opening a Realm. The finally block closes the
     * Realm even when the write throws.
     */
    public void updateBulkList(List<? extends RealmObject> realmObjects) {
        if (realmObjects != null && realmObjects.size() > 0) {
            Realm localRealm = getRealm();
            try {
                updateBulkList(realmObjects, localRealm);
            } finally {
                localRealm.close();
            }
        }
    }

    /**
     * Repeats the null and empty check so that no empty transaction is started on the caller's
     * Realm.
     */
    private void updateBulkList(List<? extends RealmObject> realmObjects, Realm localRealm) {
        if (realmObjects != null && realmObjects.size() > 0) {
            localRealm.beginTransaction();
            try {
                localRealm.copyToRealmOrUpdate(realmObjects);
                localRealm.commitTransaction();
            } catch (RuntimeException e) {
                localRealm.cancelTransaction();
                throw e;
            }
        }
    }

    /**
     * A null object is ignored and no transaction is begun.
     */
    public void updateBulk(RealmObject realmObject, Realm localRealm) {
        if (realmObject != null) {
            localRealm.beginTransaction();
            try {
                localRealm.copyToRealmOrUpdate(realmObject);
                localRealm.commitTransaction();
            } catch (RuntimeException e) {
                localRealm.cancelTransaction();
                throw e;
            }
        }
    }

    /**
     * Uses findFirst, so it returns null when no object has that id.
     */
    public <T extends RealmObject> T getRealmObjectByGuid(Realm realm, long guid, Class<T> classFilter) {
        return realm.where(classFilter).equalTo("id", guid).findFirst();
    }

    public <T extends RealmObject> RealmResults<T> getRealmObjectsSorted(Realm realm, Class<T> classFilter, String sortField, Sort sortOrder) {
        return realm.where(classFilter).findAllSorted(sortField, sortOrder);
    }

    public List<LanguageModel> getLanguages(Realm localRealm) {
        return localRealm.where(LanguageModel.class)
                .findAllSorted("name", Sort.ASCENDING);
    }

    /**
     * Case-insensitive substring match: "fr" matches both "French" and "Afrikaans".
     */
    public List<LanguageModel> getLanguages(Realm localRealm, String withName) {
        return localRealm.where(LanguageModel.class)
                .contains("name", withName, Case.INSENSITIVE)
                .findAllSorted("name", Sort.ASCENDING);
    }

    public List<CountryModel> getLocations(Realm localRealm) {
        return localRealm.where(CountryModel.class)
                .findAllSorted("name", Sort.ASCENDING);
    }

    /**
     * Same substring matching as getLanguages, applied to country names.
     */
    public List<CountryModel> getLocations(Realm localRealm, String withName) {
        return localRealm.where(CountryModel.class)
                .contains("name", withName, Case.INSENSITIVE)
                .findAllSorted("name", Sort.ASCENDING);
    }
}
