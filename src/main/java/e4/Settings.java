/*
 * The owner of a player: the context it takes its application context from, which may be null.
 */
package e4;

import android.content.Context;

public final class Settings
{
    public Context context;

    public Settings(Context context)
    {
        this.context = context;
    }
}
