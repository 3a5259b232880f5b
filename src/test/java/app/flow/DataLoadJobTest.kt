/*
 * Tests that DataLoadJob reads the value stored under a key in the context's preference file and
 * returns it as the type of its kind: 0 a Boolean, 1 a Double, 2 a Long, 3 a String. Each test
 * first writes a serialized HashMap to the store's file, then runs the job blocking on the test
 * thread.
 */
package app.flow

import java.io.ObjectOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLoadJobTest
{
    private val context = RuntimeEnvironment.getApplication()

    private fun store(values: HashMap<String, Any?>)
    {
        ObjectOutputStream(DataStores.forContext(context).dataStore.file.outputStream()).use { it.writeObject(values) }
    }

    // The fallback goes into Settings; for kind 1 it is the answer when the key is missing, as
    // reading "absent" gives 9.0 below.
    private fun read(key: String, kind: Int, fallback: Double? = null): Any? =
        runBlocking { DataLoadJob(key, Settings(context, fallback), kind).invoke(this) }

    @Test
    fun eachKindReadsItsTypeAsStored()
    {
        store(hashMapOf("b" to true, "d" to 2.5, "l" to 7L, "s" to "text"))
        assertEquals(true, read("b", 0))
        assertEquals(2.5, read("d", 1, 9.0))
        assertEquals(9.0, read("absent", 1, 9.0))
        assertEquals(7L, read("l", 2))
        assertEquals("text", read("s", 3))
    }

    @Test
    fun storedValueOfAnotherTypeThrows()
    {
        store(hashMapOf("s" to "text"))
        // A stored String read as kind 0 or 1 throws instead of falling back, so a wrongly typed
        // entry is not silently replaced.
        assertThrows(ClassCastException::class.java) { read("s", 0) }
        assertThrows(ClassCastException::class.java) { read("s", 1, 9.0) }
    }
}
