/*
 * Picks which player activity should open a channel and starts it. The channel's content type
 * name, or a type inferred from its group when no content type is set, selects one of four
 * activities. Every player receives the channel itself under the CHANNEL_INTENT extra.
 */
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

    public static void run(Activity activity, ChannelModel channelModel) {
        String contentType;
        Intent intent;
        // With no content type, group_id decides: the TV group means YouTube video, the radio group
        // means audio stream, and anything else means YouTube playlist.
        if (channelModel.getContentType() == null) {
            if (channelModel.getGroup_id() == ShowferApp.TV_GROUP_ID) {
                contentType = ShowferApp.TYPE_YOUTUBE_VIDEO_ID;
            } else if (channelModel.getGroup_id() == ShowferApp.RADIO_GROUP_ID) {
                contentType = ShowferApp.TYPE_AUDIO_STREAM_DIRECT_LINK;
            } else {
                contentType = ShowferApp.TYPE_YOUTUBE_PLAYLIST_ID;
            }
        } else {
            contentType = channelModel.getContentType().getName();
        }
        // A switch on a String throws NullPointerException for null, so getName() must return a
        // non-null name here. Any name not listed as a case, an unknown one included, falls to the
        // radio player.
        switch (contentType) {
            case ShowferApp.TYPE_VIDEO_STREAM_DIRECT_LINK:
            case ShowferApp.TYPE_FILMON_DIRECT_LINK:
                intent = new Intent(activity, PlayerActivity.class);
                break;
            case ShowferApp.TYPE_YOUTUBE_VIDEO_ID:
                intent = new Intent(activity, YoutubeLivePlayerActivity.class);
                // The same key and value are put again after the switch, so this earlier put is
                // overwritten with the identical channel.
                intent.putExtra("CHANNEL_INTENT", channelModel);
                break;
            case ShowferApp.TYPE_YOUTUBE_PLAYLIST_ID:
                intent = new Intent(activity, YoutubeDirectPlayerActivity.class);
                break;
            case ShowferApp.TYPE_AUDIO_STREAM_DIRECT_LINK:
            default:
                intent = new Intent(activity, RadioPlayerActivity.class);
                break;
        }
        // Every branch reaches this line, so each player activity can read the channel from
        // CHANNEL_INTENT no matter which case chose it.
        intent.putExtra("CHANNEL_INTENT", channelModel);
        activity.startActivity(intent);
    }

}
