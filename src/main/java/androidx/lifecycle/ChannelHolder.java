/*
 * Like MultiHolder, one class in several roles, chosen by kind, with untyped slots first, second
 * and third. Kind 0 is an event channel (first the Messenger, second its name, third the
 * MethodCodec), kind 1 the handler of its stream requests (first the StreamHandler, second an
 * AtomicReference to the current EventSink, third the event channel), kind 2 a basic message
 * channel (first the Messenger, second its name, third the MessageCodec). The settings channel
 * (kind 3, first a ConcurrentLinkedQueue of ConfigGeneration) and the keyboard manager (kind 4,
 * first a KeyResponder[]) use first alone.
 */
package androidx.lifecycle;

import app.offline.MultiHolder;

import c4.BinaryHandler;
import c4.EventSink;
import c4.MethodCall;
import c4.MethodCodec;
import c4.Messenger;
import c4.StreamHandler;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ChannelHolder implements BinaryHandler
{
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ChannelHolder(int kind, Object first, Object second, Object third)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Registers the handler of this channel's messages under its name, or removes it for null. An
     * event channel wraps the StreamHandler in a stream request handler; a basic message channel
     * wraps the MessageHandler in a kind-13 MultiHolder.
     */
    public void setHandler(Object handler)
    {
        BinaryHandler binaryHandler = null;
        if (handler != null)
            binaryHandler = kind == 0 ? new ChannelHolder(1, handler, new AtomicReference<EventSink>(), this) : new MultiHolder(this, 13, handler);
        ((Messenger)first).setMessageHandler((String)second, binaryHandler, null);
    }

    /**
     * Serves the stream requests: "listen" replaces the current sink, cancelling it first, and
     * "cancel" clears it, or answers an error when there is none.
     */
    @Override
    public void handleMessage(ByteBuffer message, s3.BinaryReply reply)
    {
        MethodCodec codec = (MethodCodec)((ChannelHolder)third).third;
        MethodCall call = codec.decodeMethodCall(message);
        StreamHandler handler = (StreamHandler)first;
        AtomicReference<EventSink> current = (AtomicReference<EventSink>)second;
        switch (call.method)
        {
            case "listen":
                EventSink sink = new EventSink(this);
                if (current.getAndSet(sink) != null)
                    handler.onCancel();
                handler.setEventSink(call.arguments, sink);
                reply.reply(codec.encodeSuccess(null));
                return;
            case "cancel":
                if (current.getAndSet(null) == null)
                {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                handler.onCancel();
                reply.reply(codec.encodeSuccess(null));
                return;
            default:
                reply.reply(null);
        }
    }
}
