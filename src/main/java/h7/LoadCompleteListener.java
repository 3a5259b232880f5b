/*
 * Logs each sample that a pool finished loading through the EventLogger of the kind-28 holder.
 */
package h7;

import android.media.SoundPool;

import app.offline.MultiHolder;

public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener
{
    private final MultiHolder holder;
    private final SoundPoolWrapper wrapper;

    public LoadCompleteListener(MultiHolder holder, SoundPoolWrapper wrapper)
    {
        this.holder = holder;
        this.wrapper = wrapper;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        ((g7.EventLogger)holder.first).log("Loaded sample " + sampleId + " with status " + status);
    }
}
