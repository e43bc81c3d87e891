/*
 * Turns any Serializable value, null included, into Java serialization bytes wrapped in a buffer,
 * and reads such bytes back into an object.
 */
package U0

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer

/** The message codec: values as Java serialization bytes. */
open class MessageCodec {

    /** Encodes message. */
    fun encodeMessage(message: Serializable?): ByteBuffer {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(message) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    /** Decodes message, null giving null. */
    fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining())
        // Reads through a duplicate so the caller's buffer keeps its position; only the bytes from
        // position to limit are read.
        message.duplicate().get(bytes)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }
}
