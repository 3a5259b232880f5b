/*
 * Carries binary messages between the Android side and the Dart side. send hands a message to the
 * Dart side; handleMessageFromDart gives one from the Dart side to the channel's handler, on the
 * task queue the handler was registered with, or else on the calling thread.
 */
package s3;

import android.util.Log;

import c4.BinaryHandler;
import c4.Messenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;

import w1.TaskQueueToken;

public final class MessageDispatcher implements Messenger
{
    public final DelegatingMessenger executorHolder;
    public final Map<TaskQueueToken, TaskQueue> taskQueues = new ConcurrentHashMap<>();
    private final BiConsumer<String, ByteBuffer> toDart;
    // each channel's handler and the token of its queue, which may be null
    private final Map<String, Object[]> handlers = new ConcurrentHashMap<>();

    public MessageDispatcher(BiConsumer<String, ByteBuffer> toDart, ExecutorService executor)
    {
        this.toDart = toDart;
        this.executorHolder = new DelegatingMessenger(executor);
    }

    @Override
    public void send(String channel, ByteBuffer message)
    {
        toDart.accept(channel, message);
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, TaskQueueToken queue)
    {
        if (handler == null)
            handlers.remove(channel);
        else
            handlers.put(channel, new Object[] {handler, queue});
    }

    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply)
    {
        Object[] entry = handlers.get(channel);
        if (entry == null)
        {
            reply.reply(null);
            return;
        }
        Runnable task = () ->
        {
            try
            {
                ((BinaryHandler)entry[0]).handleMessage(message, reply);
            }
            catch (Exception e)
            {
                Log.e("MessageDispatcher", "Uncaught exception in binary message listener", e);
                reply.reply(null);
            }
        };
        TaskQueue queue = entry[1] == null ? null : taskQueues.get(entry[1]);
        if (queue != null)
            queue.dispatch(task);
        else
            task.run();
    }
}
