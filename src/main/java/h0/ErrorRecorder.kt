package h0

import java.io.Serializable
import java.util.HashMap

/** Takes errors and a target. */
interface ErrorRecorder {
    fun recordError(message: String?, extras: HashMap<*, *>?)

    fun setTarget(f: Serializable?)
}
