// Stand-in for the engine that carries channel messages (a host): a loopback messenger that hands a
// message sent on a channel to the handler set on that channel in the same messenger, and the answer
// to the sender's reply; with no handler, the reply gets null. Handlers run on the sender's thread.
package stubs

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

/** A loopback messenger. */
class LoopbackMessenger : U0.Messenger {

    private val handlers = ConcurrentHashMap<String?, A0.e_2>()

    override fun send(channel: String?, message: ByteBuffer?, reply: U0.ChannelReply?) {
        val handler = handlers[channel]
        if (handler == null) reply?.reply(null) else handler.onMessage(message, reply)
    }

    override fun setMessageHandler(channel: String?, handler: A0.e_2?, taskQueue: n0.TaskQueue?) =
        setMessageHandler(channel, handler)

    override fun setMessageHandler(channel: String?, handler: A0.e_2?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}
