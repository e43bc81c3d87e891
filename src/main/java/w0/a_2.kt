package w0

import analytics.SessionManager

/** Holds the shared settings. */
object a_2 {
    /** The shared settings: target the app context, value the app key, key the process name. */
    @JvmField
    val a = SessionManager(9).apply { key = android.app.Application.getProcessName() }
}
