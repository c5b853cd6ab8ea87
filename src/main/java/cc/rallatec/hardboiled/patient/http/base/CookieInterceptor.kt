/*
 * Adds the session's access token as a Cookie header to each outgoing request. When the token is
 * empty, the original request passes through untouched.
 */
package cc.rallatec.hardboiled.patient.http.base

import okhttp3.Interceptor
import okhttp3.Response
import app.support.UserSession

class CookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var access_token = UserSession.helper.token
        if (access_token.isEmpty())
            return chain.proceed(chain.request())
        val cookieToSet = "h_access_token=${access_token}"

        // addHeader appends rather than replaces, so any existing Cookie header stays.
        val reqRebuild = chain.request().newBuilder().addHeader("Cookie", cookieToSet).build()
        val response = chain.proceed(reqRebuild)
        return response
    }

}
