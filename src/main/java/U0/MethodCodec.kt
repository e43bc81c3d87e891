package U0

import java.nio.ByteBuffer

/** The method codec: calls, and reply envelopes ([result] on success, [code, message, details] on error). */
interface MethodCodec {
    /** Encodes call. */
    fun encodeMethodCall(call: A0.e_2): ByteBuffer

    /** Decodes a call. */
    fun decodeMethodCall(message: ByteBuffer?): A0.e_2

    /** Encodes envelope. */
    fun encodeEnvelope(envelope: List<*>): ByteBuffer

    /** Decodes an envelope. */
    fun decodeEnvelope(message: ByteBuffer?): List<*>
}
