/*
 * Re-exposes an upstream flow of Prefs as a flow of one key's Double, with the owner's fallback
 * standing in for an absent value. Each collect wraps the collector in a kind-0 FilterRetryFlow.
 */
package androidx.lifecycle

import app.flow.FilterRetryFlow
import app.flow.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import prefs.PrefKey

class PrefDefaultFlow : Flow<Any?>
{
    val upstream: Flow<Any?>
    val key: PrefKey
    val owner: Settings
    constructor(upstream: Flow<Any?>, key: PrefKey, owner: Settings)
    {
        this.upstream = upstream
        this.key = key
        this.owner = owner
    }
    override suspend fun collect(collector: FlowCollector<Any?>)
    {
        this.upstream.collect(FilterRetryFlow(collector, this.key, this.owner))
    }
}
