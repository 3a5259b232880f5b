/*
 * Encodes and decodes the messages of a basic message channel; a null buffer and null stand for
 * each other.
 */
package c4;

import java.nio.ByteBuffer;

public interface MessageCodec
{
    Object decode(ByteBuffer message);

    ByteBuffer encode(Object message);
}
