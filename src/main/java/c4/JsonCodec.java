/*
 * The JSON codecs, over org.json in UTF-8. A method call is {"method": name, "args": value}, a
 * success [result], an error [code, message, details], with the stack trace as a fourth element
 * for encodeError. Decoded objects and arrays stay JSONObject and JSONArray.
 */
package c4;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One stateless shared instance serves both basic message channels and method channels. encode and
 * decode convert between values and UTF-8 JSON text, and the method-call and envelope methods are
 * built on top of them, so each envelope is a JSONArray that encode writes as text.
 */
public final class JsonCodec implements MessageCodec, MethodCodec
{
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer encode(Object message)
    {
        // A null message gives a null buffer, and decode turns a null buffer back into null.
        if (message == null)
            return null;
        Object json = JSONObject.wrap(message);
        // A bare string would print without quotes, so it is quoted to stay a JSON string: hi is
        // sent as "hi".
        String text = json instanceof String ? JSONObject.quote((String)json) : json.toString();
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message)
    {
        if (message == null)
            return null;
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try
        {
            Object value = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            // JSON null comes back as Java null rather than the JSONObject.NULL sentinel.
            return value == JSONObject.NULL ? null : value;
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message)
    {
        JSONObject call = (JSONObject)decode(message);
        try
        {
            // A missing or null "args" gives null arguments; a missing "method" is rethrown as
            // IllegalArgumentException, and a message that is not an object already fails the cast
            // above.
            return new MethodCall(call.getString("method"), call.isNull("args") ? null : call.get("args"));
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException("Invalid method call: " + call, e);
        }
    }

    @Override
    public ByteBuffer encodeSuccess(Object result)
    {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details)
    {
        return encode(new JSONArray().put(JSONObject.wrap(code)).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public ByteBuffer encodeError(String message, String stackTrace)
    {
        // Code is fixed at "error" and details at JSON null, so the stack trace is always the
        // fourth element: ["error", message, null, trace].
        return encode(new JSONArray().put("error").put(JSONObject.wrap(message)).put(JSONObject.NULL).put(JSONObject.wrap(stackTrace)));
    }
}
