package g1

/** The continuation that the hand-written suspending methods take and resume. */
typealias b_2 = kotlin.coroutines.Continuation<Any?>
