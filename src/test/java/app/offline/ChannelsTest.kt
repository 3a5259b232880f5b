/*
 * Tests how messages from the Dart side reach their handlers: parsing of platform arguments, the
 * system channels with their codecs, errors sent back, the process-text task queue, a basic
 * message channel, the keyboard state, the settings generation queue and event streams. DartSide
 * sends an encoded message through its dispatcher and returns the reply, and MessengerHost is the
 * messenger that channels are opened on. Calls are built by jsonCall or standardCall below.
 */
package app.offline

import androidx.lifecycle.CallbackHelper
import androidx.lifecycle.ChannelHolder
import b4.Brightness
import b4.ConfigGeneration
import b4.MultiWrapper
import b4.SystemUiOverlay
import c4.EventSink
import c4.JsonCodec
import c4.MessageHandler
import c4.MethodCallHandler
import c4.StandardCodec
import dart.DartSide
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import k.MessengerHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import q3.KeyResponder
import q3.KeyboardResponder

@RunWith(RobolectricTestRunner::class)
class ChannelsTest
{
    // The executor given to DartSide; the process-text test expects its handler to run on a thread
    // other than the test's.
    private val dart = DartSide(Executors.newSingleThreadExecutor())
    private val host = MessengerHost(dart.dispatcher)
    private val standard = StandardCodec.INSTANCE

    @Test
    fun parsesPlatformMessages()
    {
        // Names map in the given order, bottom to BOTTOM_OVERLAYS and top to TOP_OVERLAYS; a name
        // with no matching field, such as left, throws NoSuchFieldException.
        val overlays = MultiHolder.parseOverlays(null, JSONArray(listOf("SystemUiOverlay.bottom", "SystemUiOverlay.top")))
        assertEquals(listOf(SystemUiOverlay.BOTTOM_OVERLAYS, SystemUiOverlay.TOP_OVERLAYS), overlays)
        assertThrows(NoSuchFieldException::class.java) { MultiHolder.parseOverlays(null, JSONArray(listOf("SystemUiOverlay.left"))) }
        val style = MultiHolder.parseSystemUiStyle(null, JSONObject("""{"statusBarColor": 255, "statusBarIconBrightness": "Brightness.dark",
            "systemStatusBarContrastEnforced": true, "systemNavigationBarColor": 1, "systemNavigationBarIconBrightness": "Brightness.light",
            "systemNavigationBarDividerColor": 2, "systemNavigationBarContrastEnforced": false}"""))
        assertEquals(listOf(255, Brightness.DARK, true, 1, Brightness.LIGHT, 2, false), fields(style))
        // A message holding only a null statusBarColor gives null in all seven fields, so an
        // absent key and a null key read the same.
        assertEquals(List(7) { null }, fields(MultiHolder.parseSystemUiStyle(null, JSONObject("""{"statusBarColor": null}"""))))
        // Composing bounds of -1 are kept as given, not dropped from the map.
        assertEquals(mapOf("text" to "abc", "selectionBase" to 1, "selectionExtent" to 2, "composingBase" to -1, "composingExtent" to -1),
            MultiHolder.buildTextEditingState("abc", 1, 2, -1, -1))
    }

    @Test
    fun systemChannelsAnswerThroughTheirOwnersHandler()
    {
        // Each kind of MultiHolder opens its own system channel; this map pairs the kind with the
        // channel name it must answer on.
        val channels = mapOf(5 to "flutter/platform", 6 to "flutter/platform_views_2", 7 to "flutter/platform_views",
            10 to "flutter/textinput", 0 to "flutter/localization")
        for((kind, name) in channels)
        {
            val owner = MultiHolder(host, kind)
            // Kinds whose codec is JsonCodec get a JSON call, the rest a standard-codec call.
            val json = (owner.first as MultiWrapper).codec === JsonCodec.INSTANCE
            val call = if(json) jsonCall("m", "[\"SystemUiOverlay.top\"]") else standardCall("m", listOf("SystemUiOverlay.top"))
            // With second still unset, the call gets a null reply.
            assertNull(dart.send(name, call.duplicate()))
            // Set after the channel is opened; the next call must still reach it, so the handler
            // is taken from second when a call arrives.
            owner.second = MethodCallHandler { c, result ->
                result.success(MultiHolder.parseOverlays(owner, if(json) c.arguments as JSONArray else JSONArray(c.arguments as List<*>)).map { (it as SystemUiOverlay).name })
            }
            val codec = if(json) JsonCodec.INSTANCE else standard
            // The reply must be the success envelope of the handler's result in the channel's own
            // codec; the channel name is the failure message.
            assertEquals(name, codec.encodeSuccess(listOf("TOP_OVERLAYS")), dart.send(name, call))
        }
    }

