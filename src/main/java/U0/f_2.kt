package U0

import java.nio.ByteBuffer

/** Carries messages between channels. */
interface f_2 {
    /** Sends message on channel; the answer goes to reply. */
    fun h(channel: String?, message: ByteBuffer?, reply: a_2?)

    /** Sets the handler of channel, run through taskQueue; null removes it. */
    fun o(channel: String?, handler: A0.e_2?, taskQueue: n0.a_2?)

    /** Sets the handler of channel; null removes it. */
    fun p(channel: String?, handler: A0.e_2?)
}
