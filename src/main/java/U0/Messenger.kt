package U0

import java.nio.ByteBuffer

/** Carries messages between channels. */
interface Messenger {
    /** Sends message on channel; the answer goes to reply. */
    fun send(channel: String?, message: ByteBuffer?, reply: ChannelReply?)

    /** Sets the handler of channel, run through taskQueue; null removes it. */
    fun setMessageHandler(channel: String?, handler: A0.e_2?, taskQueue: n0.TaskQueue?)

    /** Sets the handler of channel; null removes it. */
    fun setMessageHandler(channel: String?, handler: A0.e_2?)
}
