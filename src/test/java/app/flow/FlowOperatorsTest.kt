/*
 * Tests three flow collectors: MappingFlow as a take-while, FilterRetryFlow with a flag as a
 * drop-while, and FilterRetryFlow with a coroutine context as a collector that emits inside that
 * context. Each sends values to a downstream collector that records what it gets in passed.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import storage.ValueCheck
import java.util.concurrent.CancellationException

class FlowOperatorsTest
{
    private val passed = ArrayList<Any?>()
    private val downstream = FlowCollector<Any?> { passed.add(it) }

    @Test
    fun takeWhileAbortsTheUpstreamAtTheFirstRejection()
    {
        val produced = ArrayList<Int>()
        val upstream = flow { for(i in 1..5) { produced.add(i); emit(i) } }
        var aborted = false
        runBlocking {
            try
            {
                // At 3 the check fails, so 3 is not passed on and the upstream is stopped with a
                // CancellationException; 4 and 5 are never produced.
                upstream.collect(MappingFlow(ValueCheck { (it as Int) < 3 }, downstream))
            }
            catch(e: CancellationException)
            {
                aborted = true
            }
        }
        assertTrue(aborted)
        assertEquals(listOf(1, 2), passed)
        assertEquals(listOf(1, 2, 3), produced)
    }

    @Test
    fun dropWhilePassesAllFromTheFirstFalse()
    {
        // Once 4 fails the check, every later value passes, so 2 gets through though it is below
        // 3.
        runBlocking { flowOf(1, 4, 2).collect(FilterRetryFlow(Ref.BooleanRef(), downstream, { (it as Int) < 3 })) }
        assertEquals(listOf(4, 2), passed)
    }

    @Test
    fun contextCollectorEmitsInsideTheGivenContext()
    {
        val inner = FlowCollector<Any?> { passed.add(it to currentCoroutineContext()[CoroutineName]?.name) }
        // runBlocking itself has no CoroutineName, so the name seen by inner can only come from
        // the context given to the collector.
        runBlocking { flowOf(1, 2).collect(FilterRetryFlow(inner, CoroutineName("emitter"))) }
        assertEquals(listOf(1 to "emitter", 2 to "emitter"), passed)
    }
}
