/*
 * Sends events to the Dart side of an event stream while it is open and still the stream's
 * current sink. owner is the stream request handler, whose third is the event channel.
 */
package c4;

import androidx.lifecycle.ChannelHolder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventSink
{
    public final ChannelHolder owner;
    public final AtomicBoolean closed = new AtomicBoolean();

    public EventSink(ChannelHolder owner)
    {
        this.owner = owner;
    }

    public void send(Object event)
    {
        if (closed.get() || ((AtomicReference)owner.second).get() != this)
            return;
        ChannelHolder channel = (ChannelHolder)owner.third;
        ((Messenger)channel.first).send((String)channel.second, ((MethodCodec)channel.third).encodeSuccess(event));
    }
}
