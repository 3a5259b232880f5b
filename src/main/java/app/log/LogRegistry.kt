/*
 * Holds a process-wide set of log trees: plant checks every argument before adding any, so one bad
 * entry stops the whole call. It then appends under a lock and republishes an array snapshot.
 */
package app.log

import checks.Checks

object LogRegistry
{
    val rootTree: LogTree = LogTree()
    init
    {
        // allocated but never stored
        ThreadLocal<String?>()
    }
    val trees: ArrayList<LogTree> = ArrayList()
    // Each plant swaps in a whole new array, so readers never see one that is only partly filled.
    @Volatile
    var treeArray: Array<LogTree> = arrayOf()
    fun plant(vararg newTrees: LogTree)
    {
        for(i in newTrees)
        {
            // callers from Java may still pass nulls
            @Suppress("SENSELESS_COMPARISON")
            if(i == null)
            {
                Checks.requireFailed("trees contained null")
                return
            }
            if(i === rootTree)
            {
                Checks.requireFailed("Cannot plant Timber into itself.")
                return
            }
        }
        synchronized(trees)
        {
            trees.addAll(newTrees)
            treeArray = trees.toTypedArray()
        }
    }
}
