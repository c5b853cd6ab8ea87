/*
 * Retrofit endpoints for the friend list: fetch friend ids, send and accept a friend request, and
 * remove a friend, each action keyed by a uid.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.net.model.result.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface FriendsApi {
    @GET("/v1/friend")
    Observable<Result<String[]>> searchFriend();

    /**
     * The uid goes out as a form field rather than JSON, and the raw Result carries no declared
     * payload type.
     */
    @FormUrlEncoded
    @POST("/v1/friend")
    Observable<Result> addFriend(@Field("uid") String id);

    @FormUrlEncoded
    @POST("/v1/friend/agree")
    Observable<Result<Object>> agreeFriend(@Field("uid") String id);

    // DELETE with a form-encoded body needs hasBody declared explicitly
    @HTTP(method = "DELETE", path = "/v1/friend", hasBody = true)
    @FormUrlEncoded
    Observable<Result<Object>> deleteFriend(@Field("uid") String id);
}
