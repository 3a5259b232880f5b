/*
 * Hands the failure status of a typeface request to the CallbackHelper callback, which keeps it in
 * value.
 */
package g0;

import androidx.lifecycle.CallbackHelper;

public final class FailureRunnable implements Runnable
{
    private final CallbackHelper callback;
    private final int status;

    public FailureRunnable(CallbackHelper callback, int status)
    {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run()
    {
        callback.value = status;
    }
}
