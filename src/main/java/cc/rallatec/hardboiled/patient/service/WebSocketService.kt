package cc.rallatec.hardboiled.patient.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import app.support.SdkLog
import app.support.UserSession

import cc.rallatec.hardboiled.patient.bean.SocketMessage

import com.google.gson.Gson

import coroutine.ScopeFactory

import h5.b_2
import i5.c_2
import n5.f_2
import o5.h_2

import java.net.URI
import java.nio.ByteBuffer

import javax.net.ssl.SSLParameters

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WebSocketService : Service() {

    interface ServiceListener {
        fun onLoginRequired()
        fun onKicked()
        fun onAuthenticated()
    }

    inner class LocalBinder : Binder() {
        fun getService(): WebSocketService = this@WebSocketService
    }

    private val binder = LocalBinder()
    private var client: SocketClient? = null
    private var reconnectTimer: CountDownTimer? = null
    private var heartbeatTimer: CountDownTimer? = null
    private var idleTimer: CountDownTimer? = null
    private var connected = false
    private var heartbeatPending = false
    private val scope = ScopeFactory.create()

    var listener: ServiceListener? = null

    inner class SocketClient(
        serverUri: URI,
        httpHeaders: Map<String, String>
    ) : c_2(serverUri, httpHeaders) {

        override fun U(handshakedata: h_2) {
            SdkLog.debug("WebSocket 连接成功")
            scope.launch {
                connected = true
                reconnectTimer?.cancel()
                heartbeatTimer?.start()
                // 未登录时断开连接
                if (UserSession.token().isEmpty()) {
                    disconnect()
                } else {
                    listener?.onLoginRequired()
                }
            }
        }

        override fun S(message: String) {
            // no-op
        }

        override fun R(ex: Exception) {
            SdkLog.error("WebSocket onError=${ex.message}")
            ex.printStackTrace()
        }

        override fun O(code: Int, reason: String, remote: Boolean) {
            SdkLog.debug("WebSocket 关闭 code=$code reason=$reason remote=$remote")
            resetConnection()
        }

        override fun T(bytes: ByteBuffer) {
            super.T(bytes)
            // Decodes the whole backing array with the platform charset, ignoring the buffer's
            // position and limit.
            val text = String(bytes.array())
            SdkLog.debug("WebSocket 收到的消息 onMessage: $text")
            // Malformed JSON or an unknown cmd is ignored, so a bad frame never closes the
            // connection.
            try {
                val message = Gson().fromJson(text, SocketMessage::class.java)
                when (message.cmd) {
                    "app_id_h_d" -> {
                        listener?.onAuthenticated()
                    }
                    "app_id_h" -> listener?.onAuthenticated()
                    "app_id_c" -> listener?.onKicked()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        protected override fun V(parameters: SSLParameters) {
            // Below API 24 the base handling of these SSL parameters is skipped entirely.
            if (Build.VERSION.SDK_INT >= 24) {
                super.V(parameters)
            }
        }

        override fun f(conn: b_2, frame: f_2) {
            super.f(conn, frame)
            conn.o(n5.i(frame as n5.h_2))
        }

        override fun n(conn: b_2, frame: f_2) {
            super.n(conn, frame)
            // Any call to this override clears the pending flag, so the next heartbeat tick sends
            // a fresh heartbeat instead of resetting the connection.
            heartbeatPending = false
            conn.o(frame)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope.launch {
            val token = UserSession.token()
            // Timers must exist before resetConnection, which starts reconnectTimer, and before
            // idleTimer is started.
            createTimers(token)
            resetConnection()
            idleTimer?.start()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private fun createTimers(token: String) {
        // 未连接时每 5 秒重连一次
        reconnectTimer = object : CountDownTimer(5000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                // no-op
            }

            override fun onFinish() {
                // The timer restarts itself only while disconnected. Once connected, the chain
                // stops until resetConnection starts it again.
                if (!connected) {
                    // The token was captured when the timers were created in onCreate, so a later
                    // change in the session token is not sent on reconnect.
                    val headers = mutableMapOf(
                        "app-id-key" to "app_id_h",
                        "token-key" to token
                    )
                    try {
                        // Each attempt builds a new client and replaces the reference, and the
                        // previous client is not closed here.
                        client = SocketClient(URI.create("wss://srv.example:9999/ws"), headers)
                        client?.y(0)
                        client?.J()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    reconnectTimer?.start()
                }
            }
        }

        // 每 10 秒发送心跳，上一次心跳未回应则重置连接
        heartbeatTimer = object : CountDownTimer(10000, 10000) {
            override fun onTick(millisUntilFinished: Long) {
                // no-op
            }

            override fun onFinish() {
                // A flag still set here means no reply cleared it during the full 10 seconds since
                // the last send, so the connection is dropped and the reconnect cycle restarts.
                if (heartbeatPending) {
                    SdkLog.debug("WebSocket 心跳超时")
                    resetConnection()
                } else {
                    heartbeatPending = true
                    try {
                        client?.Y()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    heartbeatTimer?.start()
                }
            }
        }

        // 每 2 分钟通知一次监听方
        idleTimer = object : CountDownTimer(120000, 120000) {
            override fun onTick(millisUntilFinished: Long) {
                // no-op
            }

            override fun onFinish() {
                listener?.onAuthenticated()
                idleTimer?.start()
            }
        }
    }

    private fun resetConnection() {
        // Runs inside the scope like the other state changes, so callbacks and the timers update
        // connected, heartbeatPending and the timers in the same way.
        scope.launch {
            heartbeatTimer?.cancel()
            connected = false
            heartbeatPending = false
            reconnectTimer?.start()
        }
    }

    /**
     * Cancelling both timers stops any reconnect or heartbeat, so the service stays offline until
     * resetConnection runs again.
     */
    fun disconnect() {
        reconnectTimer?.cancel()
        heartbeatTimer?.cancel()
        client?.I()
        client = null
    }

    override fun onDestroy() {
        // The scope is cancelled first, so coroutines launched from late socket callbacks do not
        // restart timers during teardown.
        scope.cancel()
        idleTimer?.cancel()
        disconnect()
        super.onDestroy()
    }
}
