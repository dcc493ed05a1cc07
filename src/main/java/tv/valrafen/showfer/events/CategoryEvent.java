/*
 * Carries the chosen GroupModel by reference; the field is final, but the group's own setters can
 * still change its id and name.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.GroupModel;

/**
 * A group chosen on the groups screen.
 */
public class CategoryEvent {

    private final GroupModel group;

    public CategoryEvent(GroupModel group) {
        this.group = group;
    }

    public GroupModel getGroup() {
        return group;
    }
}
