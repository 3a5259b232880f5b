/*
 * Takes the encoded answer to one message; null answers that nothing handled it.
 */
package s3;

import java.nio.ByteBuffer;

public interface BinaryReply
{
    void reply(ByteBuffer reply);
}
