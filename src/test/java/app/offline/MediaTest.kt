/*
 * Drives a media player and a sound-pool logger through MultiHolder with the PlaybackMediaPlayer
 * shadow, checking player states and the JSON events that reach the Dart side on "player/events".
 * Each test gets its own DartSide and controller. The init block subscribes to the events channel
 * and fills in the controller before any player is made. player() then prepares one player and
 * advances the looper until it is ready.
 */
package app.offline

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Looper
import androidx.lifecycle.ChannelHolder
import c4.JsonCodec
import dart.DartSide
import device.PlaybackMediaPlayer
import g7.AudioContext
import g7.EventLogger
import h7.PlayerController
import h7.SoundPoolWrapper
import i7.Source
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.Executors
import k.MessengerHost
import kotlin.UninitializedPropertyAccessException
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackMediaPlayer::class])
class MediaTest
{
    private val dart = DartSide(Executors.newSingleThreadExecutor())
    private val controller = PlayerController()

    private fun player(url: String, duration: Int): MultiHolder
    {
        // MediaInfo takes the duration and a 100 ms preparation delay, and the idleFor below waits
        // that out so the prepared event is sent.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(duration, 100))
        val player = MultiHolder(controller)
        player.attachTo(Source(url))
        player.prepare()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return player
    }

    // Parses the newest message sent to Dart as a JSON array and takes the event object inside it.
    private fun lastEvent() = JSONArray(String(dart.received.last().value.array())).getJSONObject(0)

    init
    {
        val events = MultiHolder(ChannelHolder(0, MessengerHost(dart.dispatcher), "player/events", JsonCodec.INSTANCE))
        // The listen call comes first, so events from players made later reach dart.received.
        dart.send("player/events", ByteBuffer.wrap("""{"method": "listen"}""".toByteArray()))
        // This rate is the playback speed that start must set, checked as 1.5 below.
        controller.rate = 1.5f
        controller.owner = e4.Settings(RuntimeEnvironment.getApplication())
        controller.audioContext = AudioContext()
        controller.events = events
    }

    @Test
    fun playerPlaysASourceAtTheControllersRate()
    {
        val player = player("http://media.test/a.mp3", 5000)
        assertEquals("prepared", lastEvent().getString("event"))
        // The second slot holds the MediaPlayer.
        val mediaPlayer = player.second as MediaPlayer
        val shadow = Shadow.extract<PlaybackMediaPlayer>(mediaPlayer)
        player.start()
        assertEquals(State.STARTED, shadow.state)
        assertEquals(1.5f, mediaPlayer.playbackParams.speed)
        player.pause()
        assertEquals(State.PAUSED, shadow.state)
        player.seekTo(1000)
        // Seek completion arrives through the looper, so the event and the position are checked
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("seekComplete", lastEvent().getString("event"))
        assertEquals(1000, player.currentPosition)
        player.setLooping(true)
        assertTrue(mediaPlayer.isLooping)
        player.setVolume(0.5f, 0.25f)
        assertEquals(listOf(0.5f, 0.25f), listOf(shadow.leftVolume, shadow.rightVolume))
        assertEquals(5000, player.duration)
        assertFalse(player.isEmptyDuration)
        // The error listener's what and extra become the fields of the error event.
        shadow.invokeErrorListener(1, 2)
        assertEquals(listOf("error", 1, 2), lastEvent().let { listOf(it.get("event"), it.get("what"), it.get("extra")) })
        player.stop()
        assertEquals(State.STOPPED, shadow.state)
        player.reset()
        assertEquals(State.IDLE, shadow.state)
        player.release()
        assertEquals(State.END, shadow.state)
    }

    @Test
    fun unknownDurationIsEmpty()
    {
        // A duration of -1 gives a null duration and counts as empty.
        val player = player("http://media.test/live", -1)
        assertNull(player.duration)
        assertTrue(player.isEmptyDuration)
    }

    @Test
    fun wakeModeOnlyWithStayAwakeAndAContext()
    {
        val player = player("http://media.test/a.mp3", 5000)
        // A default context takes no wake lock, while stayAwake takes one. Once the owner's
        // context is null, the call throws UninitializedPropertyAccessException.
        player.applyAudioAttributes(AudioContext())
        assertNull(ShadowPowerManager.getLatestWakeLock())
        val awake = AudioContext()
        awake.stayAwake = true
        player.applyAudioAttributes(awake)
        assertNotNull(ShadowPowerManager.getLatestWakeLock())
        controller.owner.context = null
        assertThrows(UninitializedPropertyAccessException::class.java) { player.applyAudioAttributes(awake) }
    }

    @Test
    fun onePoolPerDistinctAttributes()
    {
        val holder = MultiHolder(EventLogger())
        // Pools are kept by attributes. The two default contexts share one pool and the alarm
        // usage makes a second, and each creation is logged once, so three calls give two pools.
        holder.loadSoundPool(AudioContext())
        holder.loadSoundPool(AudioContext())
        holder.loadSoundPool(AudioContext().apply { usage = AudioAttributes.USAGE_ALARM })
        val pools = holder.second as HashMap<*, *>
        assertEquals(2, pools.size)
        assertEquals(2, ShadowLog.getLogsForTag("EventLogger").count { it.msg.startsWith("Create SoundPool with ") })
        val pool = (pools.values.first() as SoundPoolWrapper).soundPool
        // Loading a sample and reporting it as loaded logs the sample's id with status 0.
        val sample = pool.load("/sounds/click.ogg", 1)
        shadowOf(pool).notifyPathLoaded("/sounds/click.ogg", true)
        assertEquals("Loaded sample $sample with status 0", ShadowLog.getLogsForTag("EventLogger").last().msg)
    }
}
