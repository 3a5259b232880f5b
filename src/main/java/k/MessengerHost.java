/*
 * The entry on which channels are opened: forwards both calls to a DelegatingMessenger over the
 * dispatcher it is built on.
 */
package k;

import c4.BinaryHandler;
import c4.Messenger;

import java.nio.ByteBuffer;

import s3.DelegatingMessenger;
import s3.MessageDispatcher;

public final class MessengerHost implements Messenger
{
    public final DelegatingMessenger messenger;

    public MessengerHost(MessageDispatcher dispatcher)
    {
        this.messenger = new DelegatingMessenger(dispatcher);
    }

    @Override
    public void send(String channel, ByteBuffer message)
    {
        messenger.send(channel, message);
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, w1.TaskQueueToken queue)
    {
        messenger.setMessageHandler(channel, handler, queue);
    }
}
