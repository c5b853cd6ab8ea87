/*
 * Writes debug, info and warn messages under the tag "sdk". One shared switch, also visible to
 * Java as a static field, silences all three.
 */
package app.support

import android.util.Log

abstract class SdkLog {

    companion object {

        @JvmField
        var enabled: Boolean = true

        @JvmStatic
        fun debug(message: String) {
            if (!enabled) return
            Log.d("sdk", message)
        }

        fun info(message: String) {
            if (!enabled) return
            Log.i("sdk", message)
        }

        fun warn(message: String) {
            if (!enabled) return
            Log.w("sdk", message)
        }
    }
}
