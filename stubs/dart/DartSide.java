/*
 * Stand-in for the Flutter engine's Dart side, a host that this project doesn't have. It keeps
 * each message that the app sends to Dart (the dispatcher's toDart) and delivers a message from
 * Dart through MessageDispatcher.handleMessageFromDart, returning the reply.
 */
package dart;

import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import s3.MessageDispatcher;

public final class DartSide
{
    // channel and message of each message sent to Dart, oldest first
    public final List<Map.Entry<String, ByteBuffer>> received = Collections.synchronizedList(new ArrayList<>());
    public final MessageDispatcher dispatcher;

    public DartSide(ExecutorService executor)
    {
        dispatcher = new MessageDispatcher((channel, message) -> received.add(new AbstractMap.SimpleEntry<>(channel, message)), executor);
    }

    // the reply may come from a task queue's thread, so this waits for it
    public ByteBuffer send(String channel, ByteBuffer message) throws Exception
    {
        CompletableFuture<ByteBuffer> reply = new CompletableFuture<>();
        dispatcher.handleMessageFromDart(channel, message, reply::complete);
        return reply.get(10, TimeUnit.SECONDS);
    }
}
