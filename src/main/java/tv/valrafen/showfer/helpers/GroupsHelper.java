/*
 * Turns a search tab position into the group id that requests use; reordering the cases changes
 * which tab loads which group.
 */
package tv.valrafen.showfer.helpers;

import tv.valrafen.showfer.application.ShowferApp;

/**
 * The search tabs, in order: live TV, live radio, Showfer Direct.
 */
public class GroupsHelper {

    /**
     * The group id of a search tab; any other position (such as -1, no tab selected) means all
     * groups.
     */
    public static int getGroupId(int position) {
        switch (position) {
            // Positions 0, 1 and 2 follow the tab order; for example, position 1 asks for
            // RADIO_GROUP_ID.
            case 0:
                return ShowferApp.TV_GROUP_ID;
            case 1:
                return ShowferApp.RADIO_GROUP_ID;
            case 2:
                return ShowferApp.YOUTUBE_DIRECT_GROUP_ID;
            default:
                return ShowferApp.ALL_GROUPS;
        }
    }
}
