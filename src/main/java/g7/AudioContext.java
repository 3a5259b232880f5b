/*
 * How a player's audio is to be played: its usage and content type, and whether the device stays
 * awake while it plays.
 */
package g7;

import android.media.AudioAttributes;

public final class AudioContext
{
    public int usage = AudioAttributes.USAGE_MEDIA;
    public int contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
    public boolean stayAwake;

    public AudioAttributes buildAttributes()
    {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
