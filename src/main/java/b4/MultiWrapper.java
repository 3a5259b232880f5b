/*
 * One class in two roles, chosen by the constructor. As a method channel, primary is its name,
 * secondary the Messenger and codec the MethodCodec; setHandler registers its handler. As an
 * action-mode callback wrapper, primary is the real ActionMode.Callback, secondary the Context and
 * menuCache the wrapped menus by menu.
 */
package b4;

import android.content.Context;
import android.view.ActionMode;

import app.offline.MultiHolder;

import c4.MethodCallHandler;
import c4.MethodCodec;
import c4.Messenger;

import k.ActionModeWrapper;
import k.SupportActionMode;

import w1.TaskQueueToken;

public final class MultiWrapper
{
    public final Object primary;
    public final Object secondary;
    public final Object codec;
    public final Object menuCache;
    // the task queue that the channel's handler runs on, or null
    private final TaskQueueToken queue;

    public MultiWrapper(Messenger messenger, String name, MethodCodec codec, TaskQueueToken queue)
    {
        this.primary = name;
        this.secondary = messenger;
        this.codec = codec;
        this.menuCache = null;
        this.queue = queue;
    }

    public MultiWrapper(Context context, ActionMode.Callback callback)
    {
        this.primary = callback;
        this.secondary = context;
        this.codec = null;
        this.menuCache = new q.SimpleMap();
        this.queue = null;
    }

    /**
     * The registered holder keeps this channel in second and the handler in first; its kind 2 takes
     * handleMessage's default branch. A null handler removes the registration.
     */
    public void setHandler(MethodCallHandler handler)
    {
        MultiHolder holder = handler == null ? null : new MultiHolder(handler, this, 2, false);
        ((Messenger)secondary).setMessageHandler((String)primary, holder, queue);
    }

    public ActionModeWrapper wrapActionMode(SupportActionMode mode)
    {
        return new ActionModeWrapper((Context)secondary, mode);
    }
}
