/*
 * Sends one HTTP request over an OkHttp exchange and builds the response from what the server
 * returns. Headers are written first, then the body: right away, after a 100-continue handshake,
 * or left streaming for duplex bodies. A write failure is held in `failure` rather than thrown at
 * once, so the code can still try to read a response the server already sent. Informational codes
 * 100 and 103 are skipped by reading one more header block. The final response gets an opened
 * body, unless it is a WebSocket 101 upgrade, and Connection and 204/205 checks are applied to it.
 */
package app.http

import e5.buffer
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http2.ConnectionShutdownException
import r4.stripBody

class ServerCallInterceptor(
    private val forWebSocket: Boolean,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes this interceptor runs inside a RealInterceptorChain that already has an
        // exchange; otherwise it throws ClassCastException or NullPointerException.
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        val request = realChain.request()
        val requestBody = request.body
        val sentRequestMillis = System.currentTimeMillis()

        // True once responseHeadersStart() has been reported.
        var invokedProceedForRequest = false
        var responseBuilder: Response.Builder? = null
        var failure: IOException? = null
        try {
            exchange.writeRequestHeaders(request)
            if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                // With Expect: 100-continue, headers are flushed and headers are read before any
                // body byte is sent; a non-null builder here skips the body write entirely.
                if ("100-continue".equals(
                        request.header("Expect"),
                        ignoreCase = true,
                    )
                ) {
                    exchange.flushRequest()
                    responseBuilder = exchange.readResponseHeaders(true)
                    exchange.responseHeadersStart()
                    invokedProceedForRequest = true
                }

                if (responseBuilder == null) {
                    // A duplex body is only started here and is neither closed nor finished in
                    // this method, so the caller can keep writing while the response streams in.
                    if (requestBody.isDuplex()) {
                        exchange.flushRequest()
                        val bufferedRequestBody =
                            exchange.createRequestBody(request, true)
                                .buffer()
                        requestBody
                            .writeTo(bufferedRequestBody)
                    } else {
                        val bufferedRequestBody =
                            exchange.createRequestBody(request, false)
                                .buffer()
                        requestBody
                            .writeTo(bufferedRequestBody)
                        // Closing the sink completes a non-duplex body; the finishRequest call
                        // below depends on the body being complete.
                        bufferedRequestBody.close()
                    }
                } else {
                    exchange.noRequestBody()
                    // Only non-multiplexed connections stop taking new exchanges when the body is
                    // dropped; a multiplexed connection keeps serving its other streams.
                    if (!exchange.connection.isMultiplexed) {
                        exchange.noNewExchangesOnConnection()
                    }
                }
            } else {
                exchange.noRequestBody()
            }
        } catch (e: IOException) {
            failure = e
        }

        if (failure == null) {
            try {
                // Duplex bodies are excluded because their request side is still open at this
                // point.
                if (requestBody == null || !requestBody.isDuplex()) {
                    exchange.finishRequest()
                }
            } catch (e: IOException) {
                failure = e
            }
        }

        if (failure != null) {
            // A shutdown connection is rethrown at once, since no response can be read from it.
            if (failure is ConnectionShutdownException) {
                throw failure
            }

            // Any other write failure is rethrown unless the exchange recorded it; in that case
            // the code falls through and still tries to read the server's response.
            if (!exchange.hasFailure) {
                throw failure
            }
        }

        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (!invokedProceedForRequest) {
                    exchange.responseHeadersStart()
                    invokedProceedForRequest = true
                }
            }
            val builder = responseBuilder

            var response =
                builder
                    .request(request)
                    .handshake(exchange.connection.handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
            var code = response.code
            // For example, a code 100 leads to one more header read, and the response built from
            // that read replaces the first one.
            if (isInformationalCode(code, exchange)) {
                val secondBuilder = exchange.readResponseHeaders(false)!!
                if (!invokedProceedForRequest) {
                    exchange.responseHeadersStart()
                }

                response =
                    secondBuilder
                        .request(request)
                        .handshake(exchange.connection.handshake())
                        .sentRequestAtMillis(sentRequestMillis)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build()
                code = response.code
            }

            exchange.responseHeadersEnd(response)

            val finalResponse =
                if (forWebSocket && code == 101) {
                    // Upgraded connection: the response body is stripped.
                    response.stripBody()
                } else {
                    response.newBuilder().body(exchange.openResponseBody(response)).build()
                }

            // A Connection: close on either the request or the response marks the connection so it
            // carries no further exchanges.
            if ("close".equals(finalResponse.request.header("Connection"), ignoreCase = true) ||
                "close".equals(finalResponse.header("Connection"), ignoreCase = true)
            ) {
                exchange.noNewExchangesOnConnection()
            }

            // A 204 or 205 with a declared positive length is rejected. An unknown length of -1 or
            // a length of 0 passes.
            if (code == 204 || code == 205) {
                val body = finalResponse.body
                if (body.contentLength() > 0) {
                    throw ProtocolException("HTTP " + code + " had non-zero Content-Length: " + body.contentLength())
                }
            }

            return finalResponse
        } catch (e: IOException) {
            // When an earlier write failure exists, the read error is attached to it as
            // suppressed, so the first cause is the one thrown.
            val closeFailure = failure
            if (closeFailure != null) {
                closeFailure.addSuppressed(e)
                throw closeFailure
            }

            throw e
        }
    }

    // 100 Continue or 103 Early Hints: the real response follows.
    private fun isInformationalCode(
        code: Int,
        exchange: Exchange,
    ): Boolean = code == 100 || code == 103
}
