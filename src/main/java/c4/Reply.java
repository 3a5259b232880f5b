/*
 * Takes the answer to one message of a basic message channel.
 */
package c4;

public interface Reply
{
    void replyMessage(Object reply);
}
