/*
 * Reports the player's errors, with their what and extra, to the controller's event stream.
 */
package h7;

import android.media.MediaPlayer;

import java.util.HashMap;

public final class ErrorListener implements MediaPlayer.OnErrorListener
{
    private final PlayerController controller;

    public ErrorListener(PlayerController controller)
    {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra)
    {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("what", what);
        arguments.put("extra", extra);
        controller.events.sendEvent("error", arguments);
        return true;
    }
}
