/*
 * Boxes one value of any type, so that holders can be flattened into a typed array.
 */
package a7;

public final class WrappedValue
{
    public final Object value;

    public WrappedValue(Object value)
    {
        this.value = value;
    }

    public static Object wrap(Object value)
    {
        return new WrappedValue(value);
    }
}
