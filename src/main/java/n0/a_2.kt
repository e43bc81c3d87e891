package n0

/** A marker object: the session manager's target and a channel's task queue. */
class a_2(@JvmField val kind: Int)
