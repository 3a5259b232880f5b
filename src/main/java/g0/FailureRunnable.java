/*
 * Hands the failure status of a typeface request to the e0_2 callback, which keeps it in d.
 */
package g0;

import androidx.lifecycle.e0_2;

public final class FailureRunnable implements Runnable
{
    private final e0_2 callback;
    private final int status;

    public FailureRunnable(e0_2 callback, int status)
    {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run()
    {
        callback.d = status;
    }
}
