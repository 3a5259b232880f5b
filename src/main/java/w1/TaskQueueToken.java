/*
 * Names a task queue of a MessageDispatcher; tokens are compared by identity.
 */
package w1;

public final class TaskQueueToken
{
    public final int kind;

    public TaskQueueToken(int kind)
    {
        this.kind = kind;
    }
}
