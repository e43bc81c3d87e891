package u1

/** The state of a job that has not completed: its completion handlers. */
class L_2 {
    /** The handlers to run on completion. */
    @JvmField
    val a = ArrayList<(Throwable?) -> Unit>()
}
