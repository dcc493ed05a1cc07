/*
 * Wraps calls to the remote API in fire-and-forget methods. Each runs its request on a new thread,
 * handles the result on the Android main thread and reports it by posting an event on the injected
 * Otto bus instead of returning a value. Most requests are wrapped in a Runnable and passed to
 * runWithTokenCheck. For a logged-in user whose token has expired, that method first refreshes the
 * token, or logs in again with the stored credentials, before running the Runnable. The Runnable
 * reads the token from preferences only when it runs, so it picks up the renewed one. The token,
 * its expiry time and the logged-in flag live in ShowferPreferences and are shared by all methods.
 * Some results are also written to Realm through RealmOperation: favorite flags, the favorites
 * list, languages and countries.
 */
package tv.valrafen.showfer.network;

import android.util.Log;

import com.squareup.otto.Bus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.GroupModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.CategoriesLoadedEvent;
import tv.valrafen.showfer.events.CategoryLoadedEvent;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelLoadedEvent;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.events.FavoritesLoadedEvent;
import tv.valrafen.showfer.events.GroupLoadedEvent;
import tv.valrafen.showfer.events.GroupsLoadedEvent;
import tv.valrafen.showfer.events.HistoryLoadedEvent;
import tv.valrafen.showfer.events.LoginEvent;
import tv.valrafen.showfer.events.ProfileEvent;
import tv.valrafen.showfer.events.ReportLoadedEvent;
import tv.valrafen.showfer.events.UpdateCompletedEvent;
import tv.valrafen.showfer.network.Responses.ChannelsResponse;
import tv.valrafen.showfer.network.Responses.HistoryResponse;
import tv.valrafen.showfer.network.Responses.LoginResponse;
import tv.valrafen.showfer.network.Responses.StandartResponse;
import tv.valrafen.showfer.network.Responses.UserResponse;

/**
 * Every public method returns at once, so callers learn the outcome only from the event posted for
 * that request. Apart from the injected services, the only instance state is the favorites guard
 * flag.
 */
public class DataLoader {

    /**
     * Token lifetime in milliseconds: 3600 * 1000 = 3,600,000, one hour. Both login and
     * refreshToken store the current time plus this value as the expiry that runWithTokenCheck
     * compares against the clock.
     */
    private static final long TTL = 3600 * 1000;

    /**
     * The four injected fields stay null until the constructor's inject call runs, so no method
     * works on an instance before construction finishes.
     */
    @Inject
    Bus bus;

    @Inject
    ShowferPreferences preferences;

    @Inject
    RealmOperation realmOperation;

    @Inject
    ShowferApi showferApi;

    /**
     * Set when the favorites request actually starts and cleared in onNext, onError and
     * onCompleted, so getFavorites drops calls while a request is in flight.
     */
    private boolean isFavoritesLoading = false;

    public DataLoader(ShowferApp showferApp) {
        showferApp.getAppComponent().inject(this);
    }

