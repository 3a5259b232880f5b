/*
 * A helper that a holder hands on, chosen by kind, with owner the holder it serves. As a
 * MethodCallHandler it forwards each call to the MethodCallHandler in the owner's second slot, or
 * answers notImplemented while that slot is empty. value keeps what it is given: the keyboard
 * manager of a kind-3 holder, another helper, or, as a typeface callback, the Typeface or failure
 * status.
 */
package androidx.lifecycle;

import app.offline.MultiHolder;

import b4.MethodResult;

import c4.MethodCall;
import c4.MethodCallHandler;

public final class CallbackHelper implements MethodCallHandler
{
    public final int kind;
    public final Object owner;
    public Object value;

    public CallbackHelper(int kind, Object owner)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMethodCall(MethodCall call, MethodResult result)
    {
        MethodCallHandler handler = (MethodCallHandler)((MultiHolder)owner).second;
        if (handler == null)
            result.notImplemented();
        else
            handler.handleMethodCall(call, result);
    }
}
