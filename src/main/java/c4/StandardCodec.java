/*
 * The method codec over the standard binary encoding, little-endian. Each value is a type byte,
 * then the value: 0 null, 1 true, 2 false, 3 int32, 4 int64, 6 float64 (padded to a multiple of 8
 * from the buffer's start), 7 UTF-8 string, 12 list, 13 map. A size under 254 is one byte, else 254
 * and two bytes, or 255 and four. A call is the method name, then the arguments; a success is byte
 * 0, then the value; an error is byte 1, then code, message, details (and the stack trace).
 */
package c4;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers are built in a fresh byte stream through the recursive writeValue, and incoming calls
 * are read straight from the buffer by readValue, which mirrors it tag by tag; no state is kept
 * between calls. decodeMethodCall sets little-endian order on the buffer it is given, which stays
 * set for that buffer. Java types outside the tag table throw on encode, and unknown tags throw on
 * decode.
 */
public final class StandardCodec implements MethodCodec
{
    public static final StandardCodec INSTANCE = new StandardCodec();

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message)
    {
        // The multi-byte reads below depend on this order, matching the least-significant-first
        // bytes that writeBytes emits.
        message.order(ByteOrder.LITTLE_ENDIAN);
        String method = (String)readValue(message);
        return new MethodCall(method, readValue(message));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result)
    {
        return envelope(0, new Object[] {result});
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details)
    {
        return envelope(1, new Object[] {code, message, details});
    }

    @Override
    public ByteBuffer encodeError(String message, String stackTrace)
    {
        return envelope(1, new Object[] {"error", message, null, stackTrace});
    }

    private static ByteBuffer envelope(int status, Object[] values)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(status);
        for (Object value : values)
            writeValue(out, value);
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void writeValue(ByteArrayOutputStream out, Object value)
    {
        if (value == null)
            out.write(0);
        else if (value instanceof Boolean)
            out.write((Boolean)value ? 1 : 2);
        else if (value instanceof Integer)
        {
            out.write(3);
            writeBytes(out, (Integer)value, 4);
        }
        else if (value instanceof Long)
        {
            out.write(4);
            writeBytes(out, (Long)value, 8);
        }
        else if (value instanceof Double)
        {
            out.write(6);
            // Pads with zeros until the offset in the whole stream, status byte included, is a
            // multiple of 8: after status 0 and tag 6 the offset is 2, so six zeros follow and the
            // double starts at offset 8.
            while (out.size() % 8 != 0)
                out.write(0);
            writeBytes(out, Double.doubleToLongBits((Double)value), 8);
        }
        else if (value instanceof String)
        {
            // The size is the UTF-8 byte count, not the character count: "é" has length 1 but is
            // written with size 2.
            byte[] bytes = ((String)value).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        else if (value instanceof List)
        {
            out.write(12);
            writeSize(out, ((List)value).size());
            for (Object item : (List)value)
                writeValue(out, item);
        }
        else if (value instanceof Map)
        {
            out.write(13);
            writeSize(out, ((Map)value).size());
            // Entries go out in the map's own iteration order; readValue collects them into a
            // HashMap, so order is not kept on decode.
            for (Map.Entry entry : ((Map<?, ?>)value).entrySet())
            {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        }
        else
            throw new IllegalArgumentException("Unsupported value: " + value);
    }

    private static void writeSize(ByteArrayOutputStream out, int size)
    {
        // Sizes 0 to 253 fit in one byte; 254 and 255 are markers, so 300 is written as 254, then
        // 0x2C 0x01.
        if (size < 254)
            out.write(size);
        else if (size <= 0xffff)
        {
            out.write(254);
            writeBytes(out, size, 2);
        }
        else
        {
            out.write(255);
            writeBytes(out, size, 4);
        }
    }

    // the count low bytes of value, least significant first
    private static void writeBytes(ByteArrayOutputStream out, long value, int count)
    {
        // ByteArrayOutputStream.write keeps only the low 8 bits of its int, so each pass emits one
        // byte, lowest first.
        for (int i = 0; i < count; i++)
            out.write((int)(value >>> (8 * i)));
    }

    private static Object readValue(ByteBuffer buffer)
    {
        switch (buffer.get())
        {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                // Rounds the position up to a multiple of 8, mirroring the padding in writeValue:
                // position 2 becomes 8, and position 8 stays 8.
                buffer.position((buffer.position() + 7) & ~7);
                return buffer.getDouble();
            case 7:
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            case 12:
                int count = readSize(buffer);
                ArrayList list = new ArrayList(count);
                for (int i = 0; i < count; i++)
                    list.add(readValue(buffer));
                return list;
            case 13:
                int entries = readSize(buffer);
                HashMap map = new HashMap();
                for (int i = 0; i < entries; i++)
                    map.put(readValue(buffer), readValue(buffer));
                return map;
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static int readSize(ByteBuffer buffer)
    {
        // The mask reads the first byte as unsigned, so the markers are seen as 254 and 255 rather
        // than -2 and -1.
        int size = buffer.get() & 0xff;
        if (size < 254)
            return size;
        // The two-byte form is masked to 0 through 65535, and the four-byte form is read as a
        // signed int.
        return size == 254 ? buffer.getShort() & 0xffff : buffer.getInt();
    }
}
