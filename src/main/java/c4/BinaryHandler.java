/*
 * Handles one binary message that arrived on a channel and answers it through the reply.
 */
package c4;

import android.content.pm.PackageManager;

import java.nio.ByteBuffer;

public interface BinaryHandler
{
    void handleMessage(ByteBuffer message, s3.BinaryReply reply) throws PackageManager.NameNotFoundException;
}
