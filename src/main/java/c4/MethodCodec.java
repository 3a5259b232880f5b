/*
 * Decodes method calls and encodes their answers for one channel.
 */
package c4;

import java.nio.ByteBuffer;

public interface MethodCodec
{
    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    // code "error", no details, then the stack trace
    ByteBuffer encodeError(String message, String stackTrace);
}
