/*
 * Logs each sample that a pool finished loading through the EventLogger of the kind-28 holder.
 */
package h7;

import android.media.SoundPool;

import app.offline.MultiHolder;

public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener
{
    private final MultiHolder holder;

    // the wrapper is not needed: the log line names the sample alone
    public LoadCompleteListener(MultiHolder holder, SoundPoolWrapper wrapper)
    {
        this.holder = holder;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        ((g7.EventLogger)holder.first).log("Loaded sample " + sampleId + " with status " + status);
    }
}
