package B

import java.util.concurrent.atomic.AtomicInteger

/** A counter starting at value. */
class m_2(value: Int) {
    @JvmField
    val a = AtomicInteger(value)
}
