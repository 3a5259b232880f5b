/*
 * Sends events to the Dart side of an event stream while it is open and still the stream's
 * current sink. owner is the stream request handler, whose e is the event channel.
 */
package c4;

import androidx.lifecycle.u0_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventSink
{
    public final u0_2 owner;
    public final AtomicBoolean closed = new AtomicBoolean();

    public EventSink(u0_2 owner)
    {
        this.owner = owner;
    }

    public void send(Object event)
    {
        if (closed.get() || ((AtomicReference)owner.d).get() != this)
            return;
        u0_2 channel = (u0_2)owner.e;
        ((Messenger)channel.c).send((String)channel.d, ((MethodCodec)channel.e).encodeSuccess(event));
    }
}
