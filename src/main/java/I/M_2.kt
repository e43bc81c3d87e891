package I

/** The consumer of an actor's messages. */
fun interface M_2 {
    fun a(message: Any?)
}
