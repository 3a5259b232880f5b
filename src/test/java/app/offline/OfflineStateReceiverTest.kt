/*
 * Sends offline download state broadcasts through the application so the receiver in the manifest
 * handles them, then reads the region list in the second slot of MultiHolder.sInstance. Clearing
 * sInstance before each test makes every test start with no holder.
 */
package app.offline

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineStateReceiverTest
{
    @Before
    fun noHolderYet()
    {
        MultiHolder.sInstance = null
    }

    @Test
    fun startedAddsItsRegionAndEveryEndRemovesIt()
    {
        val one = Rect(0, 0, 1, 1)
        val two = Rect(0, 0, 2, 2)
        // started adds its region and progress changes nothing, while error, cancel and complete
        // each remove their region. The lists therefore run from [one] to [one, two] and back to
        // [].
        val lists = listOf("started" to one, "started" to two, "progress" to one, "error" to one, "cancel" to two,
            "started" to one, "complete" to one).map {
            broadcast(it.first, it.second)
            (MultiHolder.sInstance.second as ArrayList<*>).toList()
        }
        assertEquals(listOf(listOf(one), listOf(one, two), listOf(one, two), listOf(two), listOf(), listOf(one), listOf()), lists)
    }

    @Test
    fun missingRegionObjectEndsInFail()
    {
        // started with no region throws and leaves no holder.
        assertThrows(UnsupportedOperationException::class.java) { broadcast("started", null) }
        assertNull(MultiHolder.sInstance)
    }

    companion object
    {
        // delivers a state broadcast to the manifest's receiver, as Android does
        fun broadcast(state: String, region: Parcelable?)
        {
            // The state extra is the state name added to a fixed prefix, and the region is added
            // only when one is given.
            val intent = Intent("org.maplibre.android.plugins.offline")
                .putExtra("org.maplibre.android.plugins.offline.state", "org.maplibre.android.plugins.offline.state.$state")
            if(region != null)
            {
                intent.putExtra("org.maplibre.android.plugins.offline.download.object", region)
            }
            RuntimeEnvironment.getApplication().sendBroadcast(intent)
            // Idling runs the receiver before this method returns.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
