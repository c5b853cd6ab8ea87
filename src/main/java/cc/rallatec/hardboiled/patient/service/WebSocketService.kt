/*
 * Keeps one WebSocket connection open for bound callers and reports session events to a single
 * listener. Three countdown timers drive it: a reconnect timer that rebuilds the client while no
 * connection is up, a heartbeat timer that pings and resets the connection state when a ping goes
 * unanswered, and a repeating two-minute timer. Socket callbacks hand their state changes to the
 * coroutine scope, where the connected and heartbeatPending flags and the timers are updated. The
 * timers must be created in onCreate before any reset or start, since every use goes through
 * nullable references and would otherwise do nothing.
 */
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

import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.framing.Framedata
import org.java_websocket.framing.PingFrame
import org.java_websocket.framing.PongFrame
import org.java_websocket.handshake.ServerHandshake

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
        /**
         * Callers bind, cast the IBinder to LocalBinder, take the service from it and then set
         * listener on it.
         */
        fun getService(): WebSocketService = this@WebSocketService
    }

    private val binder = LocalBinder()
    /**
     * Replaced on every reconnect attempt and cleared by disconnect, so it is null before the
     * first attempt and after teardown.
     */
    private var client: SocketClient? = null
    private var reconnectTimer: CountDownTimer? = null
    private var heartbeatTimer: CountDownTimer? = null
    private var idleTimer: CountDownTimer? = null
    private var connected = false
    /**
     * Set when a ping is sent and cleared by any pong; if it is still set when the heartbeat timer
     * next finishes, the connection is treated as dead.
     */
    private var heartbeatPending = false
    private val scope = ScopeFactory.create()

    var listener: ServiceListener? = null

    inner class SocketClient(
        serverUri: URI,
        httpHeaders: Map<String, String>
    ) : WebSocketClient(serverUri, httpHeaders) {

        override fun onOpen(handshakedata: ServerHandshake) {
            SdkLog.debug("WebSocket 连接成功")
            // The flag and timer changes run in the scope rather than directly in the callback;
            // starting heartbeatTimer here arms the first ping ten seconds after opening.
            scope.launch {
                connected = true
                reconnectTimer?.cancel()
                heartbeatTimer?.start()
                // 未登录时断开连接
                if (UserSession.helper.token.isEmpty()) {
                    disconnect()
                } else {
                    listener?.onLoginRequired()
                }
            }
        }

        override fun onMessage(message: String) {
            // no-op
        }

        override fun onError(ex: Exception) {
            SdkLog.warn("WebSocket onError=${ex.message}")
            ex.printStackTrace()
        }

        override fun onClose(code: Int, reason: String, remote: Boolean) {
            SdkLog.debug("WebSocket 关闭 code=$code reason=$reason remote=$remote")
            // A close from either side lands here, which schedules a fresh attempt through the
            // reconnect timer.
            resetConnection()
        }

        override fun onMessage(bytes: ByteBuffer) {
            super.onMessage(bytes)
            // Decodes the buffer's whole backing array, then the cmd field picks the listener
            // callback; unknown cmd values and parse failures are ignored.
            val text = String(bytes.array())
            SdkLog.debug("WebSocket 收到的消息 onMessage: $text")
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

        protected override fun onSetSSLParameters(parameters: SSLParameters) {
            // On API levels below 24 the library's default SSL parameter setup is skipped and the
            // parameters are left as given.
            if (Build.VERSION.SDK_INT >= 24) {
                super.onSetSSLParameters(parameters)
            }
        }

        override fun onWebsocketPing(conn: WebSocket, frame: Framedata) {
            super.onWebsocketPing(conn, frame)
            // Answers each ping from the server with a pong built from the same frame.
            conn.sendFrame(PongFrame(frame as PingFrame))
        }

        override fun onWebsocketPong(conn: WebSocket, frame: Framedata) {
            super.onWebsocketPong(conn, frame)
            // Clearing the flag here is what keeps the heartbeat timer from resetting the
            // connection.
            heartbeatPending = false
            conn.sendFrame(frame)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope.launch {
            createTimers()
            resetConnection()
            idleTimer?.start()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private fun createTimers() {
        // 未连接时每 5 秒重连一次
        reconnectTimer = object : CountDownTimer(5000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                // no-op
            }

            // Fires five seconds after start; once connected is true the timer is not restarted,
            // ending the loop until resetConnection starts it again.
            override fun onFinish() {
                if (!connected) {
                    // The token is read from the session on each attempt, so a later change in the
                    // session token is sent on reconnect.
                    val headers = mutableMapOf(
                        "app-id-key" to "app_id_h",
                        "token-key" to UserSession.helper.token
                    )
                    try {
                        // Each attempt builds a new client and replaces the reference, and the
                        // previous client is closed first.
                        client?.close()
                        client = SocketClient(URI.create(System.getProperty("patient.ws.url") ?: "wss://srv.example:9999/ws"), headers)
                        // A value of 0 turns off the library's own lost-connection check, leaving
                        // liveness to the heartbeat timer.
                        client?.setConnectionLostTimeout(0)
                        client?.connect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Restarted whether or not connect threw, so a failing attempt is retried
                    // every five seconds.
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
                // Example: a ping sent at 10 s sets the flag; with no pong by 20 s this branch
                // runs, stopping the heartbeat and scheduling a new client for 25 s.
                if (heartbeatPending) {
                    SdkLog.debug("WebSocket 心跳超时")
                    // heartbeatTimer is not restarted on this path; onOpen starts it again after
                    // the next successful connect.
                    resetConnection()
                } else {
                    heartbeatPending = true
                    try {
                        client?.sendPing()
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
                // Runs whatever the connection state and restarts itself until onDestroy cancels
                // it.
                listener?.onAuthenticated()
                idleTimer?.start()
            }
        }
    }

    private fun resetConnection() {
        // Clearing heartbeatPending keeps a stale flag from failing the next connection's first
        // heartbeat.
        scope.launch {
            heartbeatTimer?.cancel()
            connected = false
            heartbeatPending = false
            reconnectTimer?.start()
        }
    }

    fun disconnect() {
        // Cancelling reconnectTimer first keeps a pending attempt from building a new client after
        // this teardown.
        reconnectTimer?.cancel()
        heartbeatTimer?.cancel()
        client?.close()
        client = null
    }

    override fun onDestroy() {
        // The scope is cancelled first so launches not yet run cannot start timers again after
        // they are cancelled below.
        scope.cancel()
        idleTimer?.cancel()
        disconnect()
        super.onDestroy()
    }
}
