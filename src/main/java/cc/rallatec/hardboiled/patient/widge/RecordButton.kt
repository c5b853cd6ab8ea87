/*
 * Turns a press on this text view into a voice clip. ACTION_DOWN starts a MediaRecorder that
 * writes to a new cache file. ACTION_UP or ACTION_CANCEL tears the recorder down and then either
 * passes the file on or deletes it. recorder, file and startTime hold one recording at a time.
 * file also serves as the "recording is running" flag, so finish does nothing when start failed or
 * no press began.
 */
package cc.rallatec.hardboiled.patient.widge

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import cc.rallatec.hardboiled.patient.StringResources
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * Hold to talk: pressing starts recording the microphone into an .amr file in the app's cache,
 * releasing stops it and hands the file and the time held (ms) to the listener. A press shorter
 * than a second is dropped.
 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var listener: ((path: String, duration: Long) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L

    init {
        setText(StringResources.audio_record_press)
    }

    fun setOnFinishedRecordListener(listener: (path: String, duration: Long) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP -> finish(true)
            MotionEvent.ACTION_CANCEL -> finish(false)
        }
        // Returning true claims the gesture on ACTION_DOWN; without it the view would get no UP or
        // CANCEL and the recorder would never stop.
        return true
    }

    private fun start() {
        val output = File(context.cacheDir, "audio_${System.currentTimeMillis()}.amr")
        @Suppress("DEPRECATION")
        val created = MediaRecorder()
        // Any failure in setup or start releases the recorder and deletes the empty file, leaving
        // file null so the later release is ignored.
        recorder = try {
            created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(output.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            created.release()
            output.delete()
            return
        }
        file = output
        startTime = SystemClock.elapsedRealtime()
        isPressed = true
        setText(StringResources.audio_send_press)
    }

    private fun finish(send: Boolean) {
        val output = file ?: return
        // Measured before the recorder stops. Held 800 ms and released shows a toast and deletes
        // the file; held 1500 ms hands the path and 1500 to the listener; CANCEL deletes the file
        // without a toast.
        val duration = SystemClock.elapsedRealtime() - startTime
        // stop() can throw when almost nothing was recorded; runCatching keeps release() running
        // regardless.
        recorder?.run { runCatching { stop() }; release() }
        recorder = null
        file = null
        isPressed = false
        setText(StringResources.audio_record_press)
        if (send && duration < 1000) ToastUtils.showShort(StringResources.audio_time_short)
        if (send && duration >= 1000) listener?.invoke(output.path, duration) else output.delete()
    }
}
