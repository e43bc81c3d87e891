// Stand-in for the engine that carries channel messages (a host): a loopback messenger that hands a
// message sent on a channel to the handler set on that channel in the same messenger, and the answer
// to the sender's reply; with no handler, the reply gets null. Handlers run on the sender's thread.
package stubs

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

/** A loopback messenger. */
class LoopbackMessenger : U0.f_2 {

    private val handlers = ConcurrentHashMap<String?, A0.e_2>()

    override fun h(channel: String?, message: ByteBuffer?, reply: U0.a_2?) {
        val handler = handlers[channel]
        if (handler == null) reply?.a(null) else handler.a(message, reply)
    }

    override fun o(channel: String?, handler: A0.e_2?, taskQueue: n0.a_2?) = p(channel, handler)

    override fun p(channel: String?, handler: A0.e_2?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}
