/*
 * Checks MultiHolder in several roles, each test building one through a different constructor and
 * asserting on what it wraps: an activity-result registry, flagged completion sources, a location
 * reply, a typeface callback, animator listeners, a parameter list and flattened pairs. Most tests
 * cast the holder's first or second slot, so together they pin down what each constructor stores
 * there.
 */
package app.offline

import a7.WrappedValue
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.CallbackHelper
import b4.MethodResult
import b4.MultiWrapper
import c2.StatusException
import c4.JsonCodec
import com.google.android.gms.common.api.Status
import d.ResultRegistry
import d2.CallbackExecutor
import e6.ResultContract
import f.ActivityResultData
import g0.TypefaceResult
import i.LocationSource
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import t2.CompletionSource
import t2.PendingTask

@RunWith(RobolectricTestRunner::class)
class HoldersTest
{
    @Test
    fun cleanupDropsTheRegistrationUnlessLaunched()
    {
        // Only b is launched, so after both cleanups the callbacks are gone for both keys but the
        // codes are gone only for a, leaving keyToCode as {b=2}.
        val registry = ResultRegistry()
        for((code, key) in listOf(1 to "a", 2 to "b"))
        {
            registry.keyToCode[key] = code
            registry.codeToKey[code] = key
            registry.keyToCallback[key] = Any()
        }
        registry.launchedKeys.add("b")
        // Only a has pending results, one plain and one in the bundle, and cleaning up a clears
        // and logs both of them.
        registry.pendingResults["a"] = "late"
        registry.pendingResultBundle.putParcelable("a", ActivityResultData(-1, null))
        MultiHolder(registry, "a", ResultContract()).cleanupActivityResult()
        MultiHolder(registry, "b", ResultContract()).cleanupActivityResult()
        assertEquals(mapOf("b" to 2), registry.keyToCode)
        assertEquals(mapOf(2 to "b"), registry.codeToKey)
        assertTrue(registry.keyToCallback.isEmpty() && registry.pendingResults.isEmpty() && registry.pendingResultBundle.isEmpty)
        assertEquals(listOf("Dropping pending result for request a: late", "Dropping pending result for request a: ActivityResult{resultCode=-1, data=null}"),
            ShadowLog.getLogsForTag("ActivityResultRegistry").map { it.msg })
        // A key that has a container makes cleanup throw.
        registry.keyToContainer["c"] = Any()
        assertThrows(UnsupportedOperationException::class.java) { MultiHolder(registry, "c", ResultContract()).cleanupActivityResult() }
    }

    @Test
    fun notifyFailsTheSelectedSources()
    {
        val holder = MultiHolder(16)
        val chosen = CompletionSource()
        val other = CompletionSource()
        @Suppress("UNCHECKED_CAST")
        val sources = holder.second as MutableMap<CompletionSource, Boolean>
        sources[chosen] = true
        sources[other] = false
        val status = Status(8, "interrupted")
        // With false, only the true-flagged source fails, with a StatusException that carries the
        // given status; with true, the false-flagged one fails as well.
        holder.notifyListeners(false, status)
        assertSame(status, (chosen.error as StatusException).status)
        assertNull(other.error)
        holder.notifyListeners(true, status)
        assertNotNull(other.error)
        // This holder is built around chosen and the first holder, and its removeListener takes
        // chosen out of the shared map.
        MultiHolder(chosen, holder, 0, false).removeListener(PendingTask())
        assertEquals(setOf(other), sources.keys)
        val listener = Any()
        @Suppress("UNCHECKED_CAST")
        (holder.first as MutableMap<Any, Boolean>)[listener] = false
        holder.notifyListeners(false, status)
        assertThrows(UnsupportedOperationException::class.java) { holder.notifyListeners(true, status) }
    }

    @Test
    fun locationAnswersTheNewestFixOrAnEmptyError()
    {
        val replies = ArrayList<ByteBuffer?>()
        val channel = MultiHolder(null, MultiWrapper(null, "app/location", JsonCodec.INSTANCE, null), 2, false)
        val holder = MultiHolder(HashMap<Any, Any>(), MethodResult(channel, 1) { replies.add(it) }, 0, false)
        // Of the two fixes only the last, (4.0, 5.0, 6.0), is sent. The empty list and onError
        // both reply with the same error envelope, which leaves out the exception's message.
        holder.sendLocation(LocationSource(listOf(location(1.0, 2.0, 3.0), location(4.0, 5.0, 6.0))))
        holder.sendLocation(LocationSource(emptyList()))
        holder.onError(IllegalStateException("off"))
        val empty = JsonCodec.INSTANCE.encodeErrorEnvelope("", "", null)
        assertEquals(listOf(JsonCodec.INSTANCE.encodeSuccess(hashMapOf("latitude" to 4.0, "longitude" to 5.0, "altitude" to 6.0)), empty, empty), replies)
    }

    @Test
    fun typefaceOutcomeReachesTheCallbackOnTheExecutor()
    {
        val callback = CallbackHelper(0, null)
        // The executor posts to the main looper, so the callback gets nothing until the looper
        // idles.
        val holder = MultiHolder(callback, CallbackExecutor(Handler(Looper.getMainLooper())), 0, false)
        holder.applyTypeface(TypefaceResult(Typeface.DEFAULT_BOLD, 0))
        assertNull(callback.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Typeface.DEFAULT_BOLD, callback.value)
        // When the result has no typeface, the callback gets the result's number instead, here -3.
        holder.applyTypeface(TypefaceResult(null, -3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-3, callback.value)
    }

    @Test
    fun animatorGetsTheListenerAndAnEntryPerCall()
    {
        val holder = MultiHolder(1)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Each call adds the first slot to the animator again, keeping duplicates, and appends one
        // entry to the second slot's list.
        holder.addAnimatorListener(animator)
        holder.addAnimatorListener(animator)
        assertEquals(listOf(holder.first, holder.first), animator.listeners)
        assertEquals(2, (holder.second as ArrayList<*>).size)
    }

    @Test
    fun toStringListsTheParams()
    {
        // The string is the wrapped object's simple class name followed by the params in insertion
        // order, with null written out.
        val holder = MultiHolder(Rect())
        holder.addParam("x", 1)
        holder.addParam("y", null)
        assertEquals("Rect{x=1, y=null}", holder.toString())
    }

    @Test
    fun pairsFlattenInSlotOrder()
    {
        val wrapped = WrappedValue("a")
        // The two slots of each holder come out in order. A WrappedValue already in a slot is
        // reused as the same object, other values are wrapped, and MultiHolder(2, true) gives two
        // nulls.
        val pairs = MultiHolder.pairsToArray(MultiHolder(wrapped, "b", 0, false), MultiHolder(2, true))
        assertSame(wrapped, pairs[0])
        assertEquals(listOf("a", "b", null, null), pairs.map { it.value })
    }

    private fun location(latitude: Double, longitude: Double, altitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.altitude = altitude
    }
}
