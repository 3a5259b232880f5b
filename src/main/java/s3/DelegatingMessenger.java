/*
 * A Messenger that forwards both calls to its delegate. In a dispatcher's executorHolder the
 * delegate is the ExecutorService that task queues run on instead.
 */
package s3;

import c4.BinaryHandler;
import c4.Messenger;

import java.nio.ByteBuffer;

public final class DelegatingMessenger implements Messenger
{
    public final Object delegate;

    public DelegatingMessenger(Object delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void send(String channel, ByteBuffer message)
    {
        ((Messenger)delegate).send(channel, message);
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, w1.TaskQueueToken queue)
    {
        ((Messenger)delegate).setMessageHandler(channel, handler, queue);
    }
}
