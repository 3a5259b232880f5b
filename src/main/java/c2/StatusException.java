/*
 * An exception built from a Status, which it keeps.
 */
package c2;

import com.google.android.gms.common.api.Status;

public final class StatusException extends Exception
{
    public final Status status;

    public StatusException(Status status)
    {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
