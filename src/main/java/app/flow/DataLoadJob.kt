/*
 * Reads one preference once, as a suspending block run in a coroutine scope. Every branch builds a
 * PrefKey from key, takes the data store for the owner's context, wraps the store's data flow and
 * returns its first value. kind picks the wrapper and so the type of the result.
 */
package app.flow

import androidx.lifecycle.PrefDefaultFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.PrefKey
import storage.PrefStore

class DataLoadJob : suspend (CoroutineScope) -> Any?
{
    val kind: Int
    val key: String
    val owner: Settings
    constructor(key: String, owner: Settings, kind: Int)
    {
        this.kind = kind
        this.key = key
        this.owner = owner
    }
    override suspend fun invoke(scope: CoroutineScope): Any?
    {
        when(kind)
        {
            0 ->
            {
                val pref = PrefKey(this.key)
                val prefs = DataStores.forContext(this.owner.context)
                // first suspends until the store emits once, then stops collecting, so each call
                // returns a single snapshot. If the flow completes without emitting, first throws
                // NoSuchElementException.
                return ProducerFlow(
                    (prefs.dataStore as PrefStore).data(),
                    pref,
                    0
                ).first()
            }
            1 ->
            {
                val pref = PrefKey(this.key)
                val prefs = DataStores.forContext(this.owner.context)
                return PrefDefaultFlow(
                    (prefs.dataStore as PrefStore).data(),
                    pref,
                    this.owner
                ).first()
            }
            2 ->
            {
                val pref = PrefKey(this.key)
                val prefs = DataStores.forContext(this.owner.context)
                // Job kinds are shifted against ProducerFlow kinds. Job 2 reads a Long through
                // kind 1, and every other job kind reads a String through kind 2.
                return ProducerFlow(
                    (prefs.dataStore as PrefStore).data(),
                    pref,
                    1
                ).first()
            }
            else ->
            {
                val pref = PrefKey(this.key)
                val prefs = DataStores.forContext(this.owner.context)
                return ProducerFlow(
                    (prefs.dataStore as PrefStore).data(),
                    pref,
                    2
                ).first()
            }
        }
    }
}
