/*
 * Keeps at most one MediaPlayer. play releases the previous one before building the next, so
 * starting a new message cuts the old one off.
 */
package app.support

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one voice message at a time from its URL. playingUrl is the message being played (empty
 * when none), so that a second tap on it stops it.
 */
object AudioPlayer {

    var playingUrl = ""

    private var player: MediaPlayer? = null

    /** Plays url; onDone runs when it has played to its end. */
    fun play(context: Context, url: String?, onDone: () -> Unit) {
        release()
        playingUrl = url ?: ""
        player = MediaPlayer().apply {
            setDataSource(context, Uri.parse(playingUrl))
            // prepareAsync returns at once, so playback starts only here, once preparation
            // finishes.
            setOnPreparedListener { it.start() }
            setOnCompletionListener {
                // Cleared before onDone runs, so the callback already sees nothing playing.
                playingUrl = ""
                onDone()
            }
            prepareAsync()
        }
    }

    /** Stops what is playing; playingUrl stays, so the caller can tell which message it was. */
    fun stop() = release()

    fun release() {
        // A released player cannot be used again, hence the reset to null.
        player?.release()
        player = null
    }
}
