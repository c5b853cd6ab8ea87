/*
 * Retrofit endpoints that send chat messages: images and audio go as multipart uploads and text as
 * a JSON body, each answering with its own Result type.
 */
package cc.rallatec.hardboiled.data.net.api;

import cc.rallatec.hardboiled.data.net.model.request.TextMessageRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.SendChatImageResult;
import cc.rallatec.hardboiled.data.net.model.result.TextMessageResult;
import cc.rallatec.hardboiled.data.net.model.result.VoiceMessageResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface MessageApi {
    @Multipart
    @POST("/v1/message/img")
    Observable<Result<SendChatImageResult>> sendImageMsg(@Part MultipartBody.Part img,
                                                         @PartMap Map<String, RequestBody> bodies);

    @Multipart
    @POST("/v1/message/audio")
    Observable<Result<VoiceMessageResult>> sendVoiceMsg(@Part MultipartBody.Part audio,
                                                        @PartMap Map<String, RequestBody> bodies);

    @POST("/v1/message/text")
    Observable<Result<TextMessageResult>> sendTextMsg(@Body TextMessageRequest request);
}
