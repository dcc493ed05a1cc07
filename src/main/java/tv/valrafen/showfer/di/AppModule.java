/*
 * Supplies the objects AppComponent injects: an Otto event bus, a Gson, the Realm helper, the two
 * Retrofit service interfaces, the two data loaders, a preferences wrapper and the Mixpanel
 * helper. Every provider is @Singleton, so each runs at most once per component. ShowferApi and
 * YoutubeApi both come from getRestAdapter and differ only in the base URL taken from the
 * constructor's preferences.
 */
package tv.valrafen.showfer.di;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.helpers.RealmGsonHelper;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.ShowferApi;
import tv.valrafen.showfer.network.YoutubeApi;
import tv.valrafen.showfer.network.YoutubeDataLoader;

@dagger.Module
public class AppModule {

    private ShowferApp showferApp;
    private ShowferPreferences preferences;

    /**
     * This preferences instance is used only to read the base URLs. It is separate from the one
     * provideSharedPreferences returns.
     */
    public AppModule(ShowferApp app){
        showferApp = app;
        preferences = new ShowferPreferences(showferApp);
    }

    /**
     * ThreadEnforcer.MAIN makes Otto throw if register, unregister or post is called off the
     * Android main thread.
     */
    @Provides @Singleton
    Bus provideBus(){
        return new Bus(ThreadEnforcer.MAIN);
    }

    @Provides @Singleton
    Gson provideGson(){
        // This Gson is the one handed to injected classes. The REST adapters below use
        // RealmGsonHelper's Gson instead, so this date pattern does not apply to API responses.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    @Provides @Singleton
    RealmOperation provideRealmDifOperation(){
        return new RealmOperation(showferApp);
    }

    @Provides @Singleton
    ShowferApi provideShowferApi(){
        // The base URL is read once, when the singleton is first built, so a later change to the
        // stored URL does not reach this ShowferApi.
        RestAdapter restAdapter = getRestAdapter(preferences.getBaseUrl());
        return restAdapter.create(ShowferApi.class);
    }

    @Provides @Singleton
    YoutubeApi provideYoutubeApi(){
        RestAdapter restAdapter = getRestAdapter(preferences.getYoutubeApiUrl());
        return restAdapter.create(YoutubeApi.class);
    }

    @Provides @Singleton
    DataLoader provideDataLoader(){
        return new DataLoader(showferApp);
    }

    @Provides @Singleton
    YoutubeDataLoader provideYoutubeDataLoader(){
        return new YoutubeDataLoader(showferApp);
    }

    @Provides @Singleton
    ShowferPreferences provideSharedPreferences(){
        return new ShowferPreferences(showferApp);
    }

    @Provides @Singleton
    MixpanelTools provideMixpanelTools(){
        return new MixpanelTools(showferApp);
    }

    /**
     * Called once per service, so ShowferApi and YoutubeApi each get their own OkHttpClient with
     * identical settings.
     */
    private RestAdapter getRestAdapter(String baseUrl) {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {

            @Override
            public void intercept(RequestFacade request) {
                // Every request of both services carries this header, including the YouTube ones.
                request.addHeader("Client-Device", "Android");
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        // 60 * 1000 ms gives a 60-second read timeout. The connect timeout keeps OkHttp's default.
        okHttpClient.setReadTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(getEndpoint(baseUrl))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setConverter(new GsonConverter(RealmGsonHelper.getRealmGson()))
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Callers get the RetrofitError itself, with its status, response and
                        // message.
                        return cause;
                    }
                });

        return builder.build();
    }

    @NonNull
    private Endpoint getEndpoint(final String baseUrl) {
        // The anonymous Endpoint returns the captured URL on each getUrl call and null as its
        // name.
        return new Endpoint() {
            @Override
            public String getUrl() {
                return baseUrl;
            }

            @Override
            public String getName() {
                return null;
            }
        };
    }
}
