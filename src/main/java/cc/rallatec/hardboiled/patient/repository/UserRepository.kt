/*
 * Wraps each patient-API call in a cold Flow that, once collected, sends the request, turns
 * failures into Errors.NetworkError and emits the response body. Every method repeats the same
 * status handling. A 401 first posts null on the EVENT_LOGOUT bus and throws with a localized
 * message. Any other failure prefers the code and message that parseError reads from the error
 * body over the HTTP ones. Success emits body() as is. All methods share one lazily created
 * PatientApi. Nothing reaches the network until a flow is collected, and each collection sends a
 * new request.
 */
package cc.rallatec.hardboiled.patient.repository

import api.ApiClient
import api.PatientApi
import base.BaseRepository
import app.support.SdkLog
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.LoginRequest
import cc.rallatec.hardboiled.patient.http.request.UpdateAvatarRequest
import cc.rallatec.hardboiled.patient.http.request.UpdateNicknameRequest
import cc.rallatec.hardboiled.patient.http.request.UploadUserFileRequest
import cc.rallatec.hardboiled.patient.http.response.Login
import cc.rallatec.hardboiled.patient.http.response.QueryMyInfo
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

class UserRepository : BaseRepository(){
    /**
     * Created on the first requireApi call, which happens at the first collection of any flow
     * here, then reused by all methods; Kotlin's lazy is synchronized by default, so concurrent
     * first collections get one instance.
     */
    private val apiLazy by lazy { ApiClient.getPatientApi() }
    private fun requireApi(): PatientApi = apiLazy
suspend fun fetchUserById( uid: Int ): Flow<QueryUserFile?> = flow {
val res = requireApi().fetchUserById(uid)
val code = res.code()
val message = res.message()
// Checked before isSuccessful because a 401 is also unsuccessful; if this check came later, the
// error-body branch would throw first, the logout event would never fire and the message would not
// come from the string resource.
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	// Subscribers to EVENT_LOGOUT receive a null payload, so only the event itself carries
	// meaning; the throw below still runs, so the collector sees the error too.
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	// errorBody() may be null, in which case a null stream is passed to parseError.
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	// A parsed body wins: an HTTP 400 whose body parses to code 1002 throws NetworkError(1002,
	// body message), not NetworkError(400, ...).
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	// Reached only when parseError returns null; the HTTP status and reason phrase are used
	// instead.
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

// body() can be null for a successful response with no content, so collectors must accept a null
// emission.
emit(res.body())
}
suspend fun sendVerificationCode( phone: String ): Flow<Any?> {
	// The timestamp and signature are computed when this function is called, not when the flow is
	// collected, so collecting the returned flow again resends the same timestamp and signature.
	val  timestamp = System.currentTimeMillis()
	// For phone 123 and timestamp 42, the signed text is phone:123:timestamp:42.
	val content = "phone:${phone}:timestamp:${timestamp}"
	val secret = "HMAC_SECRET_PLACEHOLDER"
	// request signature: lowercase hex HMAC-SHA256 over phone and timestamp
	val sig = EncryptUtils.encryptHmacSHA256ToString(content, secret)
			.lowercase(Locale.ROOT)
return flow {
// timestamp.toString() gives the same decimal text that was embedded in content, so the value sent
// matches the value signed.
val res = requireApi().sendVerificationCode(phone, timestamp.toString(), sig)
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
}
/**
 * Same status handling as above; the body type is Any?, so callers must cast what is emitted.
 */
suspend fun fetchCurrentUser( ): Flow<Any?> = flow {
val res = requireApi().fetchCurrentUser()
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
suspend fun login( phone: String, code: String ): Flow<Login?> = flow {
val res = requireApi().login(LoginRequest(phone = phone, code = code))
// From here on, code is the HTTP status and shadows the verification-code parameter, which was
// already placed in LoginRequest above.
val code = res.code()
val message = res.message()
// A 401 from login itself also posts EVENT_LOGOUT and throws, like any other call.
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
/**
 * Emits the body untyped, as fetchCurrentUser does.
 */
suspend fun fetchPatientInfo( ): Flow<Any?> = flow {
val res = requireApi().fetchPatientInfo()
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
/**
 * Unlike most methods here, the emitted body is typed, as QueryMyInfo.
 */
suspend fun fetchPatientList( ): Flow<QueryMyInfo?> = flow {
val res = requireApi().fetchPatientList()
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
/**
 * Wraps url in UpdateAvatarRequest; the response body is emitted untyped.
 */
suspend fun updateAvatar( url: String ): Flow<Any?> = flow {
val res = requireApi().updateAvatar(UpdateAvatarRequest(url = url))
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
/**
 * Wraps nickname in UpdateNicknameRequest; failures follow the same 401 and error-body rules.
 */
suspend fun updateNickname( nickname: String ): Flow<Any?> = flow {
val res = requireApi().updateNickname(UpdateNicknameRequest(nickname = nickname))
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

emit(res.body())
}
/**
 * Takes fifteen positional parameters, many of them Int, so callers should use named arguments to
 * avoid silently swapping values such as height and weight.
 */
suspend fun uploadUserFile( bear: Int, birthday: Int, disease: String, drink: Int, height: Int, married: Int, medicine: String, morningWood: Int, name: String, sexualLife: Int, smoke: Int, startTime: Int, trauma: String, weight: Int, woodStatus: Int ): Flow<Any?> = flow {
// Maps each camelCase parameter one to one onto the request's snake_case field; a new field needs
// both a parameter and an argument here.
val res = requireApi().uploadUserFile(UploadUserFileRequest(bear = bear, birthday = birthday, disease = disease, drink = drink, height = height, married = married, medicine = medicine, morning_wood = morningWood, name = name, sexual_life = sexualLife, smoke = smoke, start_time = startTime, trauma = trauma, weight = weight, wood_status = woodStatus))
val code = res.code()
val message = res.message()
if (code == 401) {
	SdkLog.debug("code=401 登录已过期")
	LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
	throw Errors.NetworkError(code, StringUtils.getString(cc.rallatec.hardboiled.patient.R.string.error_code_401))
}
if (!res.isSuccessful) {
	val stream = res.errorBody()?.byteStream()
	val errBody = parseError(stream)
	errBody?.let { body ->
		SdkLog.debug("networkError code=${body.code} msg=${body.message}")
		throw Errors.NetworkError(body.code, body.message)
	}
	SdkLog.debug("networkError code=$code msg=$message")
	throw Errors.NetworkError(code, message)
}

// Emits the untyped response body, which is null when the server sends none.
emit(res.body())
}
}
