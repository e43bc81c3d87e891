package n0

/** A marker object: the session manager's target and a channel's task queue. */
class TaskQueue(@JvmField val kind: Int)
