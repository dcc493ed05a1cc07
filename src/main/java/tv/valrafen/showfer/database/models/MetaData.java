/*
 * A Realm table holding only a Long primary key, with no accessors to read or set it.
 */
package tv.valrafen.showfer.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Part of the Realm schema (ShowerModule); no code of the app reads or writes it yet, so it holds
 * only its key.
 */
public class MetaData extends RealmObject {

    @PrimaryKey
    private Long id;
}
