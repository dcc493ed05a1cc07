/*
 * Hands the loaded group list to bus subscribers as received, so a subscriber must test it for
 * null before iterating.
 */
package tv.valrafen.showfer.events;

import java.util.List;

import tv.valrafen.showfer.database.models.GroupModel;

/**
 * Result of DataLoader.getGroups; null on failure.
 */
public class GroupsLoadedEvent {

    private final List<GroupModel> groups;

    public GroupsLoadedEvent(List<GroupModel> groups) {
        this.groups = groups;
    }

    public List<GroupModel> getGroups() {
        return groups;
    }
}
