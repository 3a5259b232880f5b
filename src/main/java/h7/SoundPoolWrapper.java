/*
 * One SoundPool that a kind-28 holder keeps for one set of audio attributes.
 */
package h7;

import android.media.SoundPool;

public final class SoundPoolWrapper
{
    public final SoundPool soundPool;

    public SoundPoolWrapper(SoundPool soundPool)
    {
        this.soundPool = soundPool;
    }
}