    @Test
    fun handlerFailureComesBackAsAnEncodedError()
    {
        MultiHolder(host, 5).second = MethodCallHandler { _, _ -> throw IllegalStateException("boom") }
        val error = JSONArray(text(dart.send("flutter/platform", jsonCall("m", "null"))))
        // The error comes back as a JSON array: code error, the exception's message, null details,
        // then the stack trace text starting with the exception.
        assertEquals(listOf("error", "boom", JSONObject.NULL), (0..2).map { error.get(it) })
        assertTrue(error.getString(3).startsWith("java.lang.IllegalStateException: boom"))
    }

    @Test
    fun processTextRunsOnItsOwnTaskQueue()
    {
        // A MultiHolder built on a PackageManager opens flutter/processtext.
        val holder = MultiHolder(host, RuntimeEnvironment.getApplication().packageManager)
        val caller = Thread.currentThread()
        // Answers whether it ran off the calling thread; true shows the channel's handler is bound
        // to a task queue.
        holder.second = MethodCallHandler { _, result -> result.success(Thread.currentThread() !== caller) }
        assertEquals(standard.encodeSuccess(true), dart.send("flutter/processtext", standardCall("queryTextActions", null)))
    }

    @Test
    fun basicMessageChannelAnswersWithItsCodec()
    {
        val channel = ChannelHolder(2, host, "app/messages", JsonCodec.INSTANCE)
        channel.setHandler(MessageHandler { message, reply -> reply.replyMessage(mapOf("echo" to message)) })
        assertEquals("""{"echo":"hi"}""", text(dart.send("app/messages", utf8("\"hi\""))))
        channel.setHandler(MessageHandler { _, _ -> throw IllegalStateException("boom") })
        // The thrown exception is caught: the reply is null and exactly one line is logged under
        // the channel's tag.
        assertNull(dart.send("app/messages", utf8("\"hi\"")))
        assertEquals(1, ShadowLog.getLogsForTag("BasicMessageChannel#app/messages").size)
    }

    @Test
    fun keyboardStateIsALiveViewOfThePressedKeys()
    {
        val helper = CallbackHelper(0, null)
        val holder = MultiHolder(helper)
        // Before helper.value is set, any method on flutter/keyboard is answered with an empty
        // map.
        MultiWrapper(host, "flutter/keyboard", standard, null).setHandler(holder)
        assertEquals(standard.encodeSuccess(HashMap<Any, Any>()), dart.send("flutter/keyboard", standardCall("anything", null)))
        val responder = KeyboardResponder()
        responder.pressedKeys[4L] = 5L
        helper.value = ChannelHolder(4, arrayOf<KeyResponder>(responder), null, null)
        // Once a keyboard manager is set, only getKeyboardState is answered; other methods get a
        // null reply.
        assertNull(dart.send("flutter/keyboard", standardCall("other", null)))
        assertEquals(standard.encodeSuccess(mapOf(4L to 5L)), dart.send("flutter/keyboard", standardCall("getKeyboardState", null)))
        @Suppress("UNCHECKED_CAST")
        val state = holder.first as MutableMap<Long, Long>
        responder.pressedKeys[6L] = 7L
        assertEquals(mapOf(4L to 5L, 6L to 7L), state)
        assertThrows(UnsupportedOperationException::class.java) { state.clear() }
    }

