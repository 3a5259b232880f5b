/*
 * Writes the audio events it is given to the Android log.
 */
package g7;

import android.util.Log;

public final class EventLogger
{
    public void log(String message)
    {
        Log.i("EventLogger", message);
    }
}
