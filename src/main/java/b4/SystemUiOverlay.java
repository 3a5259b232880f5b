/*
 * The system overlays that the platform channel names, by their encoded names.
 */
package b4;

/**
 * Turns an encoded overlay name from the platform channel into one of the two constants; fromValue
 * scans them in declaration order by exact, case-sensitive string equality.
 */
public enum SystemUiOverlay
{
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    SystemUiOverlay(String encodedName)
    {
        this.encodedName = encodedName;
    }

    public static SystemUiOverlay fromValue(String encodedName) throws NoSuchFieldException
    {
        for (SystemUiOverlay overlay : values())
            if (overlay.encodedName.equals(encodedName))
                return overlay;
        // A null name or any name that matches neither constant ends here.
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encodedName);
    }
}
