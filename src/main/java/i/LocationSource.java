/*
 * The locations a provider delivered, oldest first.
 */
package i;

import android.location.Location;

import java.util.List;

public final class LocationSource
{
    private final List<Location> locations;

    public LocationSource(List<Location> locations)
    {
        this.locations = locations;
    }

    // the newest location, or null when none was delivered
    public Location getLastLocation()
    {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
