/*
 * Forms a tree of task groups and passes each lifecycle signal (cancel, start, fail, progress,
 * complete) down to every descendant. A node does nothing for a signal except forward it to its
 * children. The recursion stops at nodes whose children list is empty.
 */
package app.offline;

import java.util.ArrayList;

public final class TaskGroup
{
    /**
     * Every element must be a TaskGroup, because each signal method casts to it; any other element
     * throws ClassCastException.
     */
    public final ArrayList children = new ArrayList();

    public final void cancelAll()
    {
        ArrayList l = this.children;
        // An empty list marks a leaf, which ends the recursion.
        if (!l.isEmpty())
        {
            int i = 0;
            // The size is read once before the loop, so a child appended during this pass is not
            // visited.
            for (int length = l.size(); i < length; ++i)
                ((TaskGroup)l.get(i)).cancelAll();
        }
    }

    public final void startAll()
    {
        ArrayList l = this.children;
        if (!l.isEmpty())
        {
            int i = 0;
            for (int length = l.size(); i < length; ++i)
                ((TaskGroup)l.get(i)).startAll();
        }
    }

    public final void failAll()
    {
        ArrayList l = this.children;
        if (!l.isEmpty())
        {
            int i = 0;
            for (int length = l.size(); i < length; ++i)
                ((TaskGroup)l.get(i)).failAll();
        }
    }

    public final void progressAll(int progress)
    {
        ArrayList l = this.children;
        if (!l.isEmpty())
        {
            int i = 0;
            for (int length = l.size(); i < length; ++i)
                ((TaskGroup)l.get(i)).progressAll(progress);
        }
    }

    public final void completeAll()
    {
        ArrayList l = this.children;
        if (!l.isEmpty())
        {
            int i = 0;
            for (int length = l.size(); i < length; ++i)
                ((TaskGroup)l.get(i)).completeAll();
        }
    }
}
