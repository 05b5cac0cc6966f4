/*
 * Declares the Retrofit endpoints the app calls asynchronously: each method queues a request and
 * hands the parsed body, or the raw Response for the POST actions, to the given Callback.
 */
package melsanix.singonline.restclient;

import java.util.List;

import melsanix.singonline.datamodel.Config;
import melsanix.singonline.datamodel.Video;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RequestInterface {

    /**
     * The category name fills the path segment, and the query asks for results sorted by views.
     */
    @GET("/categories/{category}?sortby=views")
    void getCategory(@Path("category") String category, Callback<List<Video>> response);

    @GET("/apps/app_303")
    void getConfig(Callback<Config> response);

    @POST("/items/{id}/view")
    void viewVideo(@Path("id") String videoId, Callback<Response> response);

    @POST("/items/{id}/like")
    void likeVideo(@Path("id") String videoId, Callback<Response> response);

    @POST("/items/{id}/share")
    void shareVideo(@Path("id") String videoId, Callback<Response> response);


}
