/*
 * One decoded method call: the method's name and its arguments.
 */
package c4;

public final class MethodCall
{
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments)
    {
        this.method = method;
        this.arguments = arguments;
    }
}
