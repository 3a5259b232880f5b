/*
 * Like MultiHolder, one class in several roles, chosen by kind, with untyped slots c, d and e.
 * Kind 0 is an event channel (c the Messenger, d its name, e the MethodCodec), kind 1 the handler of
 * its stream requests (c the StreamHandler, d an AtomicReference to the current EventSink, e the
 * event channel), kind 2 a basic message channel (c the Messenger, d its name, e the MessageCodec).
 * The settings channel (kind 3, c a ConcurrentLinkedQueue of ConfigGeneration) and the keyboard
 * manager (kind 4, c a KeyResponder[]) use c alone.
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

public final class u0_2 implements BinaryHandler
{
    public final int kind;
    public Object c;
    public Object d;
    public Object e;

    public u0_2(int kind, Object c, Object d, Object e)
    {
        this.kind = kind;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Registers the handler of this channel's messages under its name, or removes it for null. An
     * event channel wraps the StreamHandler in a stream request handler; a basic message channel
     * wraps the MessageHandler in a kind-13 MultiHolder.
     */
    public void B(Object handler)
    {
        BinaryHandler binaryHandler = null;
        if (handler != null)
            binaryHandler = kind == 0 ? new u0_2(1, handler, new AtomicReference<EventSink>(), this) : new MultiHolder(this, 13, handler);
        ((Messenger)c).setMessageHandler((String)d, binaryHandler, null);
    }

    /**
     * Serves the stream requests: "listen" replaces the current sink, cancelling it first, and
     * "cancel" clears it, or answers an error when there is none.
     */
    @Override
    public void handleMessage(ByteBuffer message, s3.BinaryReply reply)
    {
        MethodCodec codec = (MethodCodec)((u0_2)e).e;
        MethodCall call = codec.decodeMethodCall(message);
        StreamHandler handler = (StreamHandler)c;
        AtomicReference<EventSink> current = (AtomicReference<EventSink>)d;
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
