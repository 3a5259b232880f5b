/*
 * Answers the method calls of one channel.
 */
package c4;

public interface MethodCallHandler
{
    void handleMethodCall(MethodCall call, b4.MethodResult result);
}
