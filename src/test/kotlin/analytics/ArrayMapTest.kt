/*
 * Checks SessionManager's helpers over array map storage, where each key sits just before its
 * value: copying keys or values out, growing the array, the sub id and set equality.
 */
package analytics

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ArrayMapTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun toObjectArrayGivesKeysOrValuesAndResizeKeepsPairs() {
        val map = n.ArrayMapStorage()
        map.ensureCapacity(2)
        map.array[0] = "k1"; map.array[1] = 1; map.array[2] = "k2"; map.array[3] = 2
        map.size = 2
        val view = SessionManager(map)
        // Offset 0 picks the keys; a one-slot array is too small for two, so a new array of its
        // String component type is made.
        val keys = view.toObjectArray(arrayOfNulls<String>(1) as Array<Any?>, 0)
        assertSame(String::class.java, keys.javaClass.componentType)
        assertArrayEquals(arrayOf("k1", "k2"), keys)
        val larger = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(larger, view.toObjectArray(larger, 1))
        // Offset 1 picks the values 1 and 2 into the given array; the slot after the last gets
        // null and the last "x" stays.
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), larger)
        view.resize(4)
        assertEquals(8, map.array.size)
        assertEquals("k2", view.getSlot(1, 0))
        assertEquals(2, view.getSlot(1, 1))
    }

    @Test
    fun buildSubIdIsPaddedAndKept() {
        val manager = SessionManager(0)
        assertEquals("SUB42" + "0".repeat(27), manager.buildSubId(42))
        // The second call returns the id made by the first, 42 padded with zeros to 32 characters.
        assertEquals("SUB42" + "0".repeat(27), manager.buildSubId(7))
    }

    @Test
    fun setsEqualIgnoresOrderButNeedsASet() {
        assertTrue(SessionManager.setsEqual(setOf(1, 2, 3), setOf(3, 1, 2)))
        assertFalse(SessionManager.setsEqual(setOf(1, 2), listOf(1, 2)))
    }
}
