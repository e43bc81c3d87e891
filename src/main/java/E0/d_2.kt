package E0

import android.content.Context

/** Reads the app key. */
object d_2 {
    /** The app key of the shared settings, or null when none is set. */
    @JvmStatic
    fun f(context: Context?): String? = (w0.a_2.a.value as String?)?.ifEmpty { null }
}
