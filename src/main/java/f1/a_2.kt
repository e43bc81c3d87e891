package f1

/** The marker a suspending method returns when it will resume its continuation later. */
enum class a_2 { COROUTINE_SUSPENDED }
