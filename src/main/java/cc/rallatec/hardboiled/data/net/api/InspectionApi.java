/*
 * Retrofit endpoints that read and write inspection data: IIEF5 and EHS scores, ED records, the
 * user case and the diagnosis. Reads use GET and new scores and records go out with POST. The case
 * and the diagnosis are replaced with PUT on the same path as their reads. Each call wraps its
 * payload in Result and emits through an RxJava Observable.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.data.model.IIEF5Score;
import cc.rallatec.hardboiled.data.net.model.request.UpdateDiagnoseRequest;
import cc.rallatec.hardboiled.data.net.model.request.UpdateUserCaseRequest;
import cc.rallatec.hardboiled.data.net.model.request.UploadEHSRequest;
import cc.rallatec.hardboiled.data.net.model.request.UploadEdRequest;
import cc.rallatec.hardboiled.data.net.model.request.UploadIIEF5Request;
import cc.rallatec.hardboiled.data.net.model.result.EdRecordResult;
import cc.rallatec.hardboiled.data.net.model.result.GetDiagnoseResult;
import cc.rallatec.hardboiled.data.net.model.result.GetUserCaseResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.UpdateDiagnoseResult;
import cc.rallatec.hardboiled.data.net.model.result.UpdateUsecaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface InspectionApi {
    @GET("/v1/inspection/iief5")
    Observable<Result<IIEF5Score[]>> getIIEF5();

    /**
     * Posting scores answers with an array of IIEF5Score, the same shape that getIIEF5 returns.
     */
    @POST("/v1/inspection/iief5")
    Observable<Result<IIEF5Score[]>> uploadIIEF5(@Body UploadIIEF5Request request);

    @GET("/v1/inspection/ehs")
    Observable<Result<EHSScore[]>> getEHS();

    /**
     * Unlike getEHS, the upload answers with a single EHSScore rather than an array.
     */
    @POST("/v1/inspection/ehs")
    Observable<Result<EHSScore>> uploadEHSRecord(@Body UploadEHSRequest record);

    @POST("/v1/inspection/edrecord")
    Observable<Result> uploadEdRecord(@Body UploadEdRequest request);

    /**
     * Because start is a primitive long it is always sent, so a caller passing zero produces
     * start=0.
     */
    @GET("/v1/inspection/edrecord")
    Observable<Result<EdRecordResult[]>> getEdRecord(@Query("start") long start);

    @GET("/v1/inspection/usecase")
    Observable<Result<GetUserCaseResult>> getUsecase();

    @PUT("/v1/inspection/usecase")
    Observable<Result<UpdateUsecaseResult>> updateUsecase(@Body UpdateUserCaseRequest request);

    @GET("/v1/inspection/diagnose")
    Observable<Result<GetDiagnoseResult>> getDiagnose();

    @PUT("/v1/inspection/diagnose")
    Observable<Result<UpdateDiagnoseResult>> updateDiagnose(@Body UpdateDiagnoseRequest request);
}
