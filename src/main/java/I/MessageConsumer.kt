package I

/** The consumer of an actor's messages. */
fun interface MessageConsumer {
    fun consume(message: Any?)
}
