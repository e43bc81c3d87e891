package w0

import analytics.SessionManager

/** Holds the shared settings. */
object Settings {
    /** The shared settings: target the app context, value the app key, key the process name. */
    @JvmField
    val shared = SessionManager(9).apply { key = android.app.Application.getProcessName() }
}
