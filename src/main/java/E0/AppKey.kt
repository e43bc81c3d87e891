package E0

import android.content.Context

/** Reads the app key. */
object AppKey {
    /** The app key of the shared settings, or null when none is set. */
    @JvmStatic
    fun get(context: Context?): String? = (w0.Settings.shared.value as String?)?.ifEmpty { null }
}
