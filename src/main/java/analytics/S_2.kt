package analytics

/** A session listener. */
interface S_2 {
    /** A session is about to end: the id is still the old one. */
    fun b(sessionId: String?, startTime: Long)

    /** A new session started, after one that lasted duration ms by the foreground count. */
    fun c(sessionId: String?, startTime: Long, endTime: Long, duration: Long)
}
