package analytics

/** A session listener. */
interface SessionListener {
    /** A session is about to end: the id is still the old one. */
    fun onSessionEnd(sessionId: String?, startTime: Long)

    /** A new session started, after one that lasted duration ms by the foreground count. */
    fun onSessionStart(sessionId: String?, startTime: Long, endTime: Long, duration: Long)
}
