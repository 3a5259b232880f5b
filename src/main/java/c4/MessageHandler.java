/*
 * Handles the decoded messages of a basic message channel.
 */
package c4;

public interface MessageHandler
{
    void onMessage(Object message, Reply reply);
}
