/*
 * Reports the player's completed event to the controller's event stream.
 */
package h7;

import android.media.MediaPlayer;

import java.util.HashMap;

public final class CompletionListener implements MediaPlayer.OnCompletionListener
{
    private final PlayerController controller;

    public CompletionListener(PlayerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        controller.events.sendEvent("completed", new HashMap<>());
    }
}
