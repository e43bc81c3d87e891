package U0

import analytics.SessionManager
import java.nio.ByteBuffer

/**
 * The reply on its way back to channel: kind 0 for the Reply in callback, kind 1 for the
 * T0.MethodResult in callback.
 */
class ChannelReply(@JvmField val kind: Int, @JvmField val channel: SessionManager, @JvmField val callback: Any?) {

    /** Takes the answer bytes; null when there was no handler. */
    fun reply(answer: ByteBuffer?) {
        when (kind) {
            0 -> (callback as Reply).reply((channel.key as MessageCodec).decodeMessage(answer))
            1 -> {
                val result = callback as T0.MethodResult
                if (answer == null) return result.notImplemented()
                val envelope = (channel.key as MethodCodec).decodeEnvelope(answer)
                if (envelope.size == 1) {
                    result.success(envelope[0])
                } else {
                    result.error(envelope[0] as String?, envelope[1] as String?, envelope[2])
                }
            }
        }
    }
}
