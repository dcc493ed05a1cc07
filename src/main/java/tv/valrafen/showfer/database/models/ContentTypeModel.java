/*
 * A Realm-stored, Serializable content type keyed by a Long id. Only its name is readable, since
 * the id has no getter, so callers can tell types apart only by name.
 */
package tv.valrafen.showfer.database.models;

import java.io.Serializable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * How a channel plays; RunPlayerUtils picks the player by its name ("video stream direct link",
 * "filmon direct link", "youtube video id", "youtube playlist id", "audio stream direct link").
 */
public class ContentTypeModel extends RealmObject implements Serializable {

    @PrimaryKey
    private Long id;
    private String name;

    public String getName() {
        return name;
    }
}
