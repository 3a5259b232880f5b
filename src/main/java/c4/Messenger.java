/*
 * Sends binary messages to the Dart side and registers the handlers of those that arrive, each on
 * a named channel.
 */
package c4;

import java.nio.ByteBuffer;

public interface Messenger
{
    void send(String channel, ByteBuffer message);

    // a null handler removes the channel's handler
    void setMessageHandler(String channel, BinaryHandler handler, w1.TaskQueueToken queue);
}
