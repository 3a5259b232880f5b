/*
 * Reports the player's prepared event to the controller's event stream.
 */
package h7;

import android.media.MediaPlayer;

import java.util.HashMap;

public final class PreparedListener implements MediaPlayer.OnPreparedListener
{
    private final PlayerController controller;

    public PreparedListener(PlayerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer player)
    {
        controller.events.sendEvent("prepared", new HashMap<>());
    }
}
