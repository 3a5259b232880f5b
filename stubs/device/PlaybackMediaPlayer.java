/*
 * Stand-in for the device's media player, which Robolectric's ShadowMediaPlayer plays without
 * PlaybackParams. This shadow keeps the PlaybackParams it is given and, as the device does, starts
 * playback when they set a positive speed. Tests give it through @Config(shadows = ...).
 */
package device;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class PlaybackMediaPlayer extends ShadowMediaPlayer
{
    private PlaybackParams params = new PlaybackParams().allowDefaults();

    @Implementation
    protected PlaybackParams getPlaybackParams()
    {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params)
    {
        this.params = params;
        if (params.getSpeed() > 0)
            start();
    }
}