    /**
     * Exchanges the current token for a new one and then runs the pending request. The new token
     * is taken from the Authorization response header, not from a response body.
     */
    private void refreshToken(String token, final Runnable runnable) {
        showferApi.refreshToken(token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // When the refresh fails, falls back to a full login with the stored account and
                // password and hands the same runnable on, so the request still runs if that login
                // succeeds. If the login also fails, login does not run the runnable; the request
                // is dropped after a failed LoginEvent.
                login(preferences.getAccount(), preferences.getUserPassword(), runnable);
            }

            @Override
            public void onNext(Response response) {
                // Every header named exactly Authorization (equals is case-sensitive) overwrites
                // the token and resets the expiry to now plus TTL. The header value is stored as
                // is, without the prefix removal that login applies.
                for (Header header : response.getHeaders()) {
                    if (header.getName().equals("Authorization")) {
                        preferences.setApiToken(header.getValue());
                        preferences.setTokenTime(new Date().getTime() + TTL);
                    }
                }
                // Runs the request even when no Authorization header was found. In that case the
                // old token and old expiry stay, so the next runWithTokenCheck tries to refresh
                // again.
                runnable.run();
            }
        });
    }

    /**
     * Logs in with the given credentials, stores token, expiry and the logged-in flag, and posts a
     * LoginEvent. Only on success does it run the runnable, and a null runnable just skips that
     * step.
     */
    public void login(String login, String pass, final Runnable runnable) {
        showferApi.loginIn(login, pass).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("LOGIN", e.getMessage());
                // Clearing the flag makes guarded calls such as addHistory and getFavorites log
                // and return until a login succeeds, and it stops runWithTokenCheck from
                // attempting refreshes.
                preferences.setLoginIn(false);
                bus.post(new LoginEvent(LoginEvent.Type.FALIDED));
            }

            @Override
            public void onNext(LoginResponse loginResponse) {
                Log.d("LOGIN", "SUCCESSFULLY");
                // Expiry is taken from the local clock when the response arrives; a response at t
                // ms gives an expiry of t + 3,600,000.
                preferences.setTokenTime(new Date().getTime() + TTL);
                // Strips the literal "Beaber " text from the returned token before storing it.
                // String.replace removes every occurrence, not only a leading one.
                preferences.setApiToken(loginResponse.getToken().replace("Beaber ", ""));
                preferences.setLoginIn(true);
                // The event is posted before the runnable runs, so LoginEvent subscribers see the
                // new state before the resumed request starts.
                bus.post(new LoginEvent(LoginEvent.Type.SUCCESSFULLY));
                if (runnable != null) runnable.run();
            }
        });
    }

    /**
     * Refreshes first only when the user is logged in and the stored expiry is earlier than now.
     * With an unexpired token, or when logged out, the runnable runs synchronously on the caller's
     * thread.
     */
    private void runWithTokenCheck(Runnable runnable) {
        // Read before the branch and used only for the refresh request; the runnable reads the
        // token again itself.
        String token = preferences.getApiToken();
        Long currentTime = new Date().getTime();
        if (preferences.isLoginIn()) {
            // With an expiry of 1,000 and a current time of 1,001 the token is refreshed. An
            // expiry equal to the current time is still treated as valid, because the test is
            // strictly less than.
            if (preferences.getTokenTime() < currentTime) {
                refreshToken(token, runnable);
            } else {
                runnable.run();
            }
        } else {
            // Logged-out users skip the refresh entirely, so requests that do not check the login
            // flag still run.
            runnable.run();
        }
    }

    /**
     * Records a channel view for a logged-in user and reports the result through
     * UpdateCompletedEvent. When logged out it only logs and posts nothing.
     */
    public void addHistory(final long channelId) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The token is read inside run, after any refresh has finished, so the request
                    // carries the renewed token.
                    showferApi.postHistory(channelId, preferences.getApiToken(), "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StandartResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                        }

                        @Override
                        public void onNext(StandartResponse standartResponse) {
                            bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Unboxes the model's id, so the model must have a non-null id.
     */
    public void addHistory(ChannelModel channelModel) {
       addHistory(channelModel.getId().longValue());
    }

    /**
     * Removes a channel from the server's favorites and clears the local flag only after the
     * server call succeeds. The event carries the same model, so subscribers can match it to the
     * request. When logged out it only logs and posts nothing.
     */
    public void deleteFavorites(final ChannelModel model) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showferApi.deleteFavorites(model.getId(), preferences.getApiToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StandartResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            bus.post(new ChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent.Type.ERROR, model));
                        }

                        @Override
                        public void onNext(StandartResponse aVoid) {
                            // The flag change sits in a transaction because Realm rejects writes
                            // to a managed object outside one. updateBulk then writes the model
                            // through the same Realm instance, so the instance is closed only
                            // after it returns.
                            Realm realm = realmOperation.getRealm();
                            realm.beginTransaction();
                            model.setIs_favorites(false);
                            realm.commitTransaction();
                            realmOperation.updateBulk(model, realm);
                            realm.close();
                            bus.post(new ChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent.Type.SUCCESSFULLY_DELETED, model));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Fetches one page of categories without the token check, so an expired token is sent as is. A
     * failure posts a null list.
     */
    public void getCategories(int page) {
        showferApi.getCategories(page, preferences.getApiToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CategoryModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                bus.post(new CategoriesLoadedEvent(null));
                e.printStackTrace();
            }

            @Override
            public void onNext(List<CategoryModel> categoryModels) {
                bus.post(new CategoriesLoadedEvent(categoryModels));
            }
        });
    }

    /**
     * Mirror of deleteFavorites: after the server succeeds it sets the local flag to true and
     * posts SUCCESSFULLY_ADDED. On failure it posts ERROR with the model.
     */
    public void addFavorites(final ChannelModel model) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showferApi.postFavorite(model.getId(), preferences.getApiToken(), "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StandartResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            bus.post(new ChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent.Type.ERROR, model));
                        }

                        @Override
                        public void onNext(StandartResponse aVoid) {
                            Realm realm = realmOperation.getRealm();
                            realm.beginTransaction();
                            model.setIs_favorites(true);
                            realm.commitTransaction();
                            realmOperation.updateBulk(model, realm);
                            realm.close();
                            bus.post(new ChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent.Type.SUCCESSFULLY_ADDED, model));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Chooses the history request by the group sentinel. ShowferApp.ALL_GROUPS selects the request
     * without a group argument, and any other value is passed on as the group.
     */
    public void getHistoryByGroup(int page, long type, String query) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            if (type == ShowferApp.ALL_GROUPS) {
                getHistory(page, query);
            } else {
                getHistory(page, type, query);
            }
        }
    }

    /**
     * History without a group filter. Both the success and failure events are tagged with
     * ALL_GROUPS and the query, so they carry the same tags as a getHistoryByGroup call for all
     * groups.
     */
    private void getHistory(final int page, final String query) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showferApi.getHistory(page, query, preferences.getApiToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HistoryResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            bus.post(new HistoryLoadedEvent(null, ShowferApp.ALL_GROUPS, query));
                        }

                        @Override
                        public void onNext(HistoryResponse historyResponse) {
                            bus.post(new HistoryLoadedEvent(historyResponse, ShowferApp.ALL_GROUPS, query));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Same as the other overload but filtered by the given group, whose id is also echoed in the
     * event on success and failure.
     */
    private void getHistory(final int page, final long type, final String query) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showferApi.getHistory(page, type, query, preferences.getApiToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HistoryResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            bus.post(new HistoryLoadedEvent(null, type, query));
                        }

                        @Override
                        public void onNext(HistoryResponse historyResponse) {
                            bus.post(new HistoryLoadedEvent(historyResponse, type, query));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Requests the trending list from the same endpoint as getChannels, with no group, category or
     * query. The sixth argument is set to 1, where getChannels passes 0. The event uses ALL_GROUPS
     * and an empty query, the same tags as an unfiltered getChannels call with an empty query.
     */
    public void getTrending(final int page) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.getChannels(page, "","", (byte) 0, "", (byte) 1, "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChannelsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        bus.post(new ChannelsLoadedEvent(ShowferApp.ALL_GROUPS, null, ""));
                    }

                    @Override
                    public void onNext(ChannelsResponse channelsResponse) {
                        bus.post(new ChannelsLoadedEvent(ShowferApp.ALL_GROUPS, channelsResponse, ""));
                        Log.e("API", "Get channels SUCCESSFULLY");
                    }
                });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Loads one category. Only an empty last argument is sent instead of a token, yet the call
     * still goes through the token check. A failure posts a null model and logs without a stack
     * trace.
     */
    public void getCategory(final long categoryId) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                showferApi.getCategory(categoryId, "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CategoryModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CATEGORY", "Load failed");
                        bus.post(new CategoryLoadedEvent(null));
                    }

                    @Override
                    public void onNext(CategoryModel categoryModel) {
                        bus.post(new CategoryLoadedEvent(categoryModel));
                    }
                });
            }
        };
        runWithTokenCheck(run);
    }

    /**
     * Requests are dropped with only a log line when logged out or while a load is running. No
     * event is posted in either case. A failed load posts a null list.
     */
    public void getFavorites(final String query) {
        if (!preferences.isLoginIn()) {
            Log.e("API", "User is not login-on");
        } else if (isFavoritesLoading) {
            Log.e("API", "Favorites are loading yet");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The guard is raised only when the request starts, which can be after an
                    // asynchronous token refresh has finished.
                    isFavoritesLoading = true;
                    showferApi.getFavorites(preferences.getApiToken(), query).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ChannelModel>>() {
                        @Override
                        public void onCompleted() {
                            // Cleared here as well as in onNext and onError, so any ending of the
                            // stream unblocks the next call.
                            isFavoritesLoading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("FAVORITES", "Load failed");
                            e.printStackTrace();
                            isFavoritesLoading = false;
                            bus.post(new FavoritesLoadedEvent(null));
                        }

                        @Override
                        public void onNext(List<ChannelModel> favorites) {
                            isFavoritesLoading = false;
                            // Deletes every ChannelModel row before storing the new list, not only
                            // the favorites. Channels cached earlier that are not in the returned
                            // list are gone afterwards.
                            Realm realm = realmOperation.getRealm();
                            realm.beginTransaction();
                            realm.delete(ChannelModel.class);
                            realm.commitTransaction();
                            realm.close();
                            // Each returned channel is marked as a favorite before the bulk
                            // upsert, so the stored rows carry the same flag that addFavorites and
                            // deleteFavorites maintain.
                            for (ChannelModel channel : favorites) {
                                channel.setIs_favorites(true);
                            }

                            realmOperation.updateBulkList(favorites);
                            bus.post(new FavoritesLoadedEvent(favorites));
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Loads a single channel with neither the token check nor a token. A failure posts a null
     * model.
     */
    public void getChannel(final long channelId) {
        showferApi.getChannel(channelId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChannelModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                bus.post(new ChannelLoadedEvent(null));
            }

            @Override
            public void onNext(ChannelModel channelModel) {
                bus.post(new ChannelLoadedEvent(channelModel));
                Log.e("API", "Get channel SUCCESSFULLY");
            }
        });
    }

    /**
     * Loads a page of channels filtered by group, category and search text. The sentinel ids
     * ShowferApp.ALL_GROUPS and ShowferApp.ALL_CATEGORIES are sent as empty strings.
     */
    public void getChannels(final int page, final int group_id, final int category_id, final boolean is_recursively, final String query) {
        // A query of exactly one character is dropped with a debug log and no event. Null, empty
        // and longer queries go through: "a" is dropped, "ab" is sent.
        if (query != null && query.length() == 1) {
            Log.d("Get Channels", "Query very short");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Group 5, category ShowferApp.ALL_CATEGORIES and is_recursively true are sent
                    // as "5", "" and 1.
                    showferApi.getChannels(page, group_id != ShowferApp.ALL_GROUPS ? String.valueOf(group_id) : "", category_id != ShowferApp.ALL_CATEGORIES ? String.valueOf(category_id) : "", is_recursively ? (byte) 1 : (byte) 0, query, (byte) 0, "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChannelsResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The event echoes group_id and query on both failure and success, so
                            // a subscriber can match the result to the request that produced it.
                            bus.post(new ChannelsLoadedEvent(group_id, null, query));
                        }

                        @Override
                        public void onNext(ChannelsResponse channelsResponse) {
                            bus.post(new ChannelsLoadedEvent(group_id, channelsResponse, query));
                            Log.e("API", "Get channels SUCCESSFULLY");
                        }
                    });
                }
            };
            runWithTokenCheck(runnable);
        }
    }

    /**
     * Loads one group through the token check, with unsubscription moved to the io scheduler. A
     * failure posts a null model without printing the stack trace.
     */
    public void getGroup(final long groupId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.getGroup(groupId, "").subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GroupModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("API", "Get group FAILED");
                        bus.post(new GroupLoadedEvent(null));
                    }

                    @Override
                    public void onNext(GroupModel groupModel) {
                        Log.e("API", "Get group SUCCESSFULLY");
                        bus.post(new GroupLoadedEvent(groupModel));
                    }
                });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Loads all groups with neither the token check nor a token. Here unsubscribeOn comes after
     * observeOn in the chain, whereas getGroup places it before.
     */
    public void getGroups() {
        showferApi.getGroups().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Subscriber<List<GroupModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("API", "Get groups FAILED");
                e.printStackTrace();
                bus.post(new GroupsLoadedEvent(null));
            }

            @Override
            public void onNext(List<GroupModel> groupModels) {
                Log.e("API", "Get groups SUCCESSFULLY");
                bus.post(new GroupsLoadedEvent(groupModels));
            }
        });
    }

    /**
     * A failure posts UpdateCompletedEvent with the FAILED status.
     */
    public void getLanguages() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.getLanguages(preferences.getApiToken())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<LanguageModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                            }

                            @Override
                            public void onNext(List<LanguageModel> languageModels) {
                                // copyToRealmOrUpdate upserts by primary key, so repeated loads
                                // replace rows rather than adding duplicates. A copy that fails
                                // cancels the transaction and ends in onError.
                                realmOperation.updateBulkList(languageModels);
                                // Posted only after the bulk write returns. The same
                                // UpdateCompletedEvent type is also posted by addHistory,
                                // getAllCountries and the update and order requests, so the event
                                // alone does not say which request finished.
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                            }
                        });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Same pattern as getLanguages: results are upserted into Realm, and success and failure post
     * the shared UpdateCompletedEvent.
     */
    public void getAllCountries(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.getAllCountries(preferences.getApiToken(), (byte) 1)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<CountryModel>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                        }

                        @Override
                        public void onNext(List<CountryModel> countryModels) {
                            realmOperation.updateBulkList(countryModels);
                            bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                        }
                    });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Sends the full list of language ids for the user and reports only through the shared
     * UpdateCompletedEvent. Nothing is written to Realm.
     */
    public void updateLanguagesForUser(final List<Integer> languagesId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.putUserLanguages(preferences.getApiToken(), languagesId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<StandartResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                            }

                            @Override
                            public void onNext(StandartResponse standartResponse) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                            }
                        });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Sends a new position for one favorite channel. Local Realm data is not changed here,
     * whatever the outcome.
     */
    public void putFavoritesOrder(final long channelId, final int order){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.putFavoritesOrder(channelId, preferences.getApiToken(), order)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<StandartResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                            }

                            @Override
                            public void onNext(StandartResponse standartResponse) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                            }
                        });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Counterpart of updateLanguagesForUser for location ids, reporting through the same shared
     * event.
     */
    public void updateLocationsForUser(final List<Integer> locationsId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.putUserLocations(preferences.getApiToken(), locationsId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<StandartResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.FAILED));
                            }

                            @Override
                            public void onNext(StandartResponse standartResponse) {
                                bus.post(new UpdateCompletedEvent(UpdateCompletedEvent.Status.SUCCESSFULLY));
                            }
                        });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Sends a text report with a rating. It reports through its own ReportLoadedEvent rather than
     * the shared update event.
     */
    public void postReport(final String text, final int rating) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.postReport(text, rating, preferences.getApiToken(), "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StandartResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bus.post(new ReportLoadedEvent(ReportLoadedEvent.Type.FAIL));
                    }

                    @Override
                    public void onNext(StandartResponse standartResponse) {
                        bus.post(new ReportLoadedEvent(ReportLoadedEvent.Type.SUCCESSFULLY));
                    }
                });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Fetches the user's locations and languages and posts both lists in a ProfileEvent.
     */
    public void getProfileInfo(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showferApi.getProfileInfo(preferences.getApiToken())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure posts empty lists rather than null, so subscribers can
                                // iterate the lists without a null check.
                                bus.post(new ProfileEvent(ProfileEvent.Type.FAIL, new ArrayList<>(), new ArrayList<>()));
                            }

                            @Override
                            public void onNext(UserResponse userResponse) {
                                bus.post(new ProfileEvent(ProfileEvent.Type.SUCCESSFULLY, userResponse.getLocations(), userResponse.getLanguages()));
                            }
                        });
            }
        };
        runWithTokenCheck(runnable);
    }

    /**
     * Pushes the locally selected languages and countries to the server as two independent
     * requests. Each posts its own UpdateCompletedEvent, so a listener receives two events in no
     * fixed order.
     */
    public void saveSettings(){
        // Guards against the injected preferences being absent and against a missing account; both
        // cases only log and post nothing.
        if (preferences == null) {
            Log.e("Loader", "Preferences null");
        } else if (preferences.getAccount() == null){
            Log.e("Loader", "Account null");
        } else {
            List<Integer> languagesId = new ArrayList<>();
            List<Integer> locationsId = new ArrayList<>();

            List<LanguageModel> selectedLanguages = preferences.getUserLanguages();
            List<CountryModel> selectedLocations = preferences.getUserCountries();

            // Converts each selected model's id to an int; languages with ids 3 and 7 become [3,
            // 7]. An empty selection still sends an empty list.
            for (LanguageModel language : selectedLanguages) {
                languagesId.add(language.getId().intValue());
            }
            for (CountryModel location : selectedLocations) {
                locationsId.add(location.getId().intValue());
            }
            updateLanguagesForUser(languagesId);
            updateLocationsForUser(locationsId);
        }
    }
}
