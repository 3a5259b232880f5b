/*
 * Gives the preference store of a context: one file under its files directory.
 */
package app.flow

import android.content.Context
import java.io.File
import storage.PrefStore

class DataStores(val dataStore: PrefStore)
{
    companion object
    {
        fun forContext(context: Context): DataStores = DataStores(PrefStore(File(context.filesDir, "settings.prefs")))

        fun orDefault(value: Any?, fallback: Double?): Any? = value ?: fallback
    }
}
