package U0

/** Handles a message on a channel and answers it through reply. */
fun interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}
