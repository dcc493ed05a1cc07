/*
 * A Realm-stored channel keyed by a Long id, linking to one CategoryModel, one ContentTypeModel
 * and a list of other channels, while also holding the raw group, country and category ids as
 * plain numbers.
 */
package tv.valrafen.showfer.database.models;

import java.io.Serializable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A TV, radio or YouTube channel as the back end sends it. Field names are the JSON names and the
 * names Realm queries use. Serializable because it travels as the "CHANNEL_INTENT" extra.
 */
public class ChannelModel extends RealmObject implements Serializable {

    @PrimaryKey
    private Long id;
    private String name;
    /** Stream URL, YouTube video id or playlist id, depending on the content type. */
    private String url;
    private String image;
    private Long group_id;
    private Long country_id;
    /**
     * category_id and the category link are separate fields, and nothing in this class keeps them
     * in step.
     */
    private Long category_id;
    /**
     * A primitive boolean, so an unset flag reads false rather than null, and getIs_favorites
     * never returns null.
     */
    private boolean is_favorites;
    private CategoryModel category;
    private ContentTypeModel contentType;
    /**
     * The list holds ChannelModel itself, so channels can link to one another, including back to
     * the channel that links to them.
     */
    private RealmList<ChannelModel> related;
    /** Id of the history entry this channel came from; set by the history screen only. */
    private Long historyId;

    /**
     * id is the only field besides is_favorites and historyId with a setter; the rest can only be
     * read through this class.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public boolean getIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(boolean is_favorites) {
        this.is_favorites = is_favorites;
    }

    public CategoryModel getCategory() {
        return category;
    }

    public ContentTypeModel getContentType() {
        return contentType;
    }

    public RealmList<ChannelModel> getRelated() {
        return related;
    }

    public void setHistoryId(Long historyId) {
        this.historyId = historyId;
    }
}
