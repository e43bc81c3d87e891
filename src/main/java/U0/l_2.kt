package U0

import java.nio.ByteBuffer

/** The method codec: calls, and reply envelopes ([result] on success, [code, message, details] on error). */
interface l_2 {
    /** Encodes call. */
    fun b(call: A0.e_2): ByteBuffer

    /** Decodes a call. */
    fun d(message: ByteBuffer?): A0.e_2

    /** Encodes envelope. */
    fun e(envelope: List<*>): ByteBuffer

    /** Decodes an envelope. */
    fun f(message: ByteBuffer?): List<*>
}
