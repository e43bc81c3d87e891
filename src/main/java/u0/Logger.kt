package u0

import android.util.Log

/** Logging. */
object Logger {
    /** Logs message at debug level. */
    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    /** Logs message at info level. */
    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }
}
