package u0

import android.util.Log

/** Logging. */
object b_2 {
    /** Logs message at debug level. */
    @JvmStatic
    fun a(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    /** Logs message at info level. */
    @JvmStatic
    fun f(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }
}
