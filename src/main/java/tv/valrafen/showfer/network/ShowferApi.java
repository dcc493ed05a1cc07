/*
 * Declares the backend's REST endpoints as a Retrofit interface that returns RxJava Observables.
 * It covers browsing channels, categories, groups, languages and countries, plus login, token
 * refresh, and per-user favorites, history, reports, language and country settings and profile.
 * Authenticated calls carry the session token as the token query parameter, not as a header.
 */
package tv.valrafen.showfer.network;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.GroupModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.network.Responses.ChannelsResponse;
import tv.valrafen.showfer.network.Responses.HistoryResponse;
import tv.valrafen.showfer.network.Responses.LoginResponse;
import tv.valrafen.showfer.network.Responses.StandartResponse;
import tv.valrafen.showfer.network.Responses.UserResponse;

public interface ShowferApi {

    /**
     * Retrofit leaves query parameters whose value is null out of the URL, so a null groupId,
     * categoryId or searchQuery drops that filter. The byte flags are always sent as their decimal
     * value.
     */
    @GET("/channels")
    Observable<ChannelsResponse> getChannels(@Query("page") int page, @Query("group_id") String groupId,
                                             @Query("category_id") String categoryId, @Query("recursively") byte recursively,
                                             @Query("query") String searchQuery,
                                             @Query("is_trending") byte is_trending,
                                             @Query("token") String token);

    /**
     * This call and getGroups are the only ones here that send no token.
     */
    @GET("/channels/{id}")
    Observable<ChannelModel> getChannel(@Path("id") long id);

    @GET("/categories")
    Observable<List<CategoryModel>> getCategories(@Query("page") int page, @Query("token") String token);

    @GET("/categories/{id}")
    Observable<CategoryModel> getCategory(@Path("id") long id, @Query("token") String token);

    @GET("/groups")
    Observable<List<GroupModel>> getGroups();

    @GET("/groups/{id}")
    Observable<GroupModel> getGroup(@Path("id") long id, @Query("token") String token);

    @GET("/languages")
    Observable<List<LanguageModel>> getLanguages(@Query("token") String token);

    @GET("/countries")
    Observable<List<CountryModel>> getAllCountries(@Query("token") String token, @Query("all") byte all);

    /**
     * Login and password travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/auth/login")
    Observable<LoginResponse> loginIn(@Field("login") String login, @Field("password") String password);

    /**
     * The raw Retrofit Response is returned, so the caller must read the refreshed token out of it
     * itself.
     */
    @GET("/token/refresh")
    Observable<Response> refreshToken(@Query("token") String token);

    @GET("/users/favorites")
    Observable<List<ChannelModel>> getFavorites(@Query("token") String token,
                                                @Query("query") String query);

    /**
     * The channel ID goes in the path, and the given object is serialized by the configured
     * converter as the request body.
     */
    @POST("/users/favorites/{id}")
    Observable<StandartResponse> postFavorite(@Path("id") Long id,
                                              @Query("token") String token,
                                              @Body Object object);

    @DELETE("/users/favorites/{id}")
    Observable<StandartResponse> deleteFavorites(@Path("id") Long id,
                                                 @Query("token") String token);

    @POST("/users/history/{channelId}")
    Observable<StandartResponse> postHistory(@Path("channelId") Long channelId,
                                              @Query("token") String token,
                                              @Body Object object);
    /**
     * Two getHistory overloads share this path. This one omits group_id, while the next one always
     * sends it because a primitive long cannot be null.
     */
    @GET("/users/history/")
    Observable<HistoryResponse> getHistory(@Query("page") int page,
                                           @Query("query") String query,
                                           @Query("token") String token);
    @GET("/users/history/")
    Observable<HistoryResponse> getHistory(@Query("page") int page,
                                                @Query("group_id") long groupId,
                                                @Query("query") String query,
                                                @Query("token") String token);

    /**
     * The new position goes as a form field, while the channel ID stays in the path and the token
     * stays in the query.
     */
    @FormUrlEncoded
    @PUT("/users/favorites/{id}")
    Observable<StandartResponse> putFavoritesOrder(@Path("id") long id,
                                                   @Query("token") String token,
                                                   @Field("order") int order);

    /**
     * Comment and rating are sent in the query string, so the comment is URL-encoded into the URL,
     * alongside a separate body object.
     */
    @POST("/users/report")
    Observable<StandartResponse> postReport(@Query("comment") String comment,
                                              @Query("rating") int rating,
                                              @Query("token") String token,
                                              @Body Object object);

    /**
     * Each ID in the list becomes its own languages[] form field. For example, [3, 7] is sent as
     * two fields, with the brackets percent-encoded.
     */
    @FormUrlEncoded
    @PUT("/users/languages")
    Observable<StandartResponse> putUserLanguages(@Query("token") String token, @Field("languages[]") List<Integer> languages_ids);

    /**
     * Works the same way as the language list: each country ID becomes a separate countries[] form
     * field.
     */
    @FormUrlEncoded
    @PUT("/users/countries")
    Observable<StandartResponse> putUserLocations(@Query("token") String token, @Field("countries[]") List<Integer> countries_ids);

    @GET("/users/profile")
    Observable<UserResponse> getProfileInfo(@Query("token") String token);


}
