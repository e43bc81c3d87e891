/*
 * Checks CombinedContext, a left-nested chain of context elements: lookup by key, removing a key,
 * folding, printing and equality.
 */
package coroutine.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {

    private class Key : CoroutineContext.Key<Element>

    private class Element(key: Key, private val name: String) : AbstractCoroutineContextElement(key) {
        override fun toString() = name
    }

    private val keyA = Key()
    private val keyB = Key()
    private val keyC = Key()
    private val a = Element(keyA, "a")
    private val b = Element(keyB, "b")
    private val c = Element(keyC, "c")
    /**
     * Holds a, then b, then c, with c as the outermost right element.
     */
    private val chain = CombinedContext(CombinedContext(a, b), c)

    @Test
    fun getFindsElementsAndTheNewestWins() {
        assertSame(a, chain[keyA])
        assertSame(b, chain[keyB])
        assertSame(c, chain[keyC])
        assertNull(CombinedContext(a, b)[keyC])
        val newer = Element(keyA, "a2")
        // When a key repeats, get returns the rightmost element, the one added last.
        assertSame(newer, CombinedContext(chain, newer)[keyA])
    }

    @Test
    fun minusKeyDropsOneElementAndUnwrapsASingleOne() {
        // Dropping the outermost element returns the left part itself; dropping an inner one
        // rebuilds the chain without it.
        assertSame(chain.left, chain.minusKey(keyC))
        assertEquals(CombinedContext(a, c), chain.minusKey(keyB))
        assertEquals(CombinedContext(b, c), chain.minusKey(keyA))
        // A two-element context losing one key reduces to the bare remaining element, and an
        // absent key leaves the chain as it is.
        assertSame(b, CombinedContext(a, b).minusKey(keyA))
        assertSame(chain, chain.minusKey(Key()))
    }

    @Test
    fun foldGoesOldestFirstAndToStringListsTheChain() {
        assertEquals("abc", chain.fold("") { acc, element -> acc + element })
        assertEquals("[a, b, c]", chain.toString())
    }

    @Test
    fun equalityIgnoresOrderButNotSize() {
        // Equality compares the held elements regardless of order, but a chain with fewer elements
        // differs whichever side it is on.
        assertEquals(chain, CombinedContext(CombinedContext(c, a), b))
        assertNotEquals(chain, CombinedContext(a, b))
        assertNotEquals(CombinedContext(a, b), chain)
    }
}
