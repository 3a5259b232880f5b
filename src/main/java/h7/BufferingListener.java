/*
 * Hears the player's buffering updates, which have nowhere to go.
 */
package h7;

import android.media.MediaPlayer;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent)
    {
    }
}
