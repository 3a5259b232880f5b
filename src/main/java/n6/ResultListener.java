/*
 * Hears the outcome of a location request.
 */
package n6;

public interface ResultListener
{
    void sendLocation(i.LocationSource source);

    void onError(Exception e);
}
