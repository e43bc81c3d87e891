package u1

/** A deferred: a job completed with its value. */
class l_2(active: Boolean) : Z_2(active)
