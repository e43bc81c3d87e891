package w1

import java.util.concurrent.LinkedBlockingQueue

/** Makes message queues. */
object i_2 {
    /** A queue for up to capacity messages. */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: Int, mask: Int) = LinkedBlockingQueue<Any>(capacity)
}
