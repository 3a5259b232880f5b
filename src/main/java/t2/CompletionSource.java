/*
 * The result side of a task: keeps the error it is failed with.
 */
package t2;

public final class CompletionSource
{
    public Exception error;

    public void setError(Exception error)
    {
        this.error = error;
    }
}
