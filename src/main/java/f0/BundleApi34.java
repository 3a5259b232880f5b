/*
 * The typed Bundle read of API 33 and above, for an ActivityResultData.
 */
package f0;

import android.os.Bundle;

import f.ActivityResultData;

public final class BundleApi34
{
    public static Object getParcelable(String key, Bundle bundle)
    {
        return bundle.getParcelable(key, ActivityResultData.class);
    }
}
