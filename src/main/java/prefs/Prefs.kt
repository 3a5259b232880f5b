/*
 * One snapshot of the stored preferences, read from the store's file in a single pass.
 */
package prefs

class Prefs(val values: Map<String, Any?>)
{
    // null when nothing is stored under the key's name
    fun get(key: PrefKey): Any? = values[key.name]
}
