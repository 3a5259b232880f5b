/*
 * Hands a value to a callback when run. Kind 3 delivers a retrieved typeface to a CallbackHelper
 * callback, which keeps it in value.
 */
package d2;

import androidx.lifecycle.CallbackHelper;

public final class TypefaceRunnable implements Runnable
{
    private final Object callback;
    private final Object value;
    private final int kind;

    public TypefaceRunnable(Object callback, Object value, int kind, boolean flag)
    {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind == 3)
            ((CallbackHelper)callback).value = value;
    }
}
