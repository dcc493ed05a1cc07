/*
 * A plain group object holding an Integer id, a name, an image and a list of CategoryModel. Only
 * id and name have setters, so the image and the categories cannot be changed through this class.
 */
package tv.valrafen.showfer.database.models;

import java.util.List;

/**
 * A top-level group (0 trending, 2 radio, 3 TV, 4 direct) with its categories. Not stored in
 * Realm.
 */
public class GroupModel {

    private Integer id;
    private String name;
    private String image;
    private List<CategoryModel> categories;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in the group.
     */
    public List<CategoryModel> getCategories() {
        return categories;
    }
}
