/*
 * A Realm-stored category keyed by an Integer id, with a name, an image and a list of channels.
 * Only getters are declared, so nothing in this class sets its fields.
 */
package tv.valrafen.showfer.database.models;

import java.io.Serializable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A category of a group, with its channels when loaded one by one. Serializable because a
 * ChannelModel extra carries it.
 */
public class CategoryModel extends RealmObject implements Serializable {

    /**
     * The key is an Integer here, while the other keyed models in this package use Long.
     */
    @PrimaryKey
    private Integer id;
    private String name;
    private String image;
    private RealmList<ChannelModel> channels;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<ChannelModel> getChannels() {
        return channels;
    }
}
