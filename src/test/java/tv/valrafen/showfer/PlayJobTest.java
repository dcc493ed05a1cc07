/*
 * Checks that a channel's play link starts the player that matches its content type, and what each
 * player then shows. That covers the radio note, the related channels, sharing, the favorite star
 * and the history entry. It also covers paging a YouTube playlist through the Data API URL, which
 * points at the test back end. Each test opens channels through openLink, which closes the
 * previous player before it starts the next. The last test calls RunPlayerUtils directly with
 * channels parsed from JSON to cover each content type, and each group when there is no content
 * type.
 */
package tv.valrafen.showfer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Arrays;

import backend.BackendServer;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.helpers.RunPlayerUtils;
import tv.valrafen.showfer.ui.activities.PlayerActivity;
import tv.valrafen.showfer.ui.activities.RadioPlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubeDirectPlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubeLivePlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A channel's "play" link opens the player its content type needs. */
public class PlayJobTest extends ScreenTestSupport {

    @Test
    public void audioChannelPlaysInRadioPlayerWithShareAndFavorite() throws Exception {
        signIn();
        // Channel 1 is an audio stream, so the link opens RadioPlayerActivity.
        Activity player = openLink(1);
        assertEquals(RadioPlayerActivity.class, player.getClass());
        View root = player.getWindow().getDecorView();
        TextView note = (TextView) root.findViewById(R.id.note);
        // The ExoPlayer stand-in has read the served stream: the dots give way to the note.
        waitFor(() -> note.getVisibility() == View.VISIBLE
                && root.findViewById(R.id.dots).getVisibility() == View.GONE);
        // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
        // bottom).
        assertEquals(R.drawable.musical_note, shadowOf(note.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(texts(player).contains("Rock Radio"));
        // Opening the channel recorded it in the history exactly once.
        assertEquals(Arrays.asList(1L), server.history(ACCOUNT));

        root.findViewById(R.id.share).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share_channel string with the channel id, 1, appended.
        assertEquals(player.getString(R.string.share_channel) + 1, share.getStringExtra(Intent.EXTRA_TEXT));

        // A related channel plays in place, with its own related list.
        click(((RecyclerView) root.findViewById(R.id.channels)).getChildAt(1));
        waitFor(() -> texts(player).containsAll(Arrays.asList("Jazz Nights", "Rock Radio", "City Talk")));
        View star = root.findViewById(R.id.is_favorite);
        click(star);
        waitFor(() -> server.favorites(ACCOUNT).equals(Arrays.asList(2L)));
        waitFor(() -> iconOf(star) == R.drawable.add_fav_yellow_icon);
        // A second tap removes the favorite and turns the star grey again.
        click(star);
        waitFor(() -> server.favorites(ACCOUNT).isEmpty() && iconOf(star) == R.drawable.add_fav_grey_icon);
        // The tap added the channel to the history once.
        assertEquals(Arrays.asList(1L, 2L), server.history(ACCOUNT));
    }

    @Test
    public void radioPlaysAnHlsPlaylist() throws Exception {
        // The stream is given as the mp3 together with an m3u8 playlist, and the player must reach
        // the same loaded state as with the direct stream. This test runs as a guest.
        serveTestData("rock-radio.mp3", "rock-radio.m3u8");
        View root = openLink(1).getWindow().getDecorView();
        TextView note = (TextView) root.findViewById(R.id.note);
        waitFor(() -> note.getVisibility() == View.VISIBLE && root.findViewById(R.id.dots).getVisibility() == View.GONE);
        assertEquals(R.drawable.musical_note, shadowOf(note.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void videoStreamAndYoutubeVideoPlayers() throws Exception {
        // Channel 4 is a video stream, so the link opens PlayerActivity.
        Activity video = openLink(4);
        assertEquals(PlayerActivity.class, video.getClass());
        View root = video.getWindow().getDecorView();
        // Loaded and READY: the spinner and the dots are gone, and no failure note shows.
        waitFor(() -> root.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && root.findViewById(R.id.dots).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.note).getVisibility());
        // Related: the channels of its group that this player plays.
        assertTrue(texts(video).containsAll(Arrays.asList("World News", "News", "Sports Live")));
        assertFalse(texts(video).contains("Evening Show"));

        // Channel 6 is a YouTube video id, so the link opens YoutubeLivePlayerActivity.
        Activity live = openLink(6);
        assertEquals(YoutubeLivePlayerActivity.class, live.getClass());
        waitFor(() -> live.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(texts(live).containsAll(Arrays.asList("Morning News Show", "Evening Show")));
        assertFalse(texts(live).contains("World News"));
        // The YouTube player loaded the channel's video id.
        waitFor(() -> texts(live).contains("Video showferV0001"));
        // A related channel plays in place, with its own related list and no spinner.
        click(((RecyclerView) live.findViewById(R.id.channels)).getChildAt(1));
        waitFor(() -> live.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && texts(live).containsAll(Arrays.asList("Video showferV0003", "Evening Show", "Morning News Show")));
    }

    @Test
    public void playlistIsPagedThroughTheYoutubeDataApi() throws Exception {
        // A playlist of 25 videos: more than the 20 a page the app asks for.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/test-data.json"), "UTF-8")).getAsJsonObject();
        JsonArray items = data.getAsJsonArray("playlists").get(0).getAsJsonObject().getAsJsonArray("items");
        // Each pass copies item 0 under a distinct id and title; i runs from 5 to 25 and adds 21
        // items, which brings the playlist to 25.
        for (int i = 5; i <= 25; i++) {
            JsonObject item = items.get(0).getAsJsonObject().deepCopy();
            item.addProperty("videoId", "showferV01" + i);
            item.addProperty("title", "Song " + i);
            items.add(item);
        }
        // A new server built from the edited data replaces the old one, and both URLs move to it
        // so the YouTube Data API calls reach it too.
        server.stop();
        server = BackendServer.start(0, new StringReader(data.toString()));
        preferences.setBaseUrl(server.baseUrl());
        preferences.setYoutubeApiUrl(server.baseUrl());

        // Channel 7 is a YouTube playlist, so the link opens YoutubeDirectPlayerActivity.
        Activity player = openLink(7);
        assertEquals(YoutubeDirectPlayerActivity.class, player.getClass());
        RecyclerView list = (RecyclerView) player.findViewById(R.id.channels);
        // The first page; the first video is shown and played.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first video's title and date are shown alongside the list.
        assertTrue(texts(player).containsAll(Arrays.asList("First Song", "2 May 2016", "Second Song")));
        assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
        // Scrolling to the end asks for the second page, which holds the remaining 5 items: 20 + 5
        // = 25.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // This scroll binds the last row, so its title is among the texts.
        list.scrollToPosition(24);
        assertTrue(texts(player).contains("Song 25"));

        player.findViewById(R.id.share).performClick();
        assertEquals(player.getString(R.string.share_channel) + 7,
                shadowOf(player).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The player for each content type name; with none, the group decides. */
    @Test
    public void runPlayerUtilsPicksThePlayerByContentType() throws Exception {
        // A plain Activity is enough as the origin, because RunPlayerUtils starts its intent from
        // it and the shadow records that intent.
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // Each row holds a content type name as a JSON string literal (or null for none), a group
        // id and the expected activity; with no content type, group 3 gives the YouTube live
        // player, 2 the radio player and 4 the YouTube direct player.
        Object[][] cases = {
                {"\"audio stream direct link\"", 3, RadioPlayerActivity.class},
                {"\"video stream direct link\"", 2, PlayerActivity.class},
                {"\"filmon direct link\"", 2, PlayerActivity.class},
                {"\"youtube video id\"", 2, YoutubeLivePlayerActivity.class},
                {"\"youtube playlist id\"", 2, YoutubeDirectPlayerActivity.class},
                {"\"youtube channel id\"", 3, RadioPlayerActivity.class},
                {null, 3, YoutubeLivePlayerActivity.class},
                {null, 2, RadioPlayerActivity.class},
                {null, 4, YoutubeDirectPlayerActivity.class},
        };
        for (Object[] c : cases) {
            // For the first row this builds {"id": 9, "group_id": 3, "contentType": {"id": 1,
            // "name": "audio stream direct link"}}; a null row leaves out contentType entirely.
            ChannelModel channel = new Gson().fromJson("{\"id\": 9, \"group_id\": " + c[1]
                    + (c[0] == null ? "" : ", \"contentType\": {\"id\": 1, \"name\": " + c[0] + "}") + "}", ChannelModel.class);
            RunPlayerUtils.run(from, channel);
            Intent started = shadowOf(from).getNextStartedActivity();
            // The message names the case, for example "null in group 2", so a failure shows which
            // row broke.
            assertEquals(c[0] + " in group " + c[1], ((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            // The started intent also carries the channel under "CHANNEL_INTENT".
            assertEquals(channel, started.getSerializableExtra("CHANNEL_INTENT"));
        }
    }

    // --- helpers ---
}
