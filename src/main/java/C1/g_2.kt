package C1

/** A completion callback: gets the cause, or null. */
typealias g_2 = (Throwable?) -> Unit
