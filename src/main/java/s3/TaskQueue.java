/*
 * Runs the handlers of the channels bound to it on its executor.
 */
package s3;

import java.util.concurrent.ExecutorService;

public final class TaskQueue
{
    private final ExecutorService executor;

    public TaskQueue(ExecutorService executor)
    {
        this.executor = executor;
    }

    public void dispatch(Runnable task)
    {
        executor.execute(task);
    }
}
