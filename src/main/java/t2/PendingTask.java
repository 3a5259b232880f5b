/*
 * A task whose listener CompletionListener.removeListener drops.
 */
package t2;

public class PendingTask
{
}
