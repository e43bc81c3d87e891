/*
 * Carries method calls and reply envelopes as serialized lists; a call is a two-item list of
 * method and arguments, decoded into an e_2 of kind 16.
 */
package U0

import java.nio.ByteBuffer

/** The method codec through the message codec: a call travels as [method, arguments]. */
class SerializingMethodCodec : MessageCodec(), MethodCodec {

    override fun encodeMethodCall(call: A0.e_2): ByteBuffer = encodeMessage(arrayListOf(call.b, call.c))

    override fun decodeMethodCall(message: ByteBuffer?): A0.e_2 {
        val call = decodeMessage(message) as List<*>
        return A0.e_2(16, call[0], call[1])
    }

    /**
     * Copies into an ArrayList so the encoded value is a Serializable list whatever List type was
     * passed.
     */
    override fun encodeEnvelope(envelope: List<*>): ByteBuffer = encodeMessage(ArrayList(envelope))

    override fun decodeEnvelope(message: ByteBuffer?): List<*> = decodeMessage(message) as List<*>

    companion object {
        @JvmField
        val INSTANCE = SerializingMethodCodec()
    }
}
