/*
 * The Android side of an event stream: told when the Dart side listens and when it cancels.
 */
package c4;

public interface StreamHandler
{
    void setEventSink(Object arguments, EventSink sink);

    void onCancel();
}
