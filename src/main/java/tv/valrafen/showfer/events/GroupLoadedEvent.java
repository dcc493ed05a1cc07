/*
 * Hands one loaded group to bus subscribers exactly as received, so a subscriber must check it for
 * null.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.GroupModel;

/**
 * Result of DataLoader.getGroup; null on failure.
 */
public class GroupLoadedEvent {

    private final GroupModel group;

    public GroupLoadedEvent(GroupModel group) {
        this.group = group;
    }

    public GroupModel getGroup() {
        return group;
    }
}
