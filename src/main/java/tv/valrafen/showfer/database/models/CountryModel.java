/*
 * A Realm-stored country keyed by a Long id with a name, whose equals and hashCode look at the id
 * alone, null included.
 */
package tv.valrafen.showfer.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A country (location) the user may choose. Equal by id, so selection lists toggle it with
 * contains/remove whatever instance they hold.
 */
public class CountryModel extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than an exact class check, so a CountryModelRealmProxy and a plain
        // CountryModel with the same id compare equal.
        if (!(o instanceof CountryModel)) return false;
        Long otherId = ((CountryModel) o).getId();
        // Two null ids are equal, while a null and a set id are not; for example, id 5 against
        // otherId null gives false.
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
