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
    fun startedAddsAnEntryAndEveryEndRemovesOne()
    {
        val sizes = listOf("started", "started", "progress", "error", "cancel", "started", "complete").map {
            broadcast(it)
            (MultiHolder.sInstance.second as ArrayList<*>).size
        }
        assertEquals(listOf(1, 2, 2, 1, 0, 1, 0), sizes)
    }

    @Test
    fun attachedRegionObjectEndsInFail()
    {
        assertThrows(UnsupportedOperationException::class.java) { broadcast("started", Rect(0, 0, 1, 1)) }
        assertNull(MultiHolder.sInstance)
    }

    companion object
    {
        // delivers a state broadcast to the manifest's receiver, as Android does
        fun broadcast(state: String, region: Parcelable? = null)
        {
            val intent = Intent("org.maplibre.android.plugins.offline")
                .putExtra("org.maplibre.android.plugins.offline.state", "org.maplibre.android.plugins.offline.state.$state")
            if(region != null)
            {
                intent.putExtra("org.maplibre.android.plugins.offline.download.object", region)
            }
            RuntimeEnvironment.getApplication().sendBroadcast(intent)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
