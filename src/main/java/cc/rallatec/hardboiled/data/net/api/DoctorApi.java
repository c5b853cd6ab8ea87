/*
 * Retrofit endpoints for doctor accounts: login, single and batch lookup, and listing all doctors,
 * each emitting one Result-wrapped response through an RxJava Observable.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.data.net.model.request.LoginRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.User;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DoctorApi {
    @POST("/v1/doctor/login")
    Observable<Result<User>> login(@Body LoginRequest request);

    @GET("/v1/doctor/search/uid")
    Observable<Result<Doctor>> searchDoctorById(@Query("uid") String id);

    @GET("/v1/doctor/doctors")
    Observable<Result<Doctor[]>> getAllDoctors();

    /**
     * Retrofit adds one uids query parameter per array element, so two ids are sent as
     * uids=a&uids=b.
     */
    @GET("/v1/doctor/search/batch")
    Observable<Result<Doctor[]>> searchDoctorsByIds(@Query("uids") String[] ids);
}
