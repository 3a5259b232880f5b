/*
 * The start: plays Android's part under Robolectric, sending a started, a progress and a complete
 * download broadcast for one region to the manifest's receiver and printing the list's size after
 * each. Run it with the README's start command; the test command leaves it out.
 */
package app.offline

import android.graphics.Rect
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineExample
{
    @Test
    fun run()
    {
        for(state in listOf("started", "progress", "complete"))
        {
            OfflineStateReceiverTest.broadcast(state, Rect(0, 0, 1, 1))
            println("after $state: ${(MultiHolder.sInstance.second as ArrayList<*>).size} downloads")
        }
    }
}
