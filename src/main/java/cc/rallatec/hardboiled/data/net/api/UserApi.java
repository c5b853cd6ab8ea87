/*
 * Retrofit endpoints for the user account: phone-code request and login, logout, profile lookups,
 * nickname and head image changes, avatar download and feedback. Every call except
 * downloadAvatarWithUrl wraps its payload in Result, while the download hands back the raw body.
 * Login takes the same LoginRequest as DoctorApi but posts to the user path.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.model.Patient;
import cc.rallatec.hardboiled.data.net.model.request.FeedBackRequest;
import cc.rallatec.hardboiled.data.net.model.request.LoginRequest;
import cc.rallatec.hardboiled.data.net.model.request.UpdateNicknameRequest;
import cc.rallatec.hardboiled.data.net.model.request.VerificationCodeRequest;
import cc.rallatec.hardboiled.data.net.model.result.FeedBackResult;
import cc.rallatec.hardboiled.data.net.model.result.GetUserResult;
import cc.rallatec.hardboiled.data.net.model.result.LogoutResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.UpdateNicknameResult;
import cc.rallatec.hardboiled.data.net.model.result.UploadHeadImgResult;
import cc.rallatec.hardboiled.data.net.model.result.User;
import cc.rallatec.hardboiled.data.net.model.result.VerificationCodeResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {
    @POST("/v1/user/login")
    Observable<Result<User>> login(@Body LoginRequest request);

    @POST("/v1/user/phone_code")
    Observable<Result<VerificationCodeResult>> getVerificationCode(@Body VerificationCodeRequest request);

    @POST("/v1/user/logout")
    Observable<Result<LogoutResult>> logout();

    @GET("/v1/user/search/uid")
    Observable<Result<GetUserResult>> getUserById(@Query("uid") String uid);

    /**
     * Each array element becomes its own uids query parameter, repeated in array order.
     */
    @GET("/v1/user/search/batch")
    Observable<Result<Patient[]>> getUserGroupByIds(@Query("uids") String[] uids);

    @PUT("/v1/user/nickname")
    Observable<Result<UpdateNicknameResult>> updateNickname(@Body UpdateNicknameRequest request);

    /**
     * Only one part is sent, and its name and filename come from the MultipartBody.Part the caller
     * builds.
     */
    @Multipart
    @POST("/v1/user/headpic")
    Observable<Result<UploadHeadImgResult>> uploadHeadImg(@Part MultipartBody.Part file);

    @GET
    Observable<ResponseBody> downloadAvatarWithUrl(@Url String url);

    @POST("/v1/user/feedback")
    Observable<Result<FeedBackResult>> feedBack(@Body FeedBackRequest request);
}
