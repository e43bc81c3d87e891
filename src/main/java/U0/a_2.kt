package U0

import analytics.SessionManager
import java.nio.ByteBuffer

/** The reply on its way back to channel b: kind 0 for the c_2 in c, kind 1 for the T0.i_2 in c. */
class a_2(@JvmField val kind: Int, @JvmField val b: SessionManager, @JvmField val c: Any?) {

    /** Takes the answer bytes; null when there was no handler. */
    fun a(reply: ByteBuffer?) {
        when (kind) {
            0 -> (c as c_2).a((b.key as j_2).c(reply))
            1 -> {
                val result = c as T0.i_2
                if (reply == null) return result.c()
                val envelope = (b.key as l_2).f(reply)
                if (envelope.size == 1) {
                    result.a(envelope[0])
                } else {
                    result.b(envelope[0] as String?, envelope[1] as String?, envelope[2])
                }
            }
        }
    }
}
