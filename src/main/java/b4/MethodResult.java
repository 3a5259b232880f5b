/*
 * Answers one method call. Kind 1 answers a call that arrived on the holder's channel, the
 * MultiWrapper in its second, encoding with that channel's codec; notImplemented is a null reply.
 */
package b4;

import app.offline.MultiHolder;

import c4.MethodCodec;

import s3.BinaryReply;

public final class MethodResult
{
    private final MultiHolder holder;
    private final int kind;
    private final BinaryReply reply;

    public MethodResult(MultiHolder holder, int kind, BinaryReply reply)
    {
        this.holder = holder;
        this.kind = kind;
        this.reply = reply;
    }

    private MethodCodec codec()
    {
        return (MethodCodec)((MultiWrapper)holder.second).codec;
    }

    public void success(Object result)
    {
        reply.reply(codec().encodeSuccess(result));
    }

    public void error(String code, String message, Object details)
    {
        reply.reply(codec().encodeErrorEnvelope(code, message, details));
    }

    public void notImplemented()
    {
        reply.reply(null);
    }
}
