/*
 * Fetches one page of a YouTube playlist and reports it on the Otto bus. The request runs off the
 * main thread and the event is posted on the main thread. The constructor injects the fields
 * through the app component, so a loader is ready as soon as it is built. Subscribers tell success
 * from failure by whether the event carries a response.
 */
package tv.valrafen.showfer.network;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.events.YouTubePlayLIstItemsLoadedEvent;
import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;

/**
 * Loads YouTube playlist items and posts them on the bus as
 * YouTubePlayLIstItemsLoadedEvent (with null on error).
 */
public class YoutubeDataLoader {

    /**
     * Items requested per page, sent as maxResults.
     */
    private static final int PER_PAGE_DEFAULT = 20;
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    public static final long TTL = 1000 * 60 * 60;
    @Inject
    ShowferPreferences preferences;
    @Inject
    Bus bus;
    @Inject
    YoutubeApi youtubeApi;


    public YoutubeDataLoader(ShowferApp app) {
        // Injection happens in the constructor, so bus and youtubeApi are set before
        // getPlaylistItems can run.
        app.getAppComponent().inject(this);
    }

    public void getPlaylistItems(String playListId, String apiKey, String pageToken) {
        youtubeApi
                .getYouTubePlaylistItems("snippet",playListId,apiKey, PER_PAGE_DEFAULT, pageToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YouTubePlayListItemsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        bus.post(new YouTubePlayLIstItemsLoadedEvent(null));
                    }

                    @Override
                    public void onNext(YouTubePlayListItemsResponse youTubePlayListItemsResponse) {
                        // Only the first response is posted here. onCompleted posts nothing, so a
                        // subscriber sees exactly one event per call, whether it succeeds or
                        // fails.
                        bus.post(new YouTubePlayLIstItemsLoadedEvent(youTubePlayListItemsResponse));
                    }
                });
    }


}
