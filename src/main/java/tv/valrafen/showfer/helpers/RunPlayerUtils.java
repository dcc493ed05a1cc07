package tv.valrafen.showfer.helpers;

import android.app.Activity;
import android.content.Intent;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.ui.activities.PlayerActivity;
import tv.valrafen.showfer.ui.activities.RadioPlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubeDirectPlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubeLivePlayerActivity;

public class RunPlayerUtils {

    /**
     * Picks the player activity from the channel's content type name and starts it with the
     * channel as the "CHANNEL_INTENT" extra.
     */
    public static void run(Activity activity, ChannelModel channelModel) {
        String contentType;
        Intent intent;
        // With no content type, group_id decides: 3 means YouTube video, 2 means audio stream, and
        // anything else means YouTube playlist.
        if (channelModel.getContentType() == null) {
            if (channelModel.getGroup_id() == ShowferApp.TV_GROUP_ID) {
                contentType = "youtube video id";
            } else if (channelModel.getGroup_id() == ShowferApp.RADIO_GROUP_ID) {
                contentType = "audio stream direct link";
            } else {
                contentType = "youtube playlist id";
            }
        } else {
            contentType = channelModel.getContentType().getName();
        }
        switch (contentType) {
            case "video stream direct link":
            case "filmon direct link":
                intent = new Intent(activity, PlayerActivity.class);
                break;
            case "youtube video id":
                intent = new Intent(activity, YoutubeLivePlayerActivity.class);
                intent.putExtra("CHANNEL_INTENT", channelModel);
                break;
            case "youtube playlist id":
                intent = new Intent(activity, YoutubeDirectPlayerActivity.class);
                break;
            case "audio stream direct link":
            // Any unrecognised type name opens the radio player.
            default:
                intent = new Intent(activity, RadioPlayerActivity.class);
                break;
        }
        // Every branch passes through here, so each player receives the channel under the same
        // key.
        intent.putExtra("CHANNEL_INTENT", channelModel);
        activity.startActivity(intent);
    }

}
