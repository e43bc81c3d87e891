package r0

import android.os.Handler

/** The foreground check timer. */
object ForegroundTimer {
    /** The timer's handler. */
    @JvmField
    var handler: Handler? = null

    /** Whether the timer's tick (message 771) is pending. */
    @JvmStatic
    fun isTickPending(): Boolean = synchronized(ForegroundTimer::class.java) { handler?.hasMessages(771) == true }
}
