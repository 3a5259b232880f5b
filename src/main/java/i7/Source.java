/*
 * A media URL that a player plays.
 */
package i7;

import android.media.MediaPlayer;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class Source
{
    public final String url;

    public Source(String url)
    {
        this.url = url;
    }

    /**
     * Must be called while the player is idle, before it is prepared.
     */
    public void applyTo(MediaPlayer player)
    {
        try
        {
            player.setDataSource(url);
        }
        catch (IOException e)
        {
            // Rethrown unchecked with the IOException as its cause, so callers need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }
}
