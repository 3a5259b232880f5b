/*
 * Runs each task on the thread of the Handler it is built with.
 */
package d2;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class CallbackExecutor implements Executor
{
    private final Handler handler;

    public CallbackExecutor(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task)
    {
        if (!handler.post(task))
            throw new RejectedExecutionException(handler + " is shutting down");
    }
}
