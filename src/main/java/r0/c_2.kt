package r0

import android.os.Handler

/** The foreground check timer. */
object c_2 {
    /** The timer's handler. */
    @JvmField
    var b: Handler? = null

    /** Whether the timer's tick (message 771) is pending. */
    @JvmStatic
    fun c(): Boolean = synchronized(c_2::class.java) { b?.hasMessages(771) == true }
}
