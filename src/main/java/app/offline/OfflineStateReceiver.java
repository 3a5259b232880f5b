/*
 * Listens for offline-download state broadcasts and reads the event name from the state string
 * extra. It then drives a shared MultiHolder singleton that keeps a TaskGroup in first and an
 * ArrayList in second. A started event adds its region to the list and starts the groups. A
 * progress event passes its progress to them, and error, cancel or complete each notify and then
 * remove the region from the list.
 */
package app.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import u5.Errors;

public final class OfflineStateReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String eventString = intent.getStringExtra("org.maplibre.android.plugins.offline.state");
        Parcelable regionParcelable = intent.getParcelableExtra("org.maplibre.android.plugins.offline.download.object");
        // The rest of the method runs only when the region object is attached; otherwise the call
        // ends after Errors.fail().
        if (regionParcelable == null)
        {
            Errors.fail();
            return;
        }

        MultiHolder mh;
        // Locking the class object means concurrent broadcasts create only one instance. Kind 0
        // falls into the constructor's default branch, giving the TaskGroup and ArrayList that the
        // casts below rely on.
        synchronized (MultiHolder.class)
        {
            if (MultiHolder.sInstance == null)
            {
                MultiHolder.sInstance = new MultiHolder(0);
            }
            mh = MultiHolder.sInstance;
        }

        TaskGroup tg = (TaskGroup)mh.first;
        ArrayList list = (ArrayList)mh.second;

        // A broadcast without the state extra leaves eventString null, and a switch on a null
        // String throws NullPointerException.
        switch (eventString)
        {
            case "org.maplibre.android.plugins.offline.state.started":
                // Each started event adds its region, and a later error, cancel or completion of
                // that region removes it.
                list.add(regionParcelable);
                tg.startAll();
                break;
            case "org.maplibre.android.plugins.offline.state.progress":
                int progress = intent.getIntExtra("org.maplibre.android.plugins.offline.progress", 0);
                tg.progressAll(progress);
                break;
            case "org.maplibre.android.plugins.offline.state.error":
                tg.failAll();
                list.remove(regionParcelable);
                break;
            default:
                // Any state other than the three above counts as completion unless it equals the
                // cancel string.
                boolean cancelled = eventString.equals("org.maplibre.android.plugins.offline.state.cancel");
                if (cancelled)
                    tg.cancelAll();
                else
                    tg.completeAll();
                list.remove(regionParcelable);
                break;
        }

    }
}
