/*
 * Resumes SessionManager.initSession with this frame, which carries its state across suspensions.
 */
package I

import analytics.SessionManager
import kotlin.coroutines.Continuation

/** The frame of SessionManager.initSession. */
class InitSessionFrame(private val manager: SessionManager, completion: Continuation<Any?>) : SuspendFrame(completion) {

    override fun invokeMethod(): Any? = manager.initSession(this)
}
