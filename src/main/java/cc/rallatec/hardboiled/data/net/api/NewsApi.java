/*
 * Single Retrofit endpoint that fetches the main news list with a bodyless POST and emits it as a
 * Result array.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.net.model.result.MainNewsResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface NewsApi {
    @POST("/news/main")
    Observable<Result<MainNewsResult[]>> getMainNews();
}
