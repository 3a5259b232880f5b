/*
 * Reports the player's seekComplete event to the controller's event stream.
 */
package h7;

import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Only reports; the player's position and state are left to whoever handles the event on the Dart
 * side.
 */
public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
    private final PlayerController controller;

    public SeekCompleteListener(PlayerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer player)
    {
        // controller.events is read at each callback, so it must be set by the time a seek
        // completes.
        controller.events.sendEvent("seekComplete", new HashMap<>());
    }
}
