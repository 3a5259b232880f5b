/*
 * Drops the listener of a pending task.
 */
package t2;

public interface CompletionListener
{
    void removeListener(PendingTask task);
}
