/*
 * Tests LogRegistry.plant: valid trees are appended in order and a new treeArray is published,
 * while a call holding null or the root tree throws and leaves both the array and the list
 * unchanged.
 */
package app.log

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test

class LogRegistryTest
{
    @Test
    fun plantAppendsAndPublishesSnapshot()
    {
        val before = LogRegistry.treeArray
        val a = LogTree()
        val b = LogTree()
        LogRegistry.plant(a, b)
        // A new array is published rather than the old one filled, so a reader holding before
        // keeps its own unchanged view.
        assertNotSame(before, LogRegistry.treeArray)
        assertEquals(before.toList() + listOf(a, b), LogRegistry.treeArray.toList())
    }

    @Test
    fun nullOrRootTreeRefusesTheWholeCall()
    {
        val before = LogRegistry.treeArray.toList()
        @Suppress("UNCHECKED_CAST")
        val withNull = arrayOf(LogTree(), null) as Array<LogTree>
        val e = assertThrows(IllegalArgumentException::class.java) { LogRegistry.plant(*withNull) }
        assertEquals("trees contained null", e.message)
        val f = assertThrows(IllegalArgumentException::class.java) { LogRegistry.plant(LogTree(), LogRegistry.rootTree) }
        assertEquals("Cannot plant Timber into itself.", f.message)
        // The valid LogTree given before the null is not added either, so the whole call is
        // checked before any tree is added.
        assertEquals(before, LogRegistry.treeArray.toList())
        assertEquals(before, LogRegistry.trees)
    }
}