    @Test
    fun settingsReplyTakesItsGenerationOutOfTheQueue()
    {
        val older = ConfigGeneration(1)
        val newer = ConfigGeneration(2)
        // Kind 3 holds the queue of generations awaiting a reply, oldest first.
        val channel = ChannelHolder(3, ConcurrentLinkedQueue(listOf(older, newer)), null, null)
        // A kind-9 holder with its generation in first and the channel in second takes that
        // generation out of the queue when the reply comes.
        MultiHolder(older, channel, 9, false).replyMessage(null)
        assertEquals(listOf(newer), (channel.first as ConcurrentLinkedQueue<*>).toList())
        // Replying for the last generation leaves the queue empty.
        MultiHolder(newer, channel, 9, false).replyMessage(null)
        assertTrue((channel.first as ConcurrentLinkedQueue<*>).isEmpty())
        // the line fires only for the removal that left an entry behind
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size)
    }

    @Test
    fun eventStreamSendsUntilDetached()
    {
        // Kind 0 over the standard codec; listen stores an EventSink in the holder's second.
        val holder = MultiHolder(ChannelHolder(0, host, "app/events", standard))
        assertEquals(standard.encodeSuccess(null), dart.send("app/events", standardCall("listen", null)))
        assertTrue(holder.second is EventSink)
        // The event's name is added to its map under the key event, so ready arrives with id 1 and
        // event ready.
        holder.sendEvent("ready", hashMapOf("id" to 1))
        holder.sendEvent("tick", HashMap())
        // The first detach ends the stream, sending the null message seen last in dart.received;
        // the second sends nothing more.
        holder.detach()
        holder.detach()
        assertEquals(listOf(standard.encodeSuccess(mapOf("id" to 1, "event" to "ready")), standard.encodeSuccess(mapOf("event" to "tick")), null),
            dart.received.map { it.value })
        assertNull(holder.second)
        // After detach the channel no longer answers listen, so the reply is null.
        assertNull(dart.send("app/events", standardCall("listen", null)))
    }

    @Test
    fun cancelClearsTheSinkSlotOfTheKind()
    {
        val holder = MultiHolder(ChannelHolder(0, host, "app/events", standard))
        dart.send("app/events", standardCall("listen", null))
        val sink = holder.second
        // A second listen replaces the sink with a new one.
        dart.send("app/events", standardCall("listen", null))
        assertNotSame(sink, holder.second)
        assertEquals(standard.encodeSuccess(null), dart.send("app/events", standardCall("cancel", null)))
        assertNull(holder.second)
        // A cancel with no active stream is answered with an error envelope rather than success.
        assertEquals(standard.encodeErrorEnvelope("error", "No active stream to cancel", null), dart.send("app/events", standardCall("cancel", null)))
        // A kind-20 holder keeps the sink in first instead of second, and onCancel clears that
        // slot.
        val sinkInFirst = MultiHolder(null, null, 20, false)
        sinkInFirst.setEventSink(null, sink as EventSink)
        assertSame(sink, sinkInFirst.first)
        sinkInFirst.onCancel()
        assertNull(sinkInFirst.first)
    }

    private fun fields(s: m.SystemUiStyle) = listOf(s.statusBarColor, s.statusBarIconBrightness, s.systemStatusBarContrastEnforced,
        s.systemNavigationBarColor, s.systemNavigationBarIconBrightness, s.systemNavigationBarDividerColor, s.systemNavigationBarContrastEnforced)

    private fun utf8(text: String): ByteBuffer = ByteBuffer.wrap(text.toByteArray())

    // Reads the whole backing array, so the reply's array must hold just the message.
    private fun text(buffer: ByteBuffer?) = String(buffer!!.array())

    private fun jsonCall(method: String, args: String) = utf8("""{"method": "$method", "args": $args}""")

    // a call as the Dart side encodes it: the method name as a string value, then the arguments
    private fun standardCall(method: String, args: Any?): ByteBuffer
    {
        val name = method.toByteArray()
        val value = standard.encodeSuccess(args).array()
        // The name's length fits in one byte here, so this holds only for short names; the first
        // byte of the success envelope is dropped so that only the encoded arguments follow the
        // name.
        return ByteBuffer.wrap(byteArrayOf(7, name.size.toByte()) + name + value.copyOfRange(1, value.size))
    }
}
